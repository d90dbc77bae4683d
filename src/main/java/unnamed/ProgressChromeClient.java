/*
 * Passes a WebView's loading progress to the activity, first multiplying it by 100, so 50 becomes
 * 5000.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brarotro.push.media.MediaActivity;

public class ProgressChromeClient extends WebChromeClient {
    final MediaActivity activity;

    public ProgressChromeClient(MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.setProgress(newProgress * 100);
    }
}
