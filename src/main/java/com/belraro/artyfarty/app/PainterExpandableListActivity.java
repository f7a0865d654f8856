/*
 * Shows painters grouped by initial in an expandable list and sends the user back into the painter
 * viewer. getCursor supplies the initials and getCursorFor supplies the painters for one initial.
 * Clicking a painter and pressing Back both start PainterActivity in the parent
 * ArtEntityActivityGroup with an "index" extra, so the host must be that group type or the casts
 * fail.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.logging.AppLog;

import java.util.List;

/**
 * Displays the painter directory as an expandable list.
 */
public class PainterExpandableListActivity extends GalleryArtEntityExpandableListActivity {

	@Override
	protected final Cursor getCursorFor(String filter) {
		return database.getPaintersByInitial(filter);
	}

	@Override
	protected final Cursor getCursor() {
		return database.getPainterInitials();
	}

	@Override
	protected final int getHeaderResId() {
		return R.string.label_painter_directory;
	}

	@Override
	public void onBackPressed() {
		// Back returns the viewer to itemIndex and then finishes this child, so the list leaves
		// the group instead of staying under the viewer.
		ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
		Intent intent = new Intent(parent, PainterActivity.class);
		intent.putExtra("index", itemIndex);
		parent.startChildActivity(PainterActivity.class.getSimpleName(), intent);
		parent.finishFromChild(this);
	}

	@Override
	public boolean onChildClick(ExpandableListView parentView, View childView, int groupPosition, int childPosition,
			long id) {
		// The row id is read as the painter id. It is narrowed to int, and indexOf below boxes it
		// to Integer, so it matches only Integer entries in the cached list.
		int painterId = (int) id;
		AppLog.debug(getClass(), "Clicked on id: " + id);

		List painterIds = ImageCache.getInstance().getPainterIds();

		ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
		Intent intent = new Intent(getParent(), PainterActivity.class);
		AppLog.debug(getClass(), "Painter index: " + painterIds.indexOf(painterId));
		// The position in the painter id list, not the id, is what the painter view expects; it is
		// -1 if the id is not listed.
		intent.putExtra("index", painterIds.indexOf(painterId));
		parent.startChildActivity(PainterActivity.class.getSimpleName(), intent);
		// Returning true marks the click as handled.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Build.VERSION.SDK is the API level as a string. Below ECLAIR (level 5), a first,
		// non-repeated Back press calls onBackPressed directly. On later levels the key falls
		// through to super.
		int sdkVersion = Integer.parseInt(Build.VERSION.SDK);

		// older platforms have no onBackPressed() dispatch
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && sdkVersion < Build.VERSION_CODES.ECLAIR) {
			onBackPressed();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
