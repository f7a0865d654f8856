/*
 * Reacts to the painting web view's load events: an error reveals the painting view and marks the
 * full-size image as loaded, and a finished page hides the progress panel.
 */
package com.belraro.artyfarty.app;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belraro.artyfarty.R;

final class PaintingWebViewClient extends WebViewClient {

    private PaintingWebViewActivity activity;

    PaintingWebViewClient(PaintingWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.findViewById(R.id.painting).setVisibility(View.VISIBLE);
        PaintingWebViewActivity.setFullSizeLoaded(activity);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.findViewById(R.id.progressbar_panel).setVisibility(View.GONE);

        // The web view is revealed only while the activity's fullSizeLoaded flag is false.
        if (!activity.fullSizeLoaded) {
            activity.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // Loading the URL in the same view and returning true keeps link navigation inside this
        // web view instead of passing it to another app.
        view.loadUrl(url);
        return true;
    }
}
