package com.belraro.artyfarty.cache;

import android.content.Context;

/**
 * Defines methods that an cache used for downloaded images should have.
 * 
 */
public interface ImageCache {
    /**
     * Sets the context that is used when manipulating the cache. Only the
     * first call has an effect.
     * 
     * @param ctx The context to use to interact with the device cache.
     */
    void setContext(Context ctx);

    /**
     * Determines whether the cache contains an entry using the key specified.
     * 
     * @param key The key of the entry to check.
     * @return <code>true</code> if the cache contains the entry,
     *         <code>false</code> elsewhere.
     */
    boolean contains(String key);

    /**
     * Retrieves an entry from the cache.
     * 
     * @param key The key of an entry to retrieve.
     * @return A <code>byte</code> array representing the entry, or
     *         <code>null</code> if the entry is absent.
     */
    byte[] load(String key);

    /**
     * Puts an entry in the cache, except if it is already present.
     * 
     * @param key The key of the entry to put in the cache.
     * @param buffer The entry represented as a <code>byte</code> array.
     * @return <code>true</code> if the entry was successfully put in the
     *         cache else <code>false</code>.
     */
    boolean put(String key, byte[] buffer);

    /**
     * Gets the maximum number of elements the cache can potentially hold. This
     * number might not be reached in practice, the cache could contain less
     * elements.
     */
    int getMaxSize();
}
