/*
 * On any broadcast it receives, closes the WalletWebViewWebpay screen. It sets an OK result with
 * extra "result" equal to 1, calls its redirectToLogin, then finishes it. The intent itself is
 * never read.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import comm.creditswitch.WalletWebViewWebpay;

public class WebpayCloseReceiver extends BroadcastReceiver {
	final WalletWebViewWebpay webpayView;
    public WebpayCloseReceiver(WalletWebViewWebpay w){
    	webpayView = w;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      // This log tag matches WalletCloseReceiver's, so entries from both receivers look alike.
      Log.v("WalletWebView", "Finishing Activity");
      Intent resultIntent = new Intent();
      resultIntent.putExtra("result", 1);
      // The result is set before finish so that the caller receives it.
      webpayView.setResult(Activity.RESULT_OK, resultIntent);
      webpayView.redirectToLogin();
      webpayView.finish();
        
  
     }
      }
