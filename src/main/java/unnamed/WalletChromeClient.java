/*
 * Shows WebView loading progress in the given activity's title bar. The title reads "Loading..."
 * until progress reaches 100, then shows the app name.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import comm.creditswitch.R;
import comm.creditswitch.WalletWebView;

public class WalletChromeClient extends WebChromeClient {
	private final Activity activity;
	final WalletWebView webView;
    public WalletChromeClient(WalletWebView w, Activity context){

    	webView = w;
    	activity = context;
    }
    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.setTitle("Loading...");
        // WebView reports 0 to 100, while Activity.setProgress takes 0 to 10000; for example, 45
        // becomes 4500.
        activity.setProgress(progress * 100);
        if (progress == 100) {
            activity.setTitle(R.string.app_name);
        }
      }
}
