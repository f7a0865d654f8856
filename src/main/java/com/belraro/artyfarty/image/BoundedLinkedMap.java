/*
 * Insertion-ordered map that drops its oldest entry whenever a put leaves it larger than the
 * owner's current maxSize.
 */
package com.belraro.artyfarty.image;

import java.util.LinkedHashMap;
import java.util.Map;

final class BoundedLinkedMap extends LinkedHashMap {
  private ImageCache owner;

  BoundedLinkedMap(ImageCache owner, int maxSize) {
    super(maxSize);
    this.owner = owner;
  }

  @Override
  protected final boolean removeEldestEntry(Map.Entry eldest) {
    return size() > owner.maxSize;
  }

}
