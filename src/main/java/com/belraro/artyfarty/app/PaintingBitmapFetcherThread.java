/*
 * Gets a painting's image bytes for saving. The image cache is tried first under key, and the
 * default URL is fetched only on a miss or a null load. The bytes are decoded, cropped and passed
 * to PaintingActivity.saveImage, and downloaded bytes are not written back to the cache. A null
 * result shows error_sdcard_unavailable through the owner's activity handler.
 */
package com.belraro.artyfarty.app;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.cache.CacheFactory;
import com.belraro.artyfarty.cache.ImageCache;
import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.http.HttpFetcher;
import com.belraro.util.ImageDecoder;

final class PaintingBitmapFetcherThread extends Thread {
  private SaveImageDialogListener owner;
  private final String key;
  private final ImageUrlBuilder request;

  PaintingBitmapFetcherThread(
    SaveImageDialogListener anOwner, final String aKey, ImageUrlBuilder aRequest) {

    this.owner = anOwner; 
    this.key = aKey;
    this.request = aRequest;
  }
  
  /**
   * Fetch bitmap from caches, if necessary download.
   *
   */
  @Override
  public final void run() {
    byte[] imageBytes;

    /* Retrieve from cache, if there. */
    ImageCache cache = CacheFactory.create();
    if (cache.contains(key)) {
      imageBytes = cache.load(key);
    } else {
      imageBytes = null;
    }

    /* If not in cache, fetch from Web. */
    if (imageBytes == null) {
      imageBytes = HttpFetcher.fetchBytes(key, request.getDefaultUrl());
    }
        
    if (imageBytes != null) {
      PaintingActivity.saveImage(owner.activity, ImageDecoder.decodeCropped(imageBytes));
    } else {
      owner.activity.handler.
        showMessage(R.string.error_sdcard_unavailable);
    }
  }
}
