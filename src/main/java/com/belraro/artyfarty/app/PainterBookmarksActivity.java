/*
 * Lists bookmarked painters page by page, keeping a cached count that deletions update so the
 * total needs no new count query. loadMore passes the page and the shared adapter to
 * PainterBookmarkLoadTask. Opening a row starts a PainterActivity child at the painter's position
 * in the painter id list, which is fetched once and kept in painterIds. Pressing back starts one
 * at the index this screen was opened with and finishes this child.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.view.View;

import com.belraro.artyfarty.widget.ItemListAdapter;
import com.belraro.artyfarty.image.ImageCache;

import java.util.List;

public class PainterBookmarksActivity extends ArtEntityBookmarksActivity {

    private List painterIds;
    /**
     * -1 means not yet read. The first getTotalRecords call loads the count from the database and
     * caches it.
     */
    private int bookmarkCount = -1;
    private ItemListAdapter adapter;

    @Override
    protected final int getTotalRecords() {
        if (bookmarkCount == -1) {
            bookmarkCount = database.getPainterBookmarksCount();
        }
        return bookmarkCount;
    }

    @Override
    protected final String getEntityType() {
        return "painter";
    }

    @Override
    protected final void loadMore(View v) {
        (new PainterBookmarkLoadTask(this, page, getAdapter(), v)).execute();
    }

    @Override
    protected final void openEntity(int id) {
        final Intent intent = new Intent(getParent(), PainterActivity.class);
        if (painterIds == null) {
            // The id list is fetched from the cache on the first open only and reused for later
            // rows.
            painterIds = ImageCache.getInstance().getPainterIds();
        }
        // indexOf gives -1 when the id is not in the list PainterActivity pages through.
        intent.putExtra("index", painterIds.indexOf(id));
        final ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
        parent.startChildActivity(PainterActivity.class.getSimpleName(), intent);
    }

    @Override
    protected final ItemListAdapter getAdapter() {
        if (adapter == null) {
            // Created once and reused, so every load task for this screen fills the same adapter.
            adapter = new BookmarkViewBinder(this);
        }
        return adapter;
    }

    @Override
    protected final void removeBookmark(int id) {
        database.deletePainterBookmark(id);
        // Keeps the cached count in step with the delete: with 5 bookmarks read once, one removal
        // makes getTotalRecords return 4 with no query.
        bookmarkCount--;
        super.removeBookmark(id);
    }

    @Override
    protected final void clearAllBookmarks() {
        database.deleteAllPainterBookmarks();
        // Setting 0 rather than -1 means getTotalRecords will not query the count again after
        // clearing.
        bookmarkCount = 0;
        super.clearAllBookmarks();
    }

    @Override
    public void onBackPressed() {
        final ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
        final Intent intent = new Intent(parent, PainterActivity.class);
        intent.putExtra("index", index);
        parent.startChildActivity(PainterActivity.class.getSimpleName(), intent);
        // The record screen is started before this child is finished, so the group always has a
        // child to show.
        parent.finishFromChild(this);
    }

}
