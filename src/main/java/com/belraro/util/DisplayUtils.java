/*
 * Static helpers for screen measurements and short toasts.
 */
package com.belraro.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

public final class DisplayUtils {

  private DisplayUtils() {}

  /**
   * Reads the display metrics through the resources, so any context works on any thread.
   */
  public static Size getScreenSize(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    Size size = new Size();
    // The pixel sizes follow the current orientation, so width and height swap when the device
    // rotates.
    size.setWidth(metrics.widthPixels);
    size.setHeight(metrics.heightPixels);
    return size;
  }

  public static void showToast(Context context, int resId) {
    // Toasts need a thread with a Looper, normally the main thread.
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
  }
}
