/*
 * Lists bookmarked paintings a page at a time and opens a chosen one in the painting viewer.
 * loadMore runs PaintingBookmarkLoadTask for the current page into the lazily created adapter. The
 * bookmark count is queried once and then kept current by removeBookmark and clearAllBookmarks, so
 * it is not counted again.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.view.View;

import com.belraro.artyfarty.widget.ItemListAdapter;
import com.belraro.artyfarty.image.ImageCache;

import java.util.List;

/**
 * Lists the bookmarked paintings.
 */
public class PaintingBookmarksActivity extends ArtEntityBookmarksActivity {

	private ItemListAdapter adapter;

	/**
	 * -1 means not yet counted, and getTotalRecords fills it on first use. For example, with 5
	 * bookmarks, one removal makes the count 4 and clearing makes it 0, with no new query.
	 */
	private int bookmarkCount = -1;
	
	private List paintingIds;

	@Override
	protected final void openEntity(int paintingId) {
		Intent intent = new Intent(getParent(), PaintingActivity.class);
		// The painting id list is fetched on the first open and reused afterwards. The position it
		// gives is -1 when the id is absent.
		if (paintingIds == null) {
			// The id list is fetched once and reused for later lookups.
			paintingIds = ImageCache.getInstance().getPaintingIds();
		}
		// The painting view takes a position in the id list; this is -1 if the id is not there.
		intent.putExtra("index", paintingIds.indexOf(paintingId));
		ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
		parent.startChildActivity(PaintingActivity.class.getSimpleName(), intent);
	}

	@Override
	protected final ItemListAdapter getAdapter() {
		if (adapter == null) {
			adapter = new PaintingBookmarkResultBinder(this);
		}
		return adapter;
	}

	@Override
	protected final String getEntityType() {
		return "painting";
	}

	@Override
	protected final int getTotalRecords() {
		if (bookmarkCount == -1) {
			bookmarkCount = database.getPaintingBookmarksCount();
		}
		return bookmarkCount;
	}

	@Override
	public void onBackPressed() {
		// Back restarts the viewer at the base class's index and finishes this bookmarks child.
		ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
		Intent intent = new Intent(parent, PaintingActivity.class);
		intent.putExtra("index", index);
		parent.startChildActivity(PaintingActivity.class.getSimpleName(), intent);
		parent.finishFromChild(this);
	}

	@Override
	protected final void clearAllBookmarks() {
		database.deleteAllPaintingBookmarks();
		bookmarkCount = 0;
		super.clearAllBookmarks();
	}

	@Override
	protected final void removeBookmark(int paintingId) {
		database.deletePaintingBookmark(paintingId);
		// The cached count is lowered before super runs, so it already matches the database when
		// the base class continues.
		bookmarkCount--;
		super.removeBookmark(paintingId);
	}

	@Override
	protected final void loadMore(View view) {
		PaintingBookmarkLoadTask task = new PaintingBookmarkLoadTask(this, page, getAdapter(), view);
		task.execute();
	}
}
