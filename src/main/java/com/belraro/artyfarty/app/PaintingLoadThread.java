/*
 * Background thread that gets the current painting's image bytes, from the cache when present and
 * otherwise over HTTP, decodes them cropped and passes the bitmap to PaintingActivity.saveImage;
 * when no bytes are obtained it shows an error notification instead.
 */
package com.belraro.artyfarty.app;

import android.graphics.Bitmap;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.cache.CacheFactory;
import com.belraro.artyfarty.cache.ImageCache;
import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.http.HttpFetcher;
import com.belraro.util.ImageDecoder;

final class PaintingLoadThread extends Thread {

    private PaintingActivity activity;
    private final ImageUrlBuilder urlBuilder;

    PaintingLoadThread(PaintingActivity activity, ImageUrlBuilder urlBuilder) {
        this.activity = activity;
        this.urlBuilder = urlBuilder;
    }

    @Override
    public final void run() {
        // The key, e.g. painting_42 for id 42, names both the cache entry and the fetch.
        String key = "painting_" + activity.entity.getId();
        ImageCache cache = CacheFactory.create();
        byte[] data = null;
        if (cache.contains(key)) {
            data = cache.load(key);
        }
        // A null load result also falls back to the network, not only a missing key.
        if (data == null) {
            data = HttpFetcher.fetchBytes(key, urlBuilder.getUrl());
        }
        if (data != null) {
            Bitmap bitmap = ImageDecoder.decodeCropped(data);
            PaintingActivity.saveImage(activity, bitmap);
        } else {
            new NotificationHelper(activity.getApplicationContext()).showNotification(0,
                    activity.getString(R.string.error_image_not_saved));
        }
    }
}
