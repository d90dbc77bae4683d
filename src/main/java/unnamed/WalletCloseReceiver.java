/*
 * On any broadcast it receives, closes the WalletWebView screen. It sets an OK result with extra
 * "result" equal to 1, calls the screen's redirectToLogin, then finishes the screen. The intent's
 * contents are never read.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import comm.creditswitch.WalletWebView;

public class WalletCloseReceiver extends BroadcastReceiver {
	final WalletWebView webView;
    public WalletCloseReceiver(WalletWebView w){
    	webView = w;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      Log.v("WalletWebView", "Finishing Activity");
      Intent resultIntent = new Intent();
      resultIntent.putExtra("result", 1);
      // The result is set before finish so that it reaches the activity that started this screen.
      webView.setResult(Activity.RESULT_OK, resultIntent);
      webView.redirectToLogin();
      webView.finish();
        
  
     }
      }
