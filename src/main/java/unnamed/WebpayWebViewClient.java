/*
 * Keeps link navigation inside the WebView and dismisses the WalletWebViewWebpay screen's loading
 * dialog whenever a page finishes loading.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import comm.creditswitch.WalletWebViewWebpay;

public class WebpayWebViewClient extends WebViewClient {
    final WalletWebViewWebpay webpayView;
    public WebpayWebViewClient(WalletWebViewWebpay w){
    	webpayView = w;
    }
    
	@Override
    public void onPageFinished(WebView view, String url) {
     
		super.onPageFinished(view, url);
        // Stop the dialog
       WalletWebViewWebpay.getLoadingDialog(webpayView).dismiss();
    }
 
     
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true after loading the URL here stops the system from passing the link to
            // another app.
            view.loadUrl(url);
            return true;
    }
}
