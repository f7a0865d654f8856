package com.belraro.artyfarty.cache;

import android.content.Context;

import com.belraro.artyfarty.logging.AppLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * A disk cache for the downloaded images. This cache uses the internal cache
 * directory of the device to store images. It is used when no SD card is
 * available.
 * 
 */
public final class InternalDiskCache extends BaseCache {
    /** Maximum number of files in the cache. */
    private static final int MAX_CACHE_SIZE = 10;

    /**
     * {@link Context} used to interact with the device file system.
     */
    private Context mContext;
    /**
     * Created lazily by the first getInstance call and shared afterwards.
     */
    private static InternalDiskCache sInstance;

    /** Prevent instantiation. */
    private InternalDiskCache() {
    }

    /**
     * Retrieves a singleton instance of the cache.
     */
    public static InternalDiskCache getInstance() {
        if (sInstance == null) {
            sInstance = new InternalDiskCache();
        }
        return sInstance;
    }

    public final void setContext(Context ctx) {
        // This is to avoid too many useless reinitialisations.
        if (mContext == null) {
            mContext = ctx;
            populateCache();
        }
    }

    /**
     * Deletes a file from the cache.
     * 
     * @param key The name of the file to delete.
     * @return <code>true</code> if the file was deleted,
     *         <code>false</code> elsewhere.
     */
    private boolean deleteFile(String key) {
        // Returns false without a context, when the file is missing or when deletion fails; the
        // callers shown ignore the result.
        boolean deleted = false;
        if (mContext != null) {
            File cacheDir = mContext.getCacheDir();
            File f = new File(cacheDir, key);
            if (f.exists()) {
                if (f.delete()) {
                    AppLog.debug(getClass(), "The file was successfully deleted.");
                    deleted = true;
                } else {
                    AppLog.debug(getClass(), "The file could not be deleted.");
                }
            } else {
                AppLog.debug(getClass(), "The file does not exist in the cache.");
            }
        }
        return deleted;
    }

    /**
     * Populates the cache keys from the files of the cache directory. When the
     * cache is full, the oldest entries are removed.
     */
    private synchronized void populateCache() {
        // We populate the keys using the content of the cache directory
        File cacheDir = mContext.getCacheDir();
        AppLog.debug(getClass(), "Populating the disk cache...");
        // We list all the files matching the file filter (we only take
        // images)
        File[] images = cacheDir.listFiles(new InternalFileFilter(this));
        // Oldest file first, as the listing order is unspecified.
        Arrays.sort(images, LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);
        // Keys are appended in that order, so index 0 counts as oldest. With 12 matching files,
        // the first two keys are evicted and their files deleted, leaving 10.
        for (File image : images) {
            // Locks the same list as contains, load and put.
            synchronized (mCache) {
                // Some files need to be removed from the cache
                if (mCache.size() >= getMaxSize()) {
                    String key = (String) mCache.remove(0);
                    deleteFile(key);
                }
                // We remove the extension and add the key to the
                // cache.
                String key = org.apache.commons.lang.StringUtils.substringBefore(image.getName(), ".");
                mCache.add(key);
                AppLog.debug(getClass(), "Added key " + key + ".");
            }
        }
        AppLog.debug(getClass(), "Disk cache populated");
    }

    public final boolean contains(String key) {
        boolean contains = false;
        synchronized (mCache) {
            contains = mCache.contains(key);
        }
        return contains;
    }

    /**
     * Returns null without a context, for an unknown key, when the file is gone or on any read
     * error; errors are logged, not thrown.
     */
    public final byte[] load(String key) {
        byte[] buffer = null;
        if (mContext != null) {
            synchronized (mCache) {
                // Only listed keys are read, so other files in the directory are never served.
                if (mCache.contains(key)) {
                    File cacheDir = mContext.getCacheDir();
                    File f = new File(cacheDir, key);
                    if (f.exists()) {
                        try {
                            FileInputStream in = new FileInputStream(f);
                            try {
                                buffer = IOUtils.toByteArray(in);
                            } finally {
                                in.close();
                            }
                            AppLog.debug(getClass(), "The image is available in the disk cache (key: " + key + ")");
                        } catch (IOException e) {
                            AppLog.error(getClass(), "I/O error while fetching image from cache.", e);
                        } catch (Throwable t) {
                            AppLog.error(getClass(), "Unexpected error while fetching image from cache.", t);
                        }
                    }
                } else {
                    AppLog.debug(getClass(), "The image is not available in the disk cache (key: " + key + ")");
                }
            }
        }
        return buffer;
    }

    public final boolean put(String key, byte[] buffer) {
        boolean put = false;
        if (mContext != null) {
            synchronized (mCache) {
                AppLog.debug(getClass(), "Trying to add image to cache (key: " + key + ")...");
                // Duplicates are rejected, so a key appears at most once and its position is not
                // refreshed.
                if (!mCache.contains(key)) {
                    if (buffer != null) {
                        AppLog.debug(getClass(), "SD card available.");
                        try {
                            AppLog.debug(getClass(), "Saving the image (key: " + key + ")...");
                            // Overwrites any file of the same name in the cache directory.
                            OutputStream out = new FileOutputStream(new File(mContext.getCacheDir(), key));
                            try {
                                IOUtils.copy(new ByteArrayInputStream(buffer), out);
                                out.flush();
                            } finally {
                                out.close();
                            }
                            AppLog.debug(getClass(), "Image saved (key: " + key + ").");
                            // No space left in the cache, we need to
                            // remove one picture
                            if (mCache.size() >= getMaxSize()) {
                                AppLog.debug(getClass(), "There is not enough space in the disk cache an image needs to be removed.");
                                String imageToRemove = (String) mCache.remove(0);
                                deleteFile(imageToRemove);
                                AppLog.debug(getClass(), "Image removed from the disk cache (key: " + imageToRemove + ")");
                            }
                            mCache.add(key);
                            put = true;
                        } catch (IOException e) {
                            AppLog.error(getClass(), "I/O error while saving image in cache (key: " + key + ").", e);
                        }
                    } else {
                        AppLog.debug(getClass(), "The buffer is null, nothing to put in the cache.");
                    }
                } else {
                    AppLog.debug(getClass(), "The image was already available in the disk cache (key: " + key + ")");
                }
            }
        }
        return put;
    }

    public final int getMaxSize() {
        // Used by population and by every put; BaseCache also sizes its list from it.
        return MAX_CACHE_SIZE;
    }
}
