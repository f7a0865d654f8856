package com.belraro.artyfarty.model;

import java.io.Serializable;

public final class ImageMetadata implements Serializable {
  private String artist;
  private String description;
  private String artistUrl;
  private String license;
  private String title;

  public final String getArtist() {
    return artist;
  }

  public final String getDescription() {
    return description;
  }

  public final String getLicense() {
    return license;
  }

  public final void setArtist(String artist) {
    this.artist = artist;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final void setArtistUrl(String artistUrl) {
    this.artistUrl = artistUrl;
  }

  public final void setLicense(String license) {
    this.license = license;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  /**
   * Joins title, artist and description on separate lines, skipping null parts. The artist URL
   * appears only after an artist, and the license only in front of a description. Example: title
   * T, license L and description D give "T\nL D"; all null give "".
   */
  @Override
  public final String toString() {
    StringBuilder s = new StringBuilder();
    if (this.title != null) {
      s.append(this.title);
    }
    if (this.artist != null) {
      if (s.length() > 0) {
        s.append("\n");
      }
      s.append(this.artist);
      if (this.artistUrl != null) {
        s.append(" ");
        s.append(this.artistUrl);
      }
    }
    if (this.description != null) {
      StringBuilder t = new StringBuilder();
      t.append(this.description);
      if (this.license != null) {
        t.insert(0, " ");
        t.insert(0, this.license);
      }
      if (s.length() > 0) {
        s.append("\n");
      }
      s.append(t.toString());
    }
    return s.toString();
  }
}
