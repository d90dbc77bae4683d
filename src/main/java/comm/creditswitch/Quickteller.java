/*
 * Shows the Quickteller web page in a JavaScript-enabled WebView inside Home's frame, behind a
 * progress dialog. Pressing back sets balBool to true in the detPref preferences and restarts Home
 * in a cleared task.
 */
package comm.creditswitch;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import unnamed.QuicktellerWebClient;

/**
 * This class is used to retrieve the Quickteller web page and display it.
 */
public class Quickteller extends Home {
    /**
     * Not cancelable, so the user cannot dismiss it. Outside this instance it is reachable only
     * through getProgressDialog.
     */
    private ProgressDialog progressDialog;

    public static ProgressDialog getProgressDialog(Quickteller ctx){
        return ctx.progressDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This class never calls setContentView, so the frame_container lookup below depends on
        // the layout that Home's onCreate sets.
        super.onCreate(savedInstanceState);

        // Inflate the content into the frame of the base layout
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.quickteller, null, false);
        // The view is inflated with a null root and no attach, then added to the frame explicitly.
        frameLayout.addView(contentView);

        progressDialog = new ProgressDialog(Quickteller.this);
        progressDialog.setTitle("Loading Quickteller");
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        // Shown before loadUrl so that it covers the page load.
        progressDialog.show();

        WebView webView = (WebView) findViewById(R.id.webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new QuicktellerWebClient(Quickteller.this));
        webView.loadUrl("https://www.quickteller.com/creditswitch");
    }

    @Override
    public void onBackPressed() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "detPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("balBool", true);
        // commit writes synchronously, so the flag is stored before Home is started.
        editor.commit();

        Intent home = new Intent(this, Home.class);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //Clear all activities there's an instance of
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //Create the activity as a new task
        // With NEW_TASK, CLEAR_TASK removes every activity in the task, leaving Home alone on the
        // back stack.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); //Clear out this task

        startActivity(home);
        finish();
    }
}
