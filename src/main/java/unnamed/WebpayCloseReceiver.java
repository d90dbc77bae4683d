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
      Log.v("WalletWebView", "Finishing Activity");
      Intent intent2 = new Intent();
      intent2.putExtra("result", 1);
      webpayView.setResult(Activity.RESULT_OK, intent2);
      webpayView.redirectToLogin();
      webpayView.finish();
        
  
     }
      }
