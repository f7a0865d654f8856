/*
 * Checked exception that NetworkChecker throws when no network is connected.
 */
package com.belraro.network;

public final class NetworkException extends Exception {

  public NetworkException(String message) {
    super(message);
  }
}
