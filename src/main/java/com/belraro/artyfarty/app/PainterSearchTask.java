package com.belraro.artyfarty.app;

import android.view.View;

import com.belraro.artyfarty.widget.ItemListAdapter;

import java.util.List;

/**
 * Run a search query on a background thread.
 *
 */
final class PainterSearchTask extends SearchResultsTask {
  private PainterSearchActivity activity;
  private int periodId;

  /**
   * @return Searching results.
   */
  @Override
  protected final Object doInBackground(Object... searchCriterials) {
    // The page is only queried when the count is positive. Otherwise the result is null.
    activity.resultCount = activity.database.countPaintersByPeriod(periodId);
      
    List results = null;
      
    if (activity.resultCount > 0) {
      // The offset is page * pageSize. For example, page 2 with pageSize 20 reads rows 40 to 59.
      results = activity.database.getPaintersByPeriod(periodId, 
		    page * pageSize, pageSize);
    }
    
    return results;
  }

  /**
   * Constructor.
   * @param anActivity PainterSearchActivity
   * @param aPeriodId Period Id
   * @param aPage Page
   * @param anAdapter List Adapter
   * @param aContainer Container
   */
  public PainterSearchTask(PainterSearchActivity anActivity, final int aPeriodId, int aPage,
      ItemListAdapter anAdapter, View aContainer) {
	super(anActivity, aPage, anAdapter, aContainer);
	
	this.activity = anActivity;
	this.periodId = aPeriodId;
  }
}
