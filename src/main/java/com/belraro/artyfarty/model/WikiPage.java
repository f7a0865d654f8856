package com.belraro.artyfarty.model;

import java.io.Serializable;
import java.util.List;

/**
 * title2 and url2 are separate from the inherited title and url, so setting them changes neither
 * getName, getUrl nor toString. pageCount starts at 0.
 */
public final class WikiPage extends MediaItem implements Serializable {
  private String title2;
  private String url2;
  private int pageCount;
  private List links;
  private List categories;
  private String thumbnail;
  private String timestamp;

  public final String getTitle2() {
    return title2;
  }

  public final String getUrl2() {
    return url2;
  }

  public final int getPageCount() {
    return pageCount;
  }

  public final void setPageCount(int pageCount) {
    this.pageCount = pageCount;
  }

  public final List getLinks() {
    return links;
  }

  public final String getThumbnail() {
    return thumbnail;
  }

  public final String getTimestamp() {
    return timestamp;
  }

  public final void setTitle2(String title) {
    this.title2 = title;
  }

  public final void setUrl2(String url) {
    this.url2 = url;
  }

  public final void setCategories(List categories) {
    this.categories = categories;
  }

  public final void setLinks(List links) {
    this.links = links;
  }

  public final void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  public final void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

}
