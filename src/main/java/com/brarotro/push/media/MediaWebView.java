/*
 * Sets up a WebView for showing media and adds two loading helpers that refuse empty input. Every
 * constructor calls initWebSettings, so each instance gets the same settings whether it is built
 * in code or inflated from XML. initWebSettings enables JavaScript and plugins and turns off
 * file-scheme access. It fits wide pages to the screen, allows pinch zoom without the on-screen
 * zoom buttons, and installs default chrome and view clients. loadMediaData and loadMediaUrl log a
 * warning instead of loading when given null or "".
 */
package com.brarotro.push.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.PushUtils;

/**
 * This webview initializes media display.
 */
public class MediaWebView extends WebView {
    public MediaWebView(Context context) {
        super(context);
        initWebSettings();
    }

    public MediaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSettings();
    }

    public MediaWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebSettings();
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    protected void initWebSettings() {
        WebSettings webSettings = getSettings();

        // setAllowContentAccess and setDisplayZoomControls exist only from API 11, so they are
        // skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setAllowContentAccess(true);
            webSettings.setDisplayZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // From API 16, scripts in file: pages may not read other file: URLs or any other
            // origin.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // JavaScript is enabled for the page content. File access is switched off for every API
        // level, not just 16 and up.
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);

        // Wide viewport plus overview mode scales a wide page down to the screen width on first
        // load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // Setting a plain WebViewClient keeps link navigation inside this view instead of handing
        // URLs to another app.
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new WebViewClient());
    }

    /**
     * Loads media data inside webview. Expected format is full html document i.e html.
     */
    public void loadMediaData(String mediaData) {
        if (TextUtils.isEmpty(mediaData)) {
            PushUtils.logWarning("Provided media content is null or empty. Unable to load it into the MediaWebView.");
        } else {
            // With a null base URL and null history URL, relative links in the document have
            // nothing to resolve against. The HTML must therefore use absolute URLs.
            loadDataWithBaseURL(null, mediaData, "text/html", "UTF-8", null);
        }
    }

    /**
     * Loads media url inside webview.
     */
    public void loadMediaUrl(String mediaUrl) {
        if (TextUtils.isEmpty(mediaUrl)) {
            PushUtils.logWarning("Provided media url is null or empty. Unable to load it into the MediaWebView.");
        } else {
            loadUrl(mediaUrl);
        }
    }
}
