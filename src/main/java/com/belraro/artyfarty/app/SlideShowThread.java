/*
 * Drives the slide show on a background thread. It walks activity.paintings in a ring from the
 * start index, loads each painting's image from the cache or the network, and posts it to the
 * activity handler as message 0. Pacing relies on activity.startTime, which the handler sets as
 * each slide appears. The loop ends once activity.finished is set, which the stopper thread does
 * before joining this thread.
 */
package com.belraro.artyfarty.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.Display;
import android.view.WindowManager;

import com.belraro.artyfarty.cache.CacheFactory;
import com.belraro.artyfarty.cache.ImageCache;
import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.http.HttpFetcher;
import com.belraro.util.ImageDecoder;

/**
 * Slide Show runs on its thread.
 *
 */
final class SlideShowThread extends Thread {
  /**
   * Slide Show Activity.
   */
  private SlideShowActivity activity;

  /**
   * Which image should be shown next?
   */
  private int index = 0;
  
  public SlideShowThread(
    final SlideShowActivity anActivity, final int start) {
    
	this.activity = anActivity;
    this.index = start;
  }
  
  /**
   * Run Slide Show.
   */
  @Override
  public final void run() {
    while (!activity.finished) {
      Bitmap bitmap = null;
      ImageItem painting = activity.artDatabase.
        getPainting((Integer) activity.paintings.get(index));

      if (painting != null) {
        // Retrieve the image from cache.
        ImageCache cache = CacheFactory.create();

        // Adapt to rotations.
        final Display display = ((WindowManager)
          activity.getApplicationContext().
            getSystemService(Context.WINDOW_SERVICE)).
              getDefaultDisplay();
        int rotation = display.getOrientation();

        String key;
        // When getOrientation returns 2, a separate "_landscape" key is used, so the scaled images
        // for the two orientations are cached apart.
        if (rotation == 2) {
          key  = "painting_" + painting.getId() + 
                 "_landscape";
        } else {
          key  = "painting_" + painting.getId();
        }

        byte[] imageBytes = null;
        if (cache.contains(key)) {
          imageBytes = cache.load(key);
        }

        /* If not in cache, fetch from Web. */
        if (imageBytes == null) {
          ImageUrlBuilder urlBuilder =
            new ImageUrlBuilder(activity, painting);
          imageBytes = HttpFetcher.fetchBytes(key,
            urlBuilder.getScaledUrl(rotation));
        }

        /* If retrieved, store in cache. */
        if (imageBytes != null) {
          if (!cache.contains(key)) {
            cache.put(key, imageBytes);
          }
        }

        /* If retrieved, decode. */
        if (imageBytes != null) {
          try {
            bitmap = ImageDecoder.decodeCropped(imageBytes);
          } catch (Throwable ex) {
            AppLog.debug(this.getClass(),
			  "Error decoding image", ex);
          }
        }
      }

      // A missing record or bitmap moves straight on to the next index, with no sleep and no
      // message.
      if (painting == null || bitmap == null) {
        if (index < activity.paintings.size() - 1) {
          index++;
        } else {
          index = 0;
        }
        continue;
      }

      // Show each painting for 7 seconds.
      if (activity.startTime != -1) {
        // The wait is measured from when the previous slide appeared. If that was 2000 ms ago, the
        // thread sleeps 5000 ms; after 7000 ms or more it posts at once. A startTime of -1 means
        // nothing has been shown yet, so the first slide goes out without waiting.
        long elapsed = System.currentTimeMillis() - activity.startTime;
        if (elapsed < 7000) {
          try {
          	// Wait a bit before showing the image.
            sleep(7000 - elapsed);
          } catch (InterruptedException e) {
            AppLog.debug(this.getClass(), e);
          }
        }
      }

      // Check again
      if (activity.finished) {
        // Checked again after sleeping so that no slide is posted once the stopper has asked the
        // show to end; the loop condition then exits.
        continue;
      }

      SlideShowItem item = new SlideShowItem(this.activity);
      item.setBitmap(bitmap);
      item.setPainting(painting);

      activity.handler.
        sendMessage(
          Message.obtain(
            activity.handler,
            0,
			index,
			0,
			item
          )
        );

      // The index wraps to 0 after the last painting, so with 5 paintings index 4 is followed by
      // 0.
      if (index < activity.paintings.size() - 1) {
        index++;
      } else {
        index = 0;
      }
    }

    AppLog.debug(this.getClass(), "Slideshow thread stopped.");
  }
}
