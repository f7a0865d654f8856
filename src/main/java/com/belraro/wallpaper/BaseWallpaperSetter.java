package com.belraro.wallpaper;

import android.content.Context;

/**
 * A base class for wallpaper setters.
 * 
 */
public abstract class BaseWallpaperSetter implements WallpaperSetter {
    /**
     * Kept for subclasses to reach system services and wallpaper calls.
     */
    protected Context mContext;
    
    /**
     * Creates a new instance.
     * 
     * @param ctx The context to use to set the wallpaper.
     */
    public BaseWallpaperSetter(Context ctx) {
        mContext = ctx;
    }
}
