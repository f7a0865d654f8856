/*
 * IntentService that picks a painting from the configured source, downloads and decodes it, sets
 * it as wallpaper, optionally saves it as a PNG on external storage and posts a notification.
 * Recently used ids are kept in the used_painting_ids preference so the next run prefers a
 * painting not used lately.
 */
package com.belraro.artyfarty.app;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.artyfarty.power.WakeLockManager;
import com.belraro.http.HttpFetcher;
import com.belraro.media.MediaScanner;
import com.belraro.util.ImageDecoder;
import com.belraro.wallpaper.WallpaperSetterFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class WallpaperUpdateService extends IntentService {

    public WallpaperUpdateService() {
        // The name is passed to IntentService, which uses it for its worker thread.
        super(WallpaperUpdateService.class.getSimpleName());
    }

    /**
     * Runs on the IntentService worker thread, one intent at a time, so blocking network and file
     * work is allowed here.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        AppLog.debug(this.getClass(), "Startaing wallpaper automatic update.");
        ArtDatabase db = null;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // ANY, PAINTING_BOOKMARKS or PAINTER_BOOKMARKS; any other value leaves ids null and
            // the run changes nothing.
            String wallpaperAutoSource = prefs.getString("wallpaper_source", "ANY");

            // 0 means no painting was chosen.
            int paintingId = 0;

            List usedPaintingIds = new ArrayList();
            // Stored as comma-separated ids, e.g. "12,40,7" becomes [12, 40, 7]; a non-numeric
            // token throws and ends in the error notification.
            String usedIds = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(
                    "used_painting_ids", null);
            if (usedIds != null) {
                StringTokenizer st = new StringTokenizer(usedIds, ",");
                while (st.hasMoreTokens()) {
                    usedPaintingIds.add(Integer.parseInt(st.nextToken()));
                }
            }

            List ids = null;
            db = new ArtDatabase(getApplicationContext());
            db.open();
            if ("ANY".equals(wallpaperAutoSource)) {
                ids = db.getPaintingIds();
            } else if ("PAINTING_BOOKMARKS".equals(wallpaperAutoSource)) {
                ids = db.getPaintingBookmarkIds();
            } else if ("PAINTER_BOOKMARKS".equals(wallpaperAutoSource)) {
                ids = db.getPaintingIdsFromPainterBookmarks();
            }
            if (ids != null && !ids.isEmpty()) {
                if (!usedPaintingIds.isEmpty()) {
                    // Picks the first source id not in the history, e.g. ids [3, 5, 8] and used
                    // [3, 5] give 8.
                    List<Integer> cleared = new ArrayList<Integer>(ids);
                    cleared.removeAll(usedPaintingIds);
                    if (cleared.isEmpty()) {
                        // When every id has been used, takes the oldest used id still in the
                        // source and removes it from the history so it is appended again at the
                        // end: used [5, 3, 8] and ids [3, 5, 8] choose 5 and save [3, 8, 5].
                        cleared = new ArrayList<Integer>(usedPaintingIds);
                        cleared.retainAll(ids);
                        if (!cleared.isEmpty()) {
                            paintingId = cleared.get(0);
                            // Boxing selects remove(Object); a plain int would call remove(int)
                            // and drop an entry by position.
                            usedPaintingIds.remove(new Integer(paintingId));
                        }
                    } else {
                        paintingId = cleared.get(0);
                    }
                } else {
                    // With no history the first source id is taken.
                    paintingId = (Integer) ids.get(0);
                }
                if (paintingId > 0) {
                    ImageItem painting = db.getPainting(paintingId);
                    String url = new ImageUrlBuilder(getApplicationContext(), painting).getUrlForWidth();
                    // Null data, or a bitmap that fails to decode, skips the wallpaper step, but
                    // the id is still recorded below.
                    byte[] data = HttpFetcher.fetchBytes("painting_" + paintingId, url);
                    if (data != null) {
                        Bitmap bitmap = ImageDecoder.decodeCropped(data);
                        if (bitmap != null) {
                            WallpaperSetterFactory.create(getApplicationContext()).apply(bitmap);

                            String toastMessage = "";

                            // wallpaper is set!
                            boolean imageSaved = false;
                            File file = null;
                            // Saving defaults to on when the preference is unset.
                            boolean autoSave = prefs.getBoolean("wallpaper_auto_save", true);
                            if (autoSave) {
                                String sdState = Environment.getExternalStorageState();
                                if (!Environment.MEDIA_MOUNTED.equals(sdState)) {
                                    imageSaved = false;
                                } else {
                                    File appFolder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
                                    // Failing to create the folder throws outside the inner try,
                                    // so it reaches the outer catch: the error notification is
                                    // shown and the history is not saved.
                                    if (!appFolder.exists() && !appFolder.mkdirs()) {
                                        throw new IOException("Error creating application folder in the SD card");
                                    }
                                    StringBuilder fileName = new StringBuilder();
                                    // The file name is the painting name with spaces turned into
                                    // underscores plus a timestamp, e.g.
                                    // Water_Lilies-yyyyMMddHHmmss.png, so saves in different
                                    // seconds get different names.
                                    fileName.append(org.apache.commons.lang.StringUtils.replace(painting.getName(), " ", "_"));
                                    fileName.append("-").append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                                    fileName.append(".png");
                                    file = new File(appFolder, fileName.toString());
                                    try {
                                        FileOutputStream fos = new FileOutputStream(file);
                                        try {
                                            // PNG is lossless, so the quality argument 100 has no
                                            // effect on the output.
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                        } finally {
                                            // The stream is closed even when compress throws.
                                            fos.close();
                                        }

                                        new MediaScanner(getApplicationContext(), file).connect();
                                        imageSaved = true;
                                    } catch (IOException e) {
                                        // An IOException from writing, closing or scanning leaves
                                        // the image unsaved, and the notification then reports the
                                        // wallpaper without a path.
                                        imageSaved = false;
                                    }
                                }
                            }

                            if (imageSaved) {
                                // file is always set when imageSaved is true, so getAbsolutePath
                                // is not called on null.
                                toastMessage = getString(R.string.message_wallpaper_set_and_image_saved, file.getAbsolutePath());
                            } else {
                                toastMessage = getString(R.string.message_wallpaper_set);
                            }

                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                            i.putExtra("artEntityId", paintingId);
                            i.putExtra("tag", "painting");
                            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching
                            // PendingIntent, so the notification opens the latest painting id.
                            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, i,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                            new NotificationHelper(getApplicationContext()).showNotification(1, toastMessage,
                                    contentIntent);
                        }
                    }
                }

                // keep at most the last 20 used ids
                while (usedPaintingIds.size() >= 20) {
                    // An int argument calls remove(int), dropping the oldest entry by position;
                    // removing before adding means that with 20 stored one is dropped and the new
                    // id brings it back to 20.
                    usedPaintingIds.remove(0);
                }
                // Recorded whether or not the download and wallpaper step succeeded; 0 is recorded
                // when nothing was chosen.
                usedPaintingIds.add(paintingId);
                SharedPreferences.Editor editor = prefs.edit();
                // Joined with commas, the format the tokenizer above reads back.
                editor.putString("used_painting_ids", org.apache.commons.lang.StringUtils.join(usedPaintingIds, ","));
                editor.commit();
            }

            AppLog.debug(this.getClass(), "Finished with wallpaper automatic update.");
        } catch (Throwable t) {
            // Any failure, including runtime errors, ends here and is reported with the same
            // notification id 1 used for success.
            AppLog.error(this.getClass(), "An error occurred while doing the wallpaper automatic update.", t);
            new NotificationHelper(getApplicationContext()).showNotification(1,
                    getString(R.string.error_wallpaper_not_set));
        } finally {
            // The database is closed and the shared wake lock released on every path, including
            // errors.
            if (db != null) {
                db.close();
            }
            WakeLockManager.getInstance().release();
        }
    }

}
