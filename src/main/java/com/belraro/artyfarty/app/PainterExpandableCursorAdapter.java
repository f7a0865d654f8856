/*
 * Feeds an expandable list of painters whose children are their paintings. The group cursor passed
 * to the constructor supplies the painter rows. For each group, getChildrenCursor reads that row's
 * _id, asks PaintingExpandableListActivity for a cursor over that painter's paintings, and hands
 * the cursor to the activity to manage. getGroupView adds an expander icon that follows the
 * expanded state.
 */
package com.belraro.artyfarty.app;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorTreeAdapter;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.logging.AppLog;

/**
 * Adapter for EList
 *
 */
public final class PainterExpandableCursorAdapter
  extends SimpleCursorTreeAdapter {

  private PaintingExpandableListActivity activity;

  public PainterExpandableCursorAdapter(
			  PaintingExpandableListActivity anActivity,
			  Context context, Cursor cursor, String[] groupFrom,
			  int[] groupTo, String[] childrenFrom, int[] childrenTo) {
	// The same group layout serves collapsed and expanded groups, so the indicator image is the
	// only visible difference between them.
	super(
	  context, cursor,
	  R.layout.expandable_list_group,
	  R.layout.expandable_list_group, groupFrom, groupTo,
	  R.layout.expandable_list_child,
	  childrenFrom, childrenTo
    );
	
	activity = anActivity;
  }

  @Override
  protected final Cursor getChildrenCursor(Cursor groupCursor) {
	AppLog.debug(PainterExpandableCursorAdapter.class,
	  "cursor: " + groupCursor);

	// The group cursor arrives positioned on the group being expanded and must have an _id column
	// holding the painter id.
	int painterId = groupCursor.getInt(
	  groupCursor.getColumnIndex("_id")
    );
	
	AppLog.debug(PainterExpandableCursorAdapter.class,
	  "painter_id: " + painterId);
	
	Cursor paintingCursor = PaintingExpandableListActivity.getPaintingsCursor(activity, painterId);
	activity.startManagingCursor(paintingCursor);
	
	return paintingCursor;
  }
  
  @Override
  public final View getGroupView(int groupPosition, boolean isExpanded,
      View convertView, ViewGroup parent) {
	
	View v = super.getGroupView(groupPosition, isExpanded,
	  convertView, parent);
	
	ImageView indicator = (ImageView) v.findViewById(R.id.indicator);
	if (isExpanded) {
	  indicator.setImageResource(R.drawable.expander_ic_maximized);
	} else {
	  indicator.setImageResource(R.drawable.expander_ic_minimized);
	}
	
	return v;
  }
}
