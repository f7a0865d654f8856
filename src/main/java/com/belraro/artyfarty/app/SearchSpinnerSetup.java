/*
 * Switches an ArtEntitySearchActivity from text search to picking a value from a list. The message
 * and search box are hidden, the criterion label and spinner prompt take activity.searchBy, and
 * the given items fill a spinner. The activity itself receives item selections. populate must run
 * after the activity's layout is set, so that views with these ids exist.
 */
package com.belraro.artyfarty.app;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.belraro.artyfarty.R;

import java.util.List;

/**
 * Show items in Spinner.
 *
 */
public final class SearchSpinnerSetup {
  private List items;
  private ArtEntitySearchActivity activity;

  public SearchSpinnerSetup(ArtEntitySearchActivity anActivity, List
	anItems) {
      
	this.activity = anActivity;
    this.items = anItems;
  }
  
  /**
   * Show items in Spinner.
   */
  public final void populate() {
	activity.findViewById(R.id.message).setVisibility(View.GONE);

    TextView searchCriterion = (TextView) activity.
      findViewById(R.id.search_criterion);
    searchCriterion.setText(activity.searchBy);

    activity.findViewById(R.id.search_box).
      setVisibility(View.GONE);

    // Set up and show the spinner
    activity.findViewById(R.id.spinner).
      setVisibility(View.VISIBLE);
    Spinner spinner = (Spinner) activity.findViewById(R.id.spinner);
    spinner.setPrompt(activity.searchBy);
    spinner.setVisibility(View.VISIBLE);
    spinner.setOnItemSelectedListener(activity);
    // The adapter uses the parent activity as its context.
    ArrayAdapter arrayAdapter = new ArrayAdapter(activity.getParent(),
      android.R.layout.simple_spinner_item, items);
    arrayAdapter
      .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
          
    spinner.setAdapter(arrayAdapter);
  }
}
