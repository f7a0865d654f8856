/*
 * A mutable width and height value, filled through setters.
 */
package com.belraro.util;

import java.io.Serializable;

/**
 * Width and height in pixels; two sizes are equal when both sides are.
 */
public final class Size implements Serializable {
  private int width;
  private int height;

  public final int getWidth() {
    return width;
  }

  public final void setWidth(int width) {
    this.width = width;
  }

  public final int getHeight() {
    return height;
  }

  public final void setHeight(int height) {
    this.height = height;
  }

  public final long getArea() {
    // Widening to long before multiplying keeps large areas exact: 50000 x 50000 gives 2500000000,
    // which is past the int range.
    return (long) width * height;
  }

  @Override
  public final boolean equals(Object other) {
    return other instanceof Size && ((Size) other).width == width && ((Size) other).height == height;
  }

  @Override
  public final int hashCode() {
    // Equal sizes give equal hashes, but changing a side changes the hash of a size already stored
    // in a hash set.
    return 31 * width + height;
  }

  @Override
  public final String toString() {
    return width + " x " + height;
  }
}
