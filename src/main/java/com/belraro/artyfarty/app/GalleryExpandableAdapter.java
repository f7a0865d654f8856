/*
 * Two-level list adapter that groups entries by initial: each group row comes from the group
 * cursor, and its children come from a cursor the activity builds for that group's initial. Child
 * cursors are handed to the activity to manage, and each group row's indicator image follows its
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

public final class GalleryExpandableAdapter extends SimpleCursorTreeAdapter {
    private GalleryArtEntityExpandableListActivity activity;

    public GalleryExpandableAdapter(GalleryArtEntityExpandableListActivity activity, Context context, Cursor cursor, String[] groupFrom, int[] groupTo, String[] childFrom, int[] childTo) {
        // The same group layout serves collapsed and expanded groups; the expanded state shows
        // only through the indicator image set in getGroupView.
        super(context, cursor, R.layout.expandable_list_group, R.layout.expandable_list_group, groupFrom, groupTo, R.layout.expandable_list_child, childFrom, childTo);
        this.activity = activity;
    }

    @Override
    protected final Cursor getChildrenCursor(Cursor groupCursor) {
        AppLog.debug(this.getClass(), "cursor: " + groupCursor);
        // Reads the current group's initial, for example "M", from the group cursor's initial
        // column and asks the activity for the rows under it.
        String initial = groupCursor.getString(groupCursor.getColumnIndex("initial"));
        AppLog.debug(this.getClass(), "initial: " + initial);
        Cursor childCursor = this.activity.getCursorFor(initial);
        // The activity manages the child cursor, so its lifecycle follows the activity rather than
        // this adapter.
        this.activity.startManagingCursor(childCursor);
        return childCursor;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The parent builds or reuses the row; the indicator is set on every call, so a recycled
        // row never keeps the image of its previous group.
        View groupView = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        ImageView indicator = (ImageView) groupView.findViewById(R.id.indicator);
        if(isExpanded) {
            indicator.setImageResource(R.drawable.expander_ic_maximized);
        } else {
            indicator.setImageResource(R.drawable.expander_ic_minimized);
        }

        return groupView;
    }
}
