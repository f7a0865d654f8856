/*
 * One static helper that turns text into an MD5 hex string.
 */
package com.belraro.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {

  private HashUtils() {}

  /**
   * Lower-case hex MD5 of the UTF-8 bytes of the text.
   */
  public static String md5Hex(String text) throws NoSuchAlgorithmException {
    byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
    StringBuilder hex = new StringBuilder();
    for (byte b : digest) {
      // %02x keeps leading zeros and prints a negative byte as its two low hex digits, for example
      // -1 as ff, so the result is always 32 characters.
      hex.append(String.format("%02x", b));
    }
    return hex.toString();
  }
}
