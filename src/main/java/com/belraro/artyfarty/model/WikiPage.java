/*
 * Holds a person's biography on top of MediaItem: dates and places of birth and death, gender,
 * periods and nationalities. Setters store the given references, and the strings and lists stay
 * null until set.
 */
package com.belraro.artyfarty.model;

import java.io.Serializable;
import java.util.List;

/**
 * The dates and places of birth and death are separate from the inherited name and url, so setting
 * them changes neither getName, getUrl nor toString. gender starts at 0.
 */
public final class WikiPage extends MediaItem implements Serializable {
  /**
   * Dates are kept as the strings given, with no parsing or format check, so any text is accepted.
   */
  private String dateOfBirth;
  private String dateOfDeath;
  private int gender;
  /**
   * A raw list held apart from ImageItem's periods, with no element type checked.
   */
  private List periods;
  private List nationalities;
  /**
   * Places are free text as well, stored exactly as set.
   */
  private String placeOfBirth;
  private String placeOfDeath;

  public final String getDateOfBirth() {
    return dateOfBirth;
  }

  public final String getDateOfDeath() {
    return dateOfDeath;
  }

  public final int getGender() {
    return gender;
  }

  public final void setGender(int gender) {
    this.gender = gender;
  }

  public final List getPeriods() {
    return periods;
  }

  public final String getPlaceOfBirth() {
    return placeOfBirth;
  }

  public final String getPlaceOfDeath() {
    return placeOfDeath;
  }

  public final void setDateOfBirth(String dateOfBirth) {
    this.dateOfBirth = dateOfBirth;
  }

  public final void setDateOfDeath(String dateOfDeath) {
    this.dateOfDeath = dateOfDeath;
  }

  public final void setNationalities(List nationalities) {
    this.nationalities = nationalities;
  }

  public final void setPeriods(List periods) {
    this.periods = periods;
  }

  public final void setPlaceOfBirth(String placeOfBirth) {
    this.placeOfBirth = placeOfBirth;
  }

  public final void setPlaceOfDeath(String placeOfDeath) {
    this.placeOfDeath = placeOfDeath;
  }

}
