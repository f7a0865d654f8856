package com.belraro.artyfarty.model;

import com.belraro.util.Size;

import java.io.Serializable;
import java.util.List;

/**
 * The painting's own size is kept apart from the inherited image size that getSize returns.
 */
public final class ImageItem extends MediaItem implements Serializable {
  private List tags;
  private String dateBegun;
  private String caption;
  private List categories;
  private List links;
  private Size paintingSize;
  private List extras;
  private ItemDetails details;

  public final List getTags() {
    return tags;
  }

  public final String getDateBegun() {
    return dateBegun;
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

  public final Size getPaintingSize() {
    return paintingSize;
  }

  public final List getExtras() {
    return extras;
  }

  public final ItemDetails getDetails() {
    return details;
  }

  public final void setTags(List tags) {
    this.tags = tags;
  }

  public final void setDateBegun(String dateBegun) {
    this.dateBegun = dateBegun;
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

  public final void setPaintingSize(Size size) {
    this.paintingSize = size;
  }

  public final void setExtras(List extras) {
    this.extras = extras;
  }

  public final void setDetails(ItemDetails details) {
    this.details = details;
  }

}
