package com.belraro.artyfarty.cache;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;

/**
 * A filter used when working with files stored on the external memory of the
 * device.
 * 
 */
final class ExternalFileFilter implements FileFilter {
    private ExternalDiskCache mCache;

    ExternalFileFilter(ExternalDiskCache cache) {
        mCache = cache;
    }

    public final boolean accept(File f) {
        boolean isImage = false;
        String filename = f.getName();
        Iterator prefixesIte = ExternalDiskCache.sPrefixes.iterator();
        // Stops at the first prefix that matches.
        while (prefixesIte.hasNext() && !isImage) {
            // The whole name must fit, so a name with an extension, such as museum_3.png, is
            // rejected.
            isImage = filename.matches("^" + prefixesIte.next() + "_[0-9]+");
        }
        return isImage;
    }
}
