package com.belraro.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.belraro.util.DisplayUtils;
import com.belraro.util.Size;

import java.io.IOException;

/**
 * A wallpaper setter designed for devices running an API level above 4.
 * 
 */
public final class ModernWallpaperSetter extends BaseWallpaperSetter {
    /**
     * Creates a new instance of wallpaper setter.
     * 
     * @param ctx The context to use to set the wallpaper.
     */
    public ModernWallpaperSetter(Context ctx) {
        super(ctx);
    }

    public final void apply(Bitmap bitmap) throws IOException {
        WallpaperManager wm = (WallpaperManager) mContext.getSystemService(Context.WALLPAPER_SERVICE);
        Size screenSize = DisplayUtils.getScreenSize(mContext);
        int width = 0;
        int height = 0;
        wm.setBitmap(bitmap);
        // width takes the longer screen side and height the shorter, whatever the current
        // orientation.
        if (screenSize.getHeight() > screenSize.getWidth()) {
            width = screenSize.getHeight();
        } else {
            width = screenSize.getWidth();
        }
        if (screenSize.getHeight() > screenSize.getWidth()) {
            height = screenSize.getWidth();
        } else {
            height = screenSize.getHeight();
        }
        // Each is raised to the bitmap side if larger. For example, screen 480x800 and bitmap
        // 1000x600: width stays 800, height becomes 1000, so (1000, 800) is suggested.
        if (bitmap.getHeight() > width) {
            width = bitmap.getHeight();
        }
        if (bitmap.getWidth() >= height) {
            height = bitmap.getWidth();
        }
        wm.suggestDesiredDimensions(height, width);
    }
}
