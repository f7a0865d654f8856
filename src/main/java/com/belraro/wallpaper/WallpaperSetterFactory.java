package com.belraro.wallpaper;

import android.content.Context;
import android.os.Build;

/**
 * A helper that creates a wallpaper setter appropriate for the current Android
 * version.
 * 
 */
public final class WallpaperSetterFactory {
    /**
     * Creates a new instance of wallpaper setter for the current Android
     * version.
     * 
     * @param ctx The context used to set the wallpaper.
     */
    public static WallpaperSetter create(Context ctx) {
        WallpaperSetter setter = null;
        // Build.VERSION.SDK is a string, so it is parsed first; levels above DONUT (4) get the
        // WallpaperManager-based setter.
        if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.DONUT) {
            setter = new ModernWallpaperSetter(ctx);
        } else {
            setter = new LegacyWallpaperSetter(ctx);
        }
        return setter;
    }
}
