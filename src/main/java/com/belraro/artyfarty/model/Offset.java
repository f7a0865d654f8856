package com.belraro.artyfarty.model;

import java.io.Serializable;

/**
 * x and y are plain ints that default to 0, with no bounds enforced.
 */
public final class Offset implements Serializable {
  private int x;
  private int y;

  public final int getX() {
    return x;
  }

  public final void setX(int x) {
    this.x = x;
  }

  public final int getY() {
    return y;
  }

  public final void setY(int y) {
    this.y = y;
  }

}
