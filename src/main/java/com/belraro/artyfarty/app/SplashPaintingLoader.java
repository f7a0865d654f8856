/*
 * Background thread that polls the in-memory cache until painting ids appear, then makes sure the
 * image for the first id is in the disk cache. The painting record comes from the memory cache if
 * it is there; otherwise it is read from a database opened just for this lookup and then cached in
 * memory. Its bytes are downloaded and stored on disk. In every case that finishes without
 * throwing, the splash activity's handler gets message 0 at the end.
 */
package com.belraro.artyfarty.app;

import com.belraro.artyfarty.cache.CacheFactory;
import com.belraro.artyfarty.cache.ImageCache;
import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.http.HttpFetcher;

import java.util.List;

final class SplashPaintingLoader extends Thread {

    private SplashScreenActivity activity;

    SplashPaintingLoader(final SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final com.belraro.artyfarty.image.ImageCache memoryCache = com.belraro.artyfarty.image.ImageCache.getInstance();
        List<Integer> idsList = null;

        // wait until the painting ids are available
        while (idsList == null) {
            try {
                // There is no timeout, so this keeps polling every 500 ms until getPaintingIds
                // returns a list.
                sleep(500L);
            } catch (Exception e) {
                // A failed sleep is only logged; the loop still reads the ids and goes on polling.
                AppLog.error(getClass(), e);
            }

            idsList = memoryCache.getPaintingIds();
        }

        int paintingId = idsList.get(0);
        // The same key, for example painting_42 for id 42, names the entry in both caches and in
        // the fetch.
        String key = "painting_" + paintingId;

        ImageItem painting = null;
        byte[] imageBytes = null;

        ImageCache diskCache = CacheFactory.create();

        if (!diskCache.contains(key)) {
            if (memoryCache.contains(key)) {
                painting = (ImageItem) memoryCache.get(key);
            } else {
                final ArtDatabase database = new ArtDatabase(this.activity.getApplicationContext());
                database.open();
                painting = database.getPainting(paintingId);
                database.close();
                memoryCache.put(key, painting);
            }

            // If the disk cache already holds the key, this download is skipped and the handler is
            // signalled at once.
            imageBytes = HttpFetcher.fetchBytes(key, new ImageUrlBuilder(activity, painting).getDefaultUrl());

            diskCache.put(key, imageBytes);
        }

        this.activity.handler.sendEmptyMessage(0);
    }
}
