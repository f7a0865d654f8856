package com.belraro.artyfarty.model;

import com.belraro.util.Size;

import java.io.Serializable;

/**
 * width, height and size are stored separately, so setting one does not update the others, and
 * ImageUrlBuilder reads only getSize. toString returns the name, which is null until set.
 */
public abstract class MediaItem implements Serializable {
  private int id;
  private int wikipediaId;
  private int width;
  private int height;
  private Size size;

  private String name;
  private String url;

  private boolean bookmarked;

  public final int getId() {
    return id;
  }

  public final void setId(int id) {
    this.id = id;
  }

  /**
   * The English Wikipedia page id of the article on this item, or 0 when there is none.
   */
  public final int getWikipediaId() {
    return wikipediaId;
  }

  public final void setWikipediaId(int wikipediaId) {
    this.wikipediaId = wikipediaId;
  }

  public final int getWidth() {
    return width;
  }

  public final int getHeight() {
    return height;
  }

  public final Size getSize() {
    return size;
  }

  public final String getName() {
    return name;
  }

  public final String getUrl() {
    return url;
  }

  public final void setWidth(int width) {
    this.width = width;
  }

  public final void setHeight(int height) {
    this.height = height;
  }

  public final void setSize(Size size) {
    this.size = size;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setUrl(String url) {
    this.url = url;
  }

  public final boolean isBookmarked() {
    return bookmarked;
  }

  public final void setBookmarked(boolean value) {
    this.bookmarked = value;
  }

  @Override
  public String toString() {
    return this.name;
  }

}
