package com.belraro.artyfarty.model;

import java.io.Serializable;

/**
 * latitude and longitude are plain ints that default to 0, with no bounds enforced.
 */
public final class Offset implements Serializable {
  private int latitude;
  private int longitude;

  public final int getLatitude() {
    return latitude;
  }

  public final void setLatitude(int latitude) {
    this.latitude = latitude;
  }

  public final int getLongitude() {
    return longitude;
  }

  public final void setLongitude(int longitude) {
    this.longitude = longitude;
  }

}
