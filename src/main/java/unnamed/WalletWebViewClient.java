/*
 * Keeps link navigation inside the WebView and dismisses the WalletWebView screen's loading dialog
 * each time a page finishes.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import comm.creditswitch.WalletWebView;

public class WalletWebViewClient extends WebViewClient {
	
    final WalletWebView webView;
    public WalletWebViewClient(WalletWebView w){
    	webView = w;
    }
    
	@Override
    public void onPageFinished(WebView view, String url) {
     
		super.onPageFinished(view, url);
        // Stop the dialog
       WalletWebView.getLoadingDialog(webView).dismiss();
    }
 
     
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loading the URL here and returning true keeps each link in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
    }
}
