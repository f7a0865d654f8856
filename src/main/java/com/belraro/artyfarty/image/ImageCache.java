package com.belraro.artyfarty.image;

import com.belraro.artyfarty.model.MediaItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One shared instance holds the bounded item map and the painting, painter and museum id lists
 * handed to it.
 */
public final class ImageCache {
  private static ImageCache instance = null;

  int maxSize = 200;
  /**
   * maxSize is declared above, so it is already 200 here. The map reads it again on every put.
   */
  private Map cache = new BoundedLinkedMap(this, maxSize);
  private List paintingIds;
  private List painterIds;
  private List museumIds;

  private ImageCache() {}

  public static ImageCache getInstance() {
    if (instance == null) {
      instance = new ImageCache();
    }
    return instance;
  }

  /**
   * The list is kept by reference, so later changes made by the caller show through getPaintingIds.
   */
  public final void setPaintingIds(List paintingIds) {
    this.paintingIds = paintingIds;
  }

  public final List getPaintingIds() {
    return paintingIds;
  }

  public final void setPainterIds(List painterIds) {
    this.painterIds = painterIds;
  }

  public final List getPainterIds() {
    return painterIds;
  }

  public final void setMuseumIds(List museumIds) {
    this.museumIds = museumIds;
  }

  public final List getMuseumIds() {
    return museumIds;
  }

  public final boolean contains(String key) {
    return this.cache.containsKey(key);
  }

  /**
   * Returns null both for a missing key and for a key stored with a null item.
   */
  public final MediaItem get(String key) {
    return (MediaItem) this.cache.get(key);
  }

  public final void put(String key, MediaItem item) {
    this.cache.put(key, item);
  }

  /**
   * A null prefix throws NullPointerException as soon as the map holds any key.
   */
  public final void removeByPrefix(String prefix) {
    // Collect the matching keys first so the map is not modified while iterating
    List keys = new ArrayList();
    Iterator it = this.cache.keySet().iterator();
    String key;
    while (it.hasNext()) {
      key = (String) it.next();
      if (key.startsWith(prefix)) {
        keys.add(key);
      }
    }
    it = keys.iterator();
    while (it.hasNext()) {
      key = (String) it.next();
      this.cache.remove(key);
    }
  }
}
