/*
 * Decodes encoded image bytes into a Bitmap.
 */
package com.belraro.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageDecoder {

  private ImageDecoder() {}

  /**
   * Returns null when the data is not an image.
   */
  public static Bitmap decodeCropped(byte[] data) {
    // The whole array is decoded at its full size; a null array throws on length.
    return BitmapFactory.decodeByteArray(data, 0, data.length);
  }
}
