package com.belraro.artyfarty.model;

import java.io.Serializable;

public final class ImageMetadata implements Serializable {
  private String city;
  private String country;
  private String postalCode;
  private String state;
  private String streetAddress;

  public final String getCity() {
    return city;
  }

  public final String getCountry() {
    return country;
  }

  public final String getState() {
    return state;
  }

  public final void setCity(String city) {
    this.city = city;
  }

  public final void setCountry(String country) {
    this.country = country;
  }

  public final void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public final void setState(String state) {
    this.state = state;
  }

  public final void setStreetAddress(String streetAddress) {
    this.streetAddress = streetAddress;
  }

  /**
   * Joins the street address, city and country on separate lines, skipping null parts. The postal
   * code appears only after a city, and the state only in front of a country. Example: street
   * address T, state L and country D give "T\nL D"; all null give "".
   */
  @Override
  public final String toString() {
    StringBuilder s = new StringBuilder();
    if (this.streetAddress != null) {
      s.append(this.streetAddress);
    }
    if (this.city != null) {
      if (s.length() > 0) {
        s.append("\n");
      }
      s.append(this.city);
      if (this.postalCode != null) {
        s.append(" ");
        s.append(this.postalCode);
      }
    }
    if (this.country != null) {
      StringBuilder t = new StringBuilder();
      t.append(this.country);
      if (this.state != null) {
        t.insert(0, " ");
        t.insert(0, this.state);
      }
      if (s.length() > 0) {
        s.append("\n");
      }
      s.append(t.toString());
    }
    return s.toString();
  }
}
