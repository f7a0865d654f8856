/*
 * Downloads the current painting at a width-based URL, decodes and crops it, and applies it as the
 * wallpaper off the UI thread. After that succeeds, the image is either saved through the activity
 * or a "wallpaper set" message is prepared, depending on the wallpaper_auto_save preference. Any
 * failure, including a failed download, produces an error message instead. A message, if one is
 * left, is shown as notification 1.
 */
package com.belraro.artyfarty.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.http.HttpFetcher;
import com.belraro.util.ImageDecoder;
import com.belraro.wallpaper.WallpaperSetterFactory;

final class WallpaperThread extends Thread {

    private PaintingActivity activity;

    WallpaperThread(PaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String message = null;

        // Builds a key such as painting_42 for entity 42.
        final String imageKey = "painting" + "_" + this.activity.entity.getId();

        final String imageUrl = new ImageUrlBuilder(activity, activity.entity).getUrlForWidth();
        final byte[] imageBytes = HttpFetcher.fetchBytes(imageKey, imageUrl);

        if (imageBytes != null) {
            Bitmap bitmap = null;

            try {
                bitmap = ImageDecoder.decodeCropped(imageBytes);

                final Context context = this.activity;
                WallpaperSetterFactory.create(context).apply(bitmap);

                // If the preference has never been set, it defaults to true, so the image is
                // saved.
                boolean autoSaveImage = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("wallpaper_auto_save", true);

                if (autoSaveImage) {
                    PaintingActivity.saveWallpaperImage(activity, bitmap);
                } else {
                    message = this.activity.getString(R.string.message_wallpaper_set);
                }

            } catch (Throwable t) {
                // Catching Throwable means decode errors, wallpaper errors and out-of-memory
                // errors all end as the error notification instead of killing the thread.
                AppLog.error(getClass(), t);
                message = this.activity.getString(R.string.error_wallpaper_not_set);
            }
        } else {
            message = this.activity.getString(R.string.error_wallpaper_not_set);
        }

        // When the image was auto-saved, message stays null and no notification is posted here.
        if (message != null) {
            new NotificationHelper(this.activity.getApplicationContext()).showNotification(1, message);
        }
    }
}
