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
        int desiredHeight = 0;
        int desiredWidth = 0;
        wm.setBitmap(bitmap);
        // desiredHeight takes the longer screen side and desiredWidth the shorter, whatever the
        // current orientation.
        if (screenSize.getHeight() > screenSize.getWidth()) {
            desiredHeight = screenSize.getHeight();
        } else {
            desiredHeight = screenSize.getWidth();
        }
        if (screenSize.getHeight() > screenSize.getWidth()) {
            desiredWidth = screenSize.getWidth();
        } else {
            desiredWidth = screenSize.getHeight();
        }
        // Each is raised to the bitmap side if larger. For example, screen 480x800 and bitmap
        // 1000x600: desiredHeight stays 800, desiredWidth becomes 1000, so (1000, 800) is
        // suggested.
        if (bitmap.getHeight() > desiredHeight) {
            desiredHeight = bitmap.getHeight();
        }
        if (bitmap.getWidth() >= desiredWidth) {
            desiredWidth = bitmap.getWidth();
        }
        wm.suggestDesiredDimensions(desiredWidth, desiredHeight);
    }
}
