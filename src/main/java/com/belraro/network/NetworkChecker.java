/*
 * Checks connectivity through the system ConnectivityManager and turns a missing or unconnected
 * active network into a checked NetworkException that callers must handle.
 */
package com.belraro.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecker {
  private Context context;

  public NetworkChecker(Context context) {
    this.context = context;
  }

  /**
   * Throws when no network is active and connected.
   */
  public final void checkConnection() throws NetworkException {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager.getActiveNetworkInfo();
    // A null info means there is no active network at all.
    if (info == null || !info.isConnected()) {
      throw new NetworkException("No network connection");
    }
  }
}
