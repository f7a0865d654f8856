/*
 * Each fetch keeps its open connection in RUNNING under its key while it reads, so that
 * cancelRequest on another thread can find and disconnect it.
 */
package com.belraro.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain HTTP GETs, each running under a key so that another thread can abort it.
 */
public final class HttpFetcher {

  private static final Map<String, HttpURLConnection> RUNNING = new ConcurrentHashMap<String, HttpURLConnection>();

  private HttpFetcher() {}

  /**
   * Returns the whole body of a 200 answer, or null on a null url or any failure.
   */
  public static byte[] fetchBytes(String key, String url) {
    if (url == null) {
      return null;
    }
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      // Registered before the response is awaited, so a cancel can already reach it; a second
      // fetch under the same key replaces the entry.
      RUNNING.put(key, connection);
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      // A read returns -1 at the end of the stream, which ends the loop; a read of 0 bytes just
      // goes round again.
      for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
        out.write(buffer, 0, n);
      }
      in.close();
      return out.toByteArray();
    } catch (Exception e) {
      return null;
    } finally {
      // The key is removed on every path, including early returns and exceptions.
      RUNNING.remove(key);
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  public static void cancelRequest(String key) {
    // Removing the entry means a second cancel finds nothing; a key with no running fetch does
    // nothing.
    HttpURLConnection connection = RUNNING.remove(key);
    if (connection != null) {
      connection.disconnect();
    }
  }
}
