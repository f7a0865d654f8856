/*
 * Static wrappers over android.util.Log that write under one shared tag and prefix each message
 * with the calling class's simple name. Each method writes only when the enabled flag is set and
 * Log.isLoggable allows the level for the tag; enabled starts false.
 */
package com.belraro.artyfarty.logging;

import android.util.Log;

public final class AppLog {
  private static String TAG = "ArtAcademy";
  private static boolean enabled = false;

  public static void debug(Class cls, String arg) {
    if (enabled && Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, cls.getSimpleName() + ":" + arg);
    }
  }

  /**
   * The throwable overloads pass an empty message, so the line reads the class name and a colon,
   * followed by the trace.
   */
  public static void debug(Class cls, Throwable t) {
    if (enabled && Log.isLoggable(TAG, Log.DEBUG)) {
      debug(cls, "", t);
    }
  }

  public static void debug(Class cls, String arg, Throwable t) {
    if (enabled && Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, cls.getSimpleName() + ":" + arg, t);
    }
  }

  public static void info(Class cls, String arg) {
    if (enabled && Log.isLoggable(TAG, Log.INFO)) {
      Log.i(TAG, cls.getSimpleName() + ":" + arg);
    }
  }

  public static void error(Class cls, String arg) {
    if (enabled && Log.isLoggable(TAG, Log.ERROR)) {
      Log.e(TAG, cls.getSimpleName() + ":" + arg);
    }
  }

  public static void error(Class cls, Throwable t) {
    if (enabled && Log.isLoggable(TAG, Log.ERROR)) {
      error(cls, "", t);
    }
  }

  public static void error(Class cls, String arg, Throwable t) {
    if (enabled && Log.isLoggable(TAG, Log.ERROR)) {
      Log.e(TAG, cls.getSimpleName() + ":" + arg, t);
    }
  }
}
