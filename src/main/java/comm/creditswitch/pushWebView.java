package comm.creditswitch;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the URL of a push message (the "loadurl" extra that TransactionBackListener forwards) in a
 * web view.
 */
public class pushWebView extends Activity {

	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_webview);

		webView = (WebView) findViewById(R.id.webview);
		// Links followed in the page stay in this view.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("loadurl"));
	}
}
