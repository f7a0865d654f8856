/*
 * Downloads a painting image on a background thread, always from the network through
 * request.getUrl() and without a cache lookup. It then passes the cropped, decoded bitmap to
 * PaintingActivity.saveImage. When the fetch returns null, the owner's activity handler shows
 * error_sdcard_unavailable instead.
 */
package com.belraro.artyfarty.app;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.http.HttpFetcher;
import com.belraro.util.ImageDecoder;

final class PaintingActivityBitmapLoaderThread extends Thread {
  private SaveImageDialogListener owner;
  private final String key;
  private final ImageUrlBuilder request;

  PaintingActivityBitmapLoaderThread(
    SaveImageDialogListener anOwner, final String aKey, ImageUrlBuilder aRequest) {

    this.owner = anOwner;
    this.key = aKey;
    this.request = aRequest;
  }

  /**
   * Download bitmap.
   *
   */
  @Override
  public final void run() {
    byte[] imageBytes = HttpFetcher.fetchBytes(key, request.getUrl());
      
    if (imageBytes != null) {
      PaintingActivity.saveImage(owner.activity, ImageDecoder.decodeCropped(imageBytes));
    } else {
      owner.activity.handler.
        showMessage(R.string.error_sdcard_unavailable);
    }
  }
}
