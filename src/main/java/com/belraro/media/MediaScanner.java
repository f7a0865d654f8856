/*
 * Drives one media scan through the connection's callbacks: connect starts the binding,
 * onMediaScannerConnected asks for the file's absolute path to be scanned, and onScanCompleted
 * closes the connection.
 */
package com.belraro.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Scans one file into the media store: connect, scan once connected, disconnect when done.
 */
public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
  private File file;
  private MediaScannerConnection connection;

  public MediaScanner(Context context, File file) {
    this.file = file;
    this.connection = new MediaScannerConnection(context, this);
  }

  public final void connect() {
    connection.connect();
  }

  @Override
  public final void onMediaScannerConnected() {
    // A null MIME type lets the scanner infer the type from the file.
    connection.scanFile(file.getAbsolutePath(), null);
  }

  @Override
  public final void onScanCompleted(String path, Uri uri) {
    connection.disconnect();
  }
}
