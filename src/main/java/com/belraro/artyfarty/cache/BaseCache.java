package com.belraro.artyfarty.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * A base abstract class for reusability.
 * 
 */
public abstract class BaseCache implements ImageCache {
    
    /**
     * The prefixes of the file names handled by the cache.
     */
    protected static final List sPrefixes = new ArrayList();
    
    /**
     * Sized by getMaxSize during construction; the subclasses return a constant, so the value is
     * ready.
     */
    protected volatile List mCache = new ArrayList(getMaxSize());
    
    static {
            // Filters accept a name only as one of these prefixes, an underscore and digits, such
            // as painting_42.
            sPrefixes.add("painting");
            sPrefixes.add("painting_thumbnail");
            sPrefixes.add("painting_widget");
            sPrefixes.add("painter");
            sPrefixes.add("museum");
    }
}
