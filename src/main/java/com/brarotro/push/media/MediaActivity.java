/*
 * Shows HTML media in a web view that the activity builds in code. The content is either an inline
 * HTML document or a URL taken from the launching intent. onCreate chooses a window feature from
 * the intent action, puts a MediaWebView in a full-size RelativeLayout, and then loads content. It
 * loads the "mediaData" extra if that is non-empty, otherwise the "url" extra, and otherwise it
 * only logs a warning. Back presses move through the web view's history before leaving, and
 * onDestroy detaches the web view and destroys it.
 */
package com.brarotro.push.media;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.RelativeLayout;

import unnamed.ProgressChromeClient;
import unnamed.PushUtils;

/**
 * This activity loads media content from the "mediaData" or "url" intent extra
 * inside a WebView.
 * <p/>
 * With the "progress" action, loading progress is shown in the window.
 */
public class MediaActivity extends Activity {
    MediaWebView webView;
    RelativeLayout rootLayout;

    /**
     * Indicates that details should be shown with a progress bar.
     */
    private boolean isProgressAction(String action) {
        return "progress".equals(action);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the web view. The activity itself closes
        // only when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView below, or Android throws. The
        // "progress" action gets a progress bar in the window, and any other action, including
        // null, gets no title bar.
        if (isProgressAction(getIntent().getAction())) {
            requestWindowFeature(Window.FEATURE_PROGRESS);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        rootLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        webView = new MediaWebView(this);

        // Only the "progress" action swaps in ProgressChromeClient. Otherwise the plain
        // WebChromeClient installed by MediaWebView stays.
        if (isProgressAction(getIntent().getAction())) {
            webView.setWebChromeClient(new ProgressChromeClient(this));
        }

        webView.setLayoutParams(rootLayoutParams);

        rootLayout.addView(webView);

        setContentView(rootLayout, rootLayoutParams);

        String mediaData = getIntent().getStringExtra("mediaData");
        String mediaUrl = getIntent().getStringExtra("url");

        // If both extras are present, mediaData wins and the url extra is ignored.
        if (!TextUtils.isEmpty(mediaData)) {
            webView.loadMediaData(mediaData);
        } else if (!TextUtils.isEmpty(mediaUrl)) {
            webView.loadMediaUrl(mediaUrl);
        } else {
            PushUtils.logWarning("Media content is not provided. Make sure that you've put in Intent's extras mediaData or url.");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is removed from its parent before it is destroyed, so it is no longer attached
        // while being torn down.
        rootLayout.removeView(webView);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }
}
