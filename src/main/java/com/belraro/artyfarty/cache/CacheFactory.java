package com.belraro.artyfarty.cache;

import android.os.Environment;

/**
 * A helper that creates the appropriate disk cache according to the situation.
 * 
 */
public final class CacheFactory {
    /**
     * Creates a new instance of a disk cache according to the current external
     * storage state.
     */
    public static ImageCache create() {
        ImageCache cache = null;
        // External storage is chosen only while mounted; the check runs on every call and returns
        // one of two singletons.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cache = ExternalDiskCache.getInstance();
        } else {
            cache = InternalDiskCache.getInstance();
        }
        return cache;
    }
}
