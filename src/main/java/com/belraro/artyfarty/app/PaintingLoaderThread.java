/*
 * Loads the image for one entry of the activity's entity list and delivers it to the activity's
 * handler. run first queues uncached neighbours for prefetching, then loads the entity and its
 * image bytes, decodes and caches them, and sends a code 2 message naming the slot to draw into.
 * Bytes come from the cache, then from a wait on a prefetch of the same id, then over HTTP. The
 * thread shares the activity's entity, current index, slots, prefetch queue and prefetch lock with
 * other threads.
 */
package com.belraro.artyfarty.app;

import android.graphics.Bitmap;
import android.os.Message;

import com.belraro.artyfarty.cache.CacheFactory;
import com.belraro.artyfarty.cache.ImageCache;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.http.HttpFetcher;
import com.belraro.util.ImageDecoder;

import java.util.List;

public class PaintingLoaderThread extends Thread {
    private ArtEntityActivity activity;
    private List entityIds;
    private int position;

    public PaintingLoaderThread(ArtEntityActivity activity, int position) {
        this(activity, position, false);
    }

    /**
     * With isId, position is an entity id. indexOf turns it into an index, which also becomes the
     * activity's current index; an id not in the list keeps the current index.
     */
    public PaintingLoaderThread(ArtEntityActivity activity, int position, boolean isId) {
        this.activity = activity;
        // Runs on the constructing thread and sleeps at least 500 ms even when the ids are ready,
        // so the constructor blocks until the activity has an id list.
        this.entityIds = this.loadEntityIds();
        if(isId) {
            // position is boxed, so this is List.indexOf(Object) matching an id value: id 42
            // stored at index 3 gives 3.
            int index = this.entityIds.indexOf(position);
            if(index >= 0) {
                activity.currentIndex = index;
            }
            this.position = activity.currentIndex;
        } else {
            // Without isId, position is used as an index as it stands.
            this.position = position;
        }

    }

    /**
     * Returns the decoded bitmap, or null when the entity has no name, no bytes could be got, or
     * decoding failed; it also replaces activity.entity.
     */
    protected final Bitmap loadBitmap() {
        // Overwrites the shared activity.entity; position must be a valid index into the id list.
        this.activity.entity = this.activity.loadEntity(((Integer)this.entityIds.get(this.position)).intValue());
        // An entity without a name skips image loading, and the method returns null.
        if(this.activity.entity.getName() != null) {
            // Cache keys look like "painting_42" for painting id 42, "painter_7" for painter id 7.
            String key = this.activity.getEntityType() + "_" + this.activity.entity.getId();
            ImageCache cache = CacheFactory.create();
            byte[] data = null;
            if(cache.contains(key)) {
                data = cache.load(key);
            }

            if(data == null) {
                // Another thread is downloading this entity; wait until it is done
                if(this.activity.prefetchingId > 0 && this.activity.prefetchingId == this.activity.entity.getId()) {
                    AppLog.debug(this.getClass(), "The art entity is just being downloaded, we need to wait");

                    try {
                        synchronized(this.activity.prefetchLock) {
                            // Waits for a notify on prefetchLock, unless the download ended since
                            // the check above. An interrupt just ends the wait, and the cache is
                            // checked either way.
                            if(this.activity.prefetchingId == this.activity.entity.getId()) {
                                this.activity.prefetchLock.wait();
                            }
                        }
                    } catch (InterruptedException e) {
                        ;
                    }

                    AppLog.debug(this.getClass(), "The art entity is ready in the cache");
                    // After the wait the cache is checked again; if the bytes are still missing,
                    // the HTTP fetch below runs.
                    if(cache.contains(key)) {
                        data = cache.load(key);
                        AppLog.debug(this.getClass(), "Found art entity in the cache");
                    } else {
                        AppLog.debug(this.getClass(), "Art entity not found in the cache");
                    }
                }

                if(data == null) {
                    // The bytes come from the entity's default image URL; a null result leads to a
                    // null bitmap.
                    data = HttpFetcher.fetchBytes(key, (new ImageUrlBuilder(this.activity, this.activity.entity)).getDefaultUrl());
                }
            } else {
                AppLog.debug(this.getClass(), "The bitmap was available in the cache");
            }

            if(data != null) {
                Bitmap bitmap = null;

                try {
                    // Any Throwable, including out-of-memory, returns null before the bytes reach
                    // the cache.
                    bitmap = ImageDecoder.decodeCropped(data);
                } catch (Throwable e) {
                    AppLog.debug(this.getClass(), "Error decoding image (id: " + this.activity.entity.getId() + ").", e);
                    return bitmap;
                }

                try {
                    // Bytes are cached only after they decode, and not a second time when they
                    // came from the cache.
                    if(!cache.contains(key)) {
                        cache.put(key, data);
                    }
                } catch (Throwable e) {
                    // A failure while caching is only logged; the decoded bitmap is still
                    // returned.
                    AppLog.debug(this.getClass(), "Error decoding image (id: " + this.activity.entity.getId() + ").", e);
                }

                return bitmap;
            }
        } else {
            AppLog.debug(this.getClass(), "The art entity is null");
        }

        return null;
    }

    /**
     * Polls the activity until it returns a non-null list, with no limit on tries; an interrupt is
     * logged and polling goes on.
     */
    private List loadEntityIds() {
        List ids = null;

        while(ids == null) {
            ids = this.activity.getEntityIds();

            try {
                // The 500 ms sleep also follows the call that succeeds.
                sleep(500L);
            } catch (Exception e) {
                AppLog.debug(this.getClass(), e);
            }
        }

        return ids;
    }

    protected final void deliverBitmap(Bitmap bitmap) {
        // A position one below the current index goes to previousSlot, one above to nextSlot, and
        // any other position, the current index included, to currentSlot. With current index 5,
        // position 6 gives nextSlot.
        int slot = this.activity.currentSlot;
        if(this.position == this.activity.currentIndex - 1) {
            slot = this.activity.previousSlot;
        } else if(this.position == this.activity.currentIndex + 1) {
            slot = this.activity.nextSlot;
        }

        // Code 2 carries the slot in arg1, the position in arg2 and the bitmap, possibly null, as
        // obj; the handlers compare arg1 with currentSlot.
        this.activity.handler.sendMessage(Message.obtain(this.activity.handler, 2, slot, this.position, bitmap));
    }

    @Override
    public void run() {
        // Neighbours are queued before this image's own load begins.
        this.prefetchNeighbors();
        Bitmap bitmap = this.loadBitmap();
        this.deliverBitmap(bitmap);
    }

    // Queues up to three uncached entities on each side of the current position
    protected final void prefetchNeighbors() {
        ImageCache cache = CacheFactory.create();

        // The check uses size - offset so that position + offset stays a valid index: with 10 ids
        // and position 8, only offset 1 goes forward.
        for(int offset = 1; offset <= 3; ++offset) {
            if(this.position < this.entityIds.size() - offset) {
                String nextKey = this.activity.getEntityType() + "_" + this.entityIds.get(this.position + offset);
                // Ids already cached or already queued are skipped, so repeated loads queue no
                // duplicates.
                if(!cache.contains(nextKey) && !this.activity.prefetchQueue.contains(this.entityIds.get(this.position + offset))) {
                    // Nearer neighbours are offered first, alternating forward and backward: +1,
                    // -1, +2, -2, +3, -3.
                    this.activity.prefetchQueue.offer((Integer)this.entityIds.get(this.position + offset));
                }
            }

            // position >= offset keeps position - offset at zero or above.
            if(this.position >= offset) {
                String previousKey = this.activity.getEntityType() + "_" + this.entityIds.get(this.position - offset);
                if(!cache.contains(previousKey) && !this.activity.prefetchQueue.contains(this.entityIds.get(this.position - offset))) {
                    this.activity.prefetchQueue.offer((Integer)this.entityIds.get(this.position - offset));
                }
            }
        }

    }
}
