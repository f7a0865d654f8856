/*
 * Background thread that, when the activity has a prefetcher, empties the activity's prefetch
 * queue and then stops the prefetcher.
 */
package com.belraro.artyfarty.app;

final class ArtEntityCacheClearThread extends Thread {
    private ArtEntityActivity activity;

    ArtEntityCacheClearThread(ArtEntityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(this.activity.prefetcher != null) {
            this.activity.prefetchQueue.clear();
            this.activity.prefetcher.stopPrefetching();
        }

    }
}
