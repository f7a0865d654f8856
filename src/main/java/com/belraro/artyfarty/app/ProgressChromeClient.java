/*
 * Forwards each loading-progress value that WebChromeClient reports (0 to 100) to the activity's
 * progress bar, and logs each value.
 */
package com.belraro.artyfarty.app;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belraro.artyfarty.logging.AppLog;

final class ProgressChromeClient extends WebChromeClient {

    private PaintingWebViewActivity activity;

    ProgressChromeClient(PaintingWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        AppLog.debug(getClass(), "progress: " + newProgress);
        this.activity.progressBar.setProgress(newProgress);
    }
}
