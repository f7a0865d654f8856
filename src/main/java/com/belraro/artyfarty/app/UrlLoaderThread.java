/*
 * Loads an image URL built from the activity's painting into the activity's web view, and first
 * logs the painting's own URL.
 */
package com.belraro.artyfarty.app;

import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.artyfarty.logging.AppLog;

final class UrlLoaderThread extends Thread {

    private PaintingWebViewActivity activity;

    UrlLoaderThread(PaintingWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppLog.debug(getClass(), "url for webview: " + activity.painting.getUrl());
        // The URL that is loaded comes from ImageUrlBuilder, not from the logged painting URL.
        activity.webView.loadUrl(new ImageUrlBuilder(activity, activity.painting).getUrl());
    }
}
