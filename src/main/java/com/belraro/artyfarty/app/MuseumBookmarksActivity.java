/*
 * Lists bookmarked museums page by page and keeps a cached bookmark count up to date on deletions,
 * so the paging total needs no new query. loadMore hands the current page and the shared adapter
 * to MuseumBookmarksTask. Opening a row and pressing back both start a MuseumActivity child: the
 * first at the museum's position in the cached id list, the second at the index this screen was
 * opened with.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.view.View;

import com.belraro.artyfarty.widget.ItemListAdapter;
import com.belraro.artyfarty.image.ImageCache;

public class MuseumBookmarksActivity extends ArtEntityBookmarksActivity {

    /**
     * -1 means not yet read. The first getTotalRecords call loads the count from the database,
     * and that value is cached from then on.
     */
    int bookmarkCount = -1;
    private ItemListAdapter adapter;

    @Override
    protected final int getTotalRecords() {
        if (bookmarkCount == -1) {
            bookmarkCount = database.getMuseumBookmarksCount();
        }
        return bookmarkCount;
    }

    @Override
    protected final String getEntityType() {
        return "museum";
    }

    @Override
    protected final void loadMore(View v) {
        (new MuseumBookmarksTask(this, page, getAdapter(), v)).execute();
    }

    @Override
    protected final void openEntity(int id) {
        final Intent intent = new Intent(getParent(), MuseumActivity.class);
        // indexOf gives -1 for an id that is not in the list MuseumActivity pages through.
        intent.putExtra("index", ImageCache.getInstance().getMuseumIds().indexOf(id));
        final ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
        parent.startChildActivity(MuseumActivity.class.getSimpleName(), intent);
    }

    @Override
    protected final ItemListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MuseumBookmarkResultBinder(this);
        }
        return adapter;
    }

    @Override
    protected final void removeBookmark(int id) {
        database.deleteMuseumBookmark(id);
        // Keeps the cached count in step with the delete: after a count of 3 has been read, one
        // removal makes getTotalRecords return 2 with no query.
        bookmarkCount--;
        super.removeBookmark(id);
    }

    @Override
    protected final void clearAllBookmarks() {
        database.deleteAllMuseumBookmarks();
        // Setting 0 rather than -1 means getTotalRecords will not query the count again after
        // clearing.
        bookmarkCount = 0;
        super.clearAllBookmarks();
    }

    @Override
    public void onBackPressed() {
        final ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
        final Intent intent = new Intent(parent, MuseumActivity.class);
        intent.putExtra("index", index);
        parent.startChildActivity(MuseumActivity.class.getSimpleName(), intent);
        // The record screen is started before this child is finished, so the group always has a
        // child to show.
        parent.finishFromChild(this);
    }

}
