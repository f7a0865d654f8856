/*
 * Shows one museum record inside an activity group by filling in the hooks that
 * GalleryArtEntityActivity calls. The loading and bookmark hooks each open an ArtDatabase, run one
 * call and close it. The bookmark hooks also set the flag on the in-memory entity, so the screen
 * matches what is stored. The navigation hooks pass currentIndex as the "index" extra to a search,
 * bookmarks or directory screen through the parent ArtEntityActivityGroup, then finish this child.
 * The home and map buttons open the museum's web site or a map screen that carries the whole
 * record.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.model.MediaItem;
import com.belraro.artyfarty.model.ItemDetails;

import org.apache.commons.lang.StringUtils;

import java.util.List;

public class MuseumActivity extends GalleryArtEntityActivity {

    @Override
    protected final int getLayoutId() {
        return R.layout.museum;
    }

    @Override
    protected final void showEntity(int id, boolean isId) {
        super.showEntity(id, isId);
        // MuseumListLoader gets the same id the base class was just asked to show, so its work
        // concerns the record now on screen.
        new MuseumListLoader(this, id).start();
    }

    @Override
    protected final int getPlaceholderResId() {
        return R.drawable.museum_silhouette;
    }

    @Override
    protected final Handler.Callback createHandlerCallback() {
        return new GalleryArtEntityHandler(this);
    }

    @Override
    protected final void fillRecord(ViewGroup container) {
        // entity is held by the base class; on this screen it has to be an ItemDetails, or this
        // cast throws ClassCastException.
        ItemDetails museum = (ItemDetails) entity;
        final LayoutInflater layoutInflater = getLayoutInflater();

        List museumTypes = museum.getMuseumTypes();
        // The type row appears only when there is at least one type. Types are joined with ", ", so
        // ["Art", "History"] shows as "Art, History".
        if (museumTypes != null && !museumTypes.isEmpty()) {
            // Passing the container with attachToRoot false gives the row the container's layout
            // parameters without attaching it; addView on the next line does the attaching.
            ViewGroup row = (ViewGroup) layoutInflater.inflate(R.layout.details_row, container, false);
            container.addView(row);
            ((TextView) row.findViewById(R.id.name)).setText(R.string.label_museum_type);
            ((TextView) row.findViewById(R.id.value)).setText(StringUtils.join(museumTypes, ", "));
        }

        // The address row is always added, which requires getAddress() to be non-null.
        ViewGroup row = (ViewGroup) layoutInflater.inflate(R.layout.details_row, container, false);
        container.addView(row);
        ((TextView) row.findViewById(R.id.name)).setText(R.string.label_address);
        ((TextView) row.findViewById(R.id.value)).setText(museum.getAddress().toString());
    }

    @Override
    protected final String getEntityType() {
        return "museum";
    }

    @Override
    protected final void addBookmark() {
        final ItemDetails entity = (ItemDetails) this.entity;
        // A new ArtDatabase is opened and closed around the single insert, so no connection is
        // kept between bookmark actions.
        final ArtDatabase database = new ArtDatabase(this.getApplicationContext());
        database.open();
        database.insertMuseumBookmark(entity.getId());
        database.close();
        // Mirrors the stored bookmark on the loaded entity so the screen can show the new state
        // without reloading the record.
        entity.setBookmarked(true);
    }

    @Override
    protected final void removeBookmark() {
        final ItemDetails entity = (ItemDetails) this.entity;
        final ArtDatabase database = new ArtDatabase(this.getApplicationContext());
        database.open();
        database.deleteMuseumBookmark(entity.getId());
        database.close();
        entity.setBookmarked(false);
    }

    @Override
    protected final MediaItem loadEntity(int id) {
        final ArtDatabase database = new ArtDatabase(this.getApplicationContext());
        database.open();
        // The database is closed before the loaded record is handed back to the base class.
        final ItemDetails item = database.getMuseum(id);
        database.close();
        return item;
    }

    @Override
    public final void openSearch() {
        // currentIndex travels as "index"; the search screen sends its own index back in its
        // onBackPressed, so the user returns to a record rather than to the start.
        final Intent search = new Intent(getParent(), MuseumSearchActivity.class);
        search.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        search.putExtra("index", currentIndex);
        final ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
        parent.startChildActivity(MuseumSearchActivity.class.getSimpleName(), search);
        // The search screen is started before this child is finished, so the group always has a
        // child to show.
        parent.finishFromChild(this);
    }

    @Override
    protected final GestureDetector createGestureDetector() {
        return new GestureDetector(new ArtEntityGestureListener(this));
    }

    @Override
    protected final void openBookmarks() {
        final Intent search = new Intent(getParent(), MuseumBookmarksActivity.class);
        search.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
        search.putExtra("index", currentIndex);
        parent.startChildActivity(MuseumBookmarksActivity.class.getSimpleName(), search);
        parent.finishFromChild(this);
    }

    @Override
    protected final int getHelpLayoutId() {
        return R.layout.museums_help;
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; this switch only adds the two museum-specific
        // buttons and ignores every other id.
        super.onClick(view);

        switch (view.getId()) {
        case R.id.home_button:
            final ItemDetails museum = (ItemDetails) entity;
            AppLog.debug(getClass(), "site url: " + museum.getSiteUrl());
            if (museum.getSiteUrl() != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(museum.getSiteUrl())));
            } else {
                // With no site URL, no browser is started; message 0 with the string resource id
                // as arg1 is posted to handler, whose callback decides how to show it.
                final Message message = Message.obtain(handler, 0, R.string.message_no_official_site, 0);
                handler.sendMessage(message);
            }

            break;
        case R.id.map_button:
            final Intent showMap = new Intent(getApplicationContext(), MuseumMapActivity.class);
            // The whole record goes as a serializable extra; MuseumMapActivity reads it back with
            // getSerializableExtra("museum").
            showMap.putExtra("museum", this.entity);
            startActivity(showMap);
            break;
        default:
            // nothing to do here
            break;
        }
    }

    @Override
    protected final List getEntityIds() {
        // The order of this list defines currentIndex; the other museum screens build "index" with
        // indexOf on this same list.
        return ImageCache.getInstance().getMuseumIds();
    }

    @Override
    protected final void openExpandableList() {
        final Intent intent = new Intent(getParent(), MuseumExpandableListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
        intent.putExtra("index", currentIndex);
        parent.startChildActivity(MuseumExpandableListActivity.class.getSimpleName(), intent);
        parent.finishFromChild(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The listeners are attached after super.onCreate, since findViewById finds the buttons
        // only once a layout holding them has been set.
        super.onCreate(savedInstanceState);

        ((ImageButton) findViewById(R.id.home_button)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.map_button)).setOnClickListener(this);
    }

}
