/*
 * Keeps every link inside the Quickteller WebView by loading it there and returning true, and
 * dismisses the Quickteller progress dialog each time a page finishes loading.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import comm.creditswitch.Quickteller;

public class QuicktellerWebClient extends WebViewClient {
    final Quickteller quickteller;

    public QuicktellerWebClient(Quickteller quickteller) {
        this.quickteller = quickteller;
    }

    @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return true;
        }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Quickteller.getProgressDialog(quickteller).dismiss();

    }
}
