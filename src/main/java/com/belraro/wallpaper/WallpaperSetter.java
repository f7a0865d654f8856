package com.belraro.wallpaper;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * A common interface for wallpaper setters.
 * 
 */
public interface WallpaperSetter {
    /**
     * Set the wallpaper using the bitmap provided.
     * 
     * @param bitmap The bitmap to use as wallpaper.
     * @throws IOException Thrown if anything wrong happens while setting the
     *             wallpaper.
     */
    void apply(Bitmap bitmap) throws IOException;
}
