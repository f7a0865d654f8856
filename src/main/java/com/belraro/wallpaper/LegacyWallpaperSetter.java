package com.belraro.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * A wallpaper setter designed for devices running API level 4 and below.
 * 
 */
public final class LegacyWallpaperSetter extends BaseWallpaperSetter {
    /**
     * Creates a new instance of wallpaper setter.
     * 
     * @param ctx The context to use to set the wallpaper.
     */
    public LegacyWallpaperSetter(Context ctx) {
        super(ctx);
    }

    public final void apply(Bitmap bitmap) throws IOException {
        // Sets the bitmap as it is through the context, with no desired-dimension hint.
        mContext.setWallpaper(bitmap);
    }
}
