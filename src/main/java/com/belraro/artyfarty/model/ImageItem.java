/*
 * Holds a painting's details on top of MediaItem: genres, begun and completed dates, media,
 * painters, periods, its physical size and its museum as an ItemDetails. Each setter keeps the
 * reference it is given, and every field stays null until set.
 */
package com.belraro.artyfarty.model;

import com.belraro.util.Size;

import java.io.Serializable;
import java.util.List;

/**
 * The painting's own size is kept apart from the inherited image size that getSize returns.
 */
public final class ImageItem extends MediaItem implements Serializable {
  /**
   * The lists are raw, so their element type is not checked here and depends on whoever fills
   * them.
   */
  private List artGenres;
  private String dateBegun;
  private String dateCompleted;
  private List media;
  private List painters;
  private Size paintingSize;
  private List periods;
  /**
   * The museum is itself a MediaItem, so it carries its own id, name, url and size.
   */
  private ItemDetails museum;

  public final List getArtGenres() {
    return artGenres;
  }

  public final String getDateBegun() {
    return dateBegun;
  }

  public final String getDateCompleted() {
    return dateCompleted;
  }

  public final List getMedia() {
    return media;
  }

  public final List getPainters() {
    return painters;
  }

  public final Size getPaintingSize() {
    return paintingSize;
  }

  public final List getPeriods() {
    return periods;
  }

  public final ItemDetails getMuseum() {
    return museum;
  }

  public final void setArtGenres(List artGenres) {
    this.artGenres = artGenres;
  }

  public final void setDateBegun(String dateBegun) {
    this.dateBegun = dateBegun;
  }

  public final void setDateCompleted(String dateCompleted) {
    this.dateCompleted = dateCompleted;
  }

  public final void setMedia(List media) {
    this.media = media;
  }

  public final void setPainters(List painters) {
    this.painters = painters;
  }

  public final void setPaintingSize(Size size) {
    this.paintingSize = size;
  }

  public final void setPeriods(List periods) {
    this.periods = periods;
  }

  public final void setMuseum(ItemDetails museum) {
    this.museum = museum;
  }

}
