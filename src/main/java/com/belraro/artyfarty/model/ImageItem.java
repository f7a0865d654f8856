package com.belraro.artyfarty.model;

import com.belraro.util.Size;

import java.io.Serializable;
import java.util.List;

/**
 * isSelected and setSelected use selected2, so the inherited selected flag is never read or
 * written for this type. setSize3 stores size2, which is separate from the inherited size that
 * getSize returns.
 */
public final class ImageItem extends MediaItem implements Serializable {
  private List tags;
  private String name;
  private String caption;
  private List categories;
  private List links;
  private Size size2;
  private List extras;
  private ItemDetails details;
  private boolean selected2;

  public final List getTags() {
    return tags;
  }

  public final String getName() {
    return name;
  }

  public final String getCaption() {
    return caption;
  }

  public final List getCategories() {
    return categories;
  }

  public final List getLinks() {
    return links;
  }

  public final Size getSize2() {
    return size2;
  }

  public final List getExtras() {
    return extras;
  }

  @Override
  public final boolean isSelected() {
    return selected2;
  }

  public final ItemDetails getDetails() {
    return details;
  }

  public final void setTags(List tags) {
    this.tags = tags;
  }

  @Override
  public final void setSelected(boolean selected) {
    selected2 = selected;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setCaption(String caption) {
    this.caption = caption;
  }

  public final void setCategories(List categories) {
    this.categories = categories;
  }

  public final void setLinks(List links) {
    this.links = links;
  }

  public final void setSize3(Size size) {
    this.size2 = size;
  }

  public final void setExtras(List extras) {
    this.extras = extras;
  }

  public final void setDetails(ItemDetails details) {
    this.details = details;
  }

}
