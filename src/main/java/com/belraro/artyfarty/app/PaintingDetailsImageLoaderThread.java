/*
 * Loads the full image for the painting shown in PaintingDetailsActivity on a background thread.
 * The bytes come from the cache under "painting_<id>" or, on a miss, from the default URL.
 * Downloaded bytes are cached so the next open is local. The result reaches the activity handler
 * as message 1, with the bitmap in obj.
 */
package com.belraro.artyfarty.app;

import android.graphics.Bitmap;
import android.os.Message;

import com.belraro.artyfarty.cache.CacheFactory;
import com.belraro.artyfarty.cache.ImageCache;
import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.http.HttpFetcher;
import com.belraro.util.ImageDecoder;

final class PaintingDetailsImageLoaderThread extends Thread {
  private PaintingDetailsActivity activity;

  PaintingDetailsImageLoaderThread(PaintingDetailsActivity anActivity) {
    activity = anActivity;
  }
	  
  @Override
  public final void run() {
    byte[] imageBytes = null;
    Bitmap capturedBitmap = null;

    String key = "painting_" + activity.painting.getId();
    
    /* Retrieve image from cache. */
    ImageCache cache = CacheFactory.create();
    if (cache.contains(key)) {
      imageBytes = cache.load(key);
    }

    /* If not in cache, fetch from Web. */
    if (imageBytes == null) {
      ImageUrlBuilder urlBuilder = new ImageUrlBuilder(activity, activity.painting);
      imageBytes = HttpFetcher.fetchBytes(key, urlBuilder.getDefaultUrl());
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
        capturedBitmap = ImageDecoder.decodeCropped(imageBytes);
      } catch (Throwable ex) {
        AppLog.error(PaintingDetailsImageLoaderThread.class, ex);
      }
    }

    // The message is sent even when loading or decoding failed, in which case the bitmap is null,
    // so the handler always hears back.
    activity.handler.sendMessage(
        Message.obtain(activity.handler, 1, 0, 0, capturedBitmap));
  }
}
