package com.belraro.artyfarty.model;

import com.belraro.util.Size;

import java.io.Serializable;

/**
 * width, height and size are stored separately, so setting one does not update the others, and
 * ImageUrlBuilder reads only getSize. toString returns the title, which is null until set.
 */
public abstract class MediaItem implements Serializable {
  private int width;
  private int height;
  private Size size;

  private String title;
  private String url;

  private boolean selected;

  public final int getWidth() {
    return width;
  }

  public final int getHeight() {
    return height;
  }

  public final Size getSize() {
    return size;
  }

  public final String getTitle() {
    return title;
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

  public final void setTitle(String title) {
    this.title = title;
  }

  public final void setUrl(String url) {
    this.url = url;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean value) {
    this.selected = value;
  }

  @Override
  public String toString() {
    return this.title;
  }

}
