package com.belraro.artyfarty.model;

import java.io.Serializable;
import java.util.List;

/**
 * Setters keep the given references, so the museum types list stays shared with the caller. Every
 * field is null until set.
 */
public final class ItemDetails extends MediaItem implements Serializable {
  private ImageMetadata address;
  private List museumTypes;
  private String siteUrl;
  private Offset location;

  public final ImageMetadata getAddress() {
    return address;
  }

  public final List getMuseumTypes() {
    return museumTypes;
  }

  public final String getSiteUrl() {
    return siteUrl;
  }

  public final void setAddress(ImageMetadata address) {
    this.address = address;
  }

  public final void setMuseumTypes(List museumTypes) {
    this.museumTypes = museumTypes;
  }

  public final void setSiteUrl(String siteUrl) {
    this.siteUrl = siteUrl;
  }

  public final Offset getLocation() {
    return location;
  }

  public final void setLocation(Offset location) {
    this.location = location;
  }

}
