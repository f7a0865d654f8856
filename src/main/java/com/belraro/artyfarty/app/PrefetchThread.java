/*
 * Runs in the background for an entity activity. It takes entity ids from the activity's
 * prefetchQueue and downloads each uncached image into the image cache under "<entityType>_<id>".
 * While a download runs, the id is kept in the activity's prefetchingId so stopPrefetching can
 * cancel it. Once a download ends, the thread resets prefetchingId to -1 and wakes one thread
 * waiting on prefetchLock. The loop runs until stopPrefetching sets the stop flag.
 */
package com.belraro.artyfarty.app;

import com.belraro.artyfarty.cache.CacheFactory;
import com.belraro.artyfarty.cache.ImageCache;
import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.model.MediaItem;
import com.belraro.http.HttpFetcher;

public final class PrefetchThread extends Thread {

    private ArtEntityActivity activity;

    /**
     * volatile so the loop sees a stop request made from another thread.
     */
    private volatile boolean stopRequested;

    protected PrefetchThread(ArtEntityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppLog.info(getClass(), "Prefetch thread started.");
        while (!stopRequested) {
            final Integer nextId = (Integer) activity.prefetchQueue.poll();
            if (nextId != null) {
                // Entity type "painting" with id 7 gives "painting_7". The same key is the request
                // id that cancelRequest uses.
                final String cacheId = new StringBuilder().append(activity.getEntityType()).append("_").append(nextId).toString();
                final ImageCache imageCache = CacheFactory.create();
                // Ids whose image is already cached are skipped without loading the entity.
                if (!imageCache.contains(cacheId)) {
                    final MediaItem item = activity.loadEntity(nextId.intValue());
                    if (item != null && item.getUrl() != null) {
                        // This is set before the fetch so stopPrefetching can cancel this exact
                        // request.
                        activity.prefetchingId = nextId;
                        final ImageUrlBuilder imageUrlBuilder = new ImageUrlBuilder(activity, item);
                        final String imageUrl = imageUrlBuilder.getDefaultUrl();
                        AppLog.debug(getClass(), "Prefetching painting image (id: " + nextId + "; url: " + imageUrl + "; " + item.getUrl() + ")");
                        final byte[] imageData = HttpFetcher.fetchBytes(cacheId, imageUrl);
                        if (imageData != null) {
                            // Only non-null data is stored, so a failed fetch leaves the cache
                            // without that key.
                            imageCache.put(cacheId, imageData);
                        }
                        AppLog.debug(getClass(), "Painting image prefetched (id: " + nextId + "; url: " + imageUrl + ")");
                        // Wakes one thread waiting on prefetchLock, whether or not data came back.
                        // The id is reset under the lock, so a loader checks it and waits at once.
                        synchronized (activity.prefetchLock) {
                            AppLog.debug(getClass(), "The sleeping threads must be notified");
                            activity.prefetchingId = -1;
                            activity.prefetchLock.notify();
                        }
                    }
                }
                try {
                    // There is a 500 ms pause after each id taken from the queue.
                    sleep(500L);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop ends only through stopRequested.
                    AppLog.debug(getClass(), e);
                }
            }
        }
    }

    /**
     * Sets the stop flag, cancels any request in progress, then blocks until run returns.
     */
    public final void stopPrefetching() {
        stopRequested = true;
        try {
            // -1 means no download is in progress, so there is nothing to cancel.
            if (activity.prefetchingId != -1) {
                HttpFetcher.cancelRequest(new StringBuilder().append(activity.getEntityType()).append("_").append(activity.prefetchingId).toString());
            }
            // join blocks the caller until run has seen the flag and returned.
            join();
            AppLog.info(getClass(), "Prefetch thread stopped.");
        } catch (InterruptedException e) {
            AppLog.error(getClass(), e);
        }
    }
}
