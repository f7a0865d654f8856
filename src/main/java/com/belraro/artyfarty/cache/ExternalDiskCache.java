package com.belraro.artyfarty.cache;

import android.content.Context;
import android.os.Environment;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.logging.AppLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * A disk cache for the downloaded images. This cache uses the external storage
 * of the Android device. It does not take into account image sizes or type: it
 * applies a first in first out policy, which means when the cache is full, the
 * oldest image of the cache is removed.
 * 
 */
public final class ExternalDiskCache extends BaseCache {
    /** Maximum number of files in the cache. */
    private static final int MAX_CACHE_SIZE = 40;

    /**
     * {@link Context} used to interact with the device file system.
     */
    private Context mContext;
    private static ExternalDiskCache sInstance;
    /**
     * This cache's key list, oldest first and capped at 40; all reads and writes lock on it.
     */
    private volatile List mMemoryCache = new ArrayList(MAX_CACHE_SIZE);

    /** Prevent instantiation. */
    private ExternalDiskCache() {
    }

    /**
     * Retrieves a singleton instance of the cache.
     */
    public static ExternalDiskCache getInstance() {
        if (sInstance == null) {
            sInstance = new ExternalDiskCache();
        }
        return sInstance;
    }

    /**
     * Only the first non-null context is kept and the key list is populated once; a null context
     * lets a later call try again.
     */
    public final void setContext(Context ctx) {
        // This is to avoid useless cache initialisations.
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
        // Returns false without a context, when storage is not mounted, when the file is missing
        // or when deletion fails; the callers shown ignore the result.
        boolean deleted = false;
        if (mContext != null) {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                AppLog.debug(getClass(), "SD card available.");
                // The cache directory is the app_name string plus /cache under external storage;
                // load, put and populateCache build the same path.
                File directory = new File(Environment.getExternalStorageDirectory(), mContext.getString(R.string.app_name) + "/" + "cache");
                File f = new File(directory, key);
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
            } else {
                AppLog.debug(getClass(), "No SD card available.");
            }
        }
        return deleted;
    }

    public final boolean contains(String key) {
        boolean contains = false;
        synchronized (mMemoryCache) {
            contains = mMemoryCache.contains(key);
        }
        return contains;
    }

    public final byte[] load(String key) {
        byte[] buffer = null;
        if (mContext != null) {
            synchronized (mMemoryCache) {
                if (mMemoryCache.contains(key)) {
                    // Mount state is checked on every access, since storage can be unmounted after
                    // the cache was chosen; unmounted storage yields null.
                    String state = Environment.getExternalStorageState();
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        AppLog.debug(getClass(), "SD card available");
                        File directory = new File(Environment.getExternalStorageDirectory(), mContext.getString(R.string.app_name) + "/" + "cache");
                        File f = new File(directory, key);
                        if (f.exists()) {
                            try {
                                // Any read error is logged and leaves buffer null rather than
                                // throwing.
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
                        AppLog.debug(getClass(), "No SD card available.");
                    }
                } else {
                    AppLog.debug(getClass(), "The image is not available in the disk cache (key: " + key + ")");
                }
            }
        }
        return buffer;
    }

    /**
     * Populates the cache keys from the files of the cache directory on the
     * memory card. When the cache is full, the oldest entries are removed.
     */
    private synchronized void populateCache() {
        // We check if the SD card is available to build the external cache
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            AppLog.debug(getClass(), "SD card available.");
            // Then, we populate the keys using the content of the SD card
            File directory = new File(Environment.getExternalStorageDirectory(), mContext.getString(R.string.app_name) + "/" + "cache");
            // A missing directory leaves the key list empty; put creates it on the first write.
            if (directory.exists()) {
                AppLog.debug(getClass(), "Populating the disk cache...");
                // We list all the files matching the file filter (we
                // only take images)
                File[] images = directory.listFiles(new ExternalFileFilter(this));
                // Oldest file first, as the listing order is unspecified.
                Arrays.sort(images, LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);
                // Keys are appended in that order, so index 0 counts as oldest. With 45
                // matching files, the first five keys are evicted and their files deleted, leaving
                // 40.
                for (File image : images) {
                    synchronized (mMemoryCache) {
                        // Some files need to be removed from the cache
                        if (mMemoryCache.size() >= getMaxSize()) {
                            String key = (String) mMemoryCache.remove(0);
                            deleteFile(key);
                        }
                        // We remove the extension and add the key to
                        // the cache.
                        String key = org.apache.commons.lang.StringUtils.substringBefore(image.getName(), ".");
                        mMemoryCache.add(key);
                        AppLog.debug(getClass(), "Added key " + key + ".");
                    }
                }
                AppLog.debug(getClass(), "Disk cache populated");
            } else {
                AppLog.debug(getClass(), "Disk cache does not exists");
            }
        } else {
            AppLog.debug(getClass(), "No SD card available.");
        }
    }

    public final boolean put(String key, byte[] buffer) {
        boolean put = false;
        if (mContext != null) {
            synchronized (mMemoryCache) {
                AppLog.debug(getClass(), "Trying to add image to cache (key: " + key + ")...");
                // Duplicates are rejected, so a key appears at most once and keeps its original
                // position.
                if (!mMemoryCache.contains(key)) {
                    // A null buffer or unmounted storage returns false and adds no key.
                    if (buffer != null) {
                        String state = Environment.getExternalStorageState();
                        if (Environment.MEDIA_MOUNTED.equals(state)) {
                            AppLog.debug(getClass(), "SD card available.");
                            try {
                                File path = new File(Environment.getExternalStorageDirectory(), mContext.getString(R.string.app_name) + "/" + "cache");
                                if (!path.exists()) {
                                    AppLog.debug(getClass(), "Cache directory does not exist.");
                                    // A failed mkdirs becomes an IOException, so it is logged and
                                    // put returns false like a failed write.
                                    if (path.mkdirs()) {
                                        AppLog.debug(getClass(), "Cache directory successfully created.");
                                    } else {
                                        throw new IOException("Error creating cache directory,");
                                    }
                                } else {
                                    AppLog.debug(getClass(), "Cache directory already exists.");
                                }
                                AppLog.debug(getClass(), "Saving the image (key: " + key + ")...");
                                // Overwrites any file of the same name in the cache directory.
                                OutputStream out = new FileOutputStream(new File(path, key));
                                try {
                                    IOUtils.copy(new ByteArrayInputStream(buffer), out);
                                    out.flush();
                                } finally {
                                    out.close();
                                }
                                AppLog.debug(getClass(), "Image saved (key: " + key + ").");
                                // No space left in the cache, we need to
                                // remove one picture
                                if (mMemoryCache.size() >= getMaxSize()) {
                                    AppLog.debug(getClass(), "There is not enough space in the disk cache an image needs to be removed.");
                                    String imageToRemove = (String) mMemoryCache.remove(0);
                                    deleteFile(imageToRemove);
                                    AppLog.debug(getClass(), "Image removed from the disk cache (key: " + imageToRemove + ")");
                                }
                                mMemoryCache.add(key);
                                put = true;
                            } catch (IOException e) {
                                AppLog.error(getClass(), "I/O error while saving image in cache (key: " + key + ").", e);
                            }
                        } else {
                            AppLog.debug(getClass(), "No SD card available.");
                        }
                    }
                } else {
                    AppLog.debug(getClass(), "The image was already available in the disk cache (key: " + key + ")");
                }
            }
        }
        return put;
    }

    public final int getMaxSize() {
        return MAX_CACHE_SIZE;
    }
}
