package com.belraro.artyfarty.cache;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;

/**
 * A filter used when working with files stored on the internal memory of the
 * device.
 * 
 */
final class InternalFileFilter implements FileFilter {
    private InternalDiskCache mCache;

    InternalFileFilter(InternalDiskCache cache) {
        mCache = cache;
    }

    public final boolean accept(File f) {
        boolean isImage = false;
        String filename = f.getName();
        Iterator prefixesIte = InternalDiskCache.sPrefixes.iterator();
        // Stops at the first prefix that matches.
        while (prefixesIte.hasNext() && !isImage) {
            // matches needs the whole name to fit, so painting_12 passes, but painting_12.jpg does
            // not.
            isImage = filename.matches("^" + prefixesIte.next() + "_[0-9]+");
        }
        return isImage;
    }
}
