/*
 * Shows one painter record through the hooks of GalleryArtEntityActivity. fillRecord builds label
 * and value pairs for birth, death and periods, leaves out any pair with nothing to show, and
 * inflates one details row per pair. Loading and bookmarking each open an ArtDatabase for one call
 * and close it, and the bookmark flag is also set on the in-memory WikiPage. The navigation hooks
 * pass currentIndex as "index" to the bookmarks, search and directory screens through the parent
 * group, then finish this child.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.model.MediaItem;
import com.belraro.artyfarty.model.WikiPage;

import org.apache.commons.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PainterActivity extends GalleryArtEntityActivity {

    @Override
    protected final int getLayoutId() {
        return R.layout.painter;
    }

    @Override
    protected final void showEntity(int id, boolean isId) {
        super.showEntity(id, isId);
        // PainterLoader gets the same id the base class was just asked to show, so its work
        // concerns the painter now on screen.
        new PainterLoader(this, id).start();
    }

    @Override
    protected final int getPlaceholderResId() {
        final WikiPage painter = (WikiPage) entity;
        // Gender 0 selects the man silhouette; every other value selects the woman silhouette.
        return painter.getGender() == 0 ? R.drawable.man_silhouette : R.drawable.woman_silhouette;
    }

    @Override
    protected final Handler.Callback createHandlerCallback() {
        return new GalleryArtEntityHandler(this);
    }

    @Override
    protected final void fillRecord(ViewGroup container) {
        WikiPage painter = (WikiPage) entity;
        // Each entry is a two-string array of label and value, and rows appear in the order the
        // entries are added.
        List data = new ArrayList();

        StringBuilder builder = new StringBuilder();

        // date
        if (painter.getDateOfBirth() != null) {
            builder.append(painter.getDateOfBirth());
        }

        // place of birth
        if (painter.getPlaceOfBirth() != null) {
            // The comma is added only when a date is already there: a date and a place give "date,
            // place", and a place alone gives just the place.
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(painter.getPlaceOfBirth());
        }

        // With neither a date nor a place, the born row is left out entirely.
        if (builder.length() > 0) {
            data.add(new String[] { getString(R.string.label_born), builder.toString() });
        }
        // A fresh builder keeps the birth text out of the death row.
        builder = new StringBuilder();

        // date
        if (painter.getDateOfDeath() != null) {
            builder.append(painter.getDateOfDeath());
        }

        // name of death place
        if (painter.getPlaceOfDeath() != null) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(painter.getPlaceOfDeath());
        }

        if (builder.length() > 0) {
            data.add(new String[] { getString(R.string.label_died), builder.toString() });
        }

        // The only check is for null, so an empty list of periods still adds a period row, with an
        // empty value.
        if (painter.getPeriods() != null) {
            data.add(new String[] { getString(R.string.label_period), StringUtils.join(painter.getPeriods(), ", ") });
        }

        final LayoutInflater layoutInflater = getLayoutInflater();

        for (int count = 0; count < data.size(); count++) {

            // Attach is deferred so the row takes the container's layout parameters; addView
            // attaches it.
            ViewGroup row = (ViewGroup) layoutInflater.inflate(R.layout.details_row, container, false);
            container.addView(row);

            String[] aLine = (String[]) data.get(count);
            ((TextView) row.findViewById(R.id.name)).setText(aLine[0]);
            ((TextView) row.findViewById(R.id.value)).setText(aLine[1]);
        }

    }

    @Override
    protected final void addBookmark() {
        final WikiPage entity = (WikiPage) this.entity;
        final ArtDatabase database = new ArtDatabase(this.getApplicationContext());
        database.open();
        // A new ArtDatabase is opened and closed around the single insert, so no connection is
        // kept between bookmark actions.
        database.insertPainterBookmark(entity.getId());
        database.close();
        // Mirrors the stored bookmark on the loaded painter so the screen shows the new state
        // without reloading it.
        entity.setBookmarked(true);
    }

    @Override
    protected final String getEntityType() {
        return "painter";
    }

    @Override
    protected final void removeBookmark() {
        final WikiPage entity = (WikiPage) this.entity;
        final ArtDatabase database = new ArtDatabase(this.getApplicationContext());
        database.open();
        database.deletePainterBookmark(entity.getId());
        database.close();
        entity.setBookmarked(false);
    }

    @Override
    protected final MediaItem loadEntity(int id) {
        final ArtDatabase database = new ArtDatabase(this.getApplicationContext());
        database.open();
        final WikiPage item = database.getPainter(id);
        // The database is closed before the loaded painter is handed back to the base class.
        database.close();
        return item;
    }

    @Override
    protected final GestureDetector createGestureDetector() {
        return new GestureDetector(new ArtEntityGestureListener(this));
    }

    @Override
    protected final void openBookmarks() {
        final Intent search = new Intent(getParent(), PainterBookmarksActivity.class);
        search.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
        search.putExtra("index", currentIndex);
        parent.startChildActivity(PainterBookmarksActivity.class.getSimpleName(), search);
        parent.finishFromChild(this);
    }

    @Override
    public final void openSearch() {
        final Intent search = new Intent(getParent(), PainterSearchActivity.class);
        search.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The search screen sends this index back in its onBackPressed, so the user returns to the
        // same painter.
        search.putExtra("index", currentIndex);

        final ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
        parent.startChildActivity(PainterSearchActivity.class.getSimpleName(), search);
        parent.finishFromChild(this);
    }

    @Override
    protected final List getEntityIds() {
        // Painter screens compute "index" with indexOf on this same list, so both sides must use
        // the same list.
        return ImageCache.getInstance().getPainterIds();
    }

    @Override
    protected final int getHelpLayoutId() {
        return R.layout.painters_help;
    }

    @Override
    protected final void openExpandableList() {
        // This intent is built with the application context, whereas the other navigation hooks
        // build theirs from the parent group.
        final Intent intent = new Intent(getApplicationContext(), PainterExpandableListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
        intent.putExtra("index", currentIndex);
        parent.startChildActivity(PainterExpandableListActivity.class.getSimpleName(), intent);
        parent.finishFromChild(this);
    }

}
