/*
 * Shows museums as an alphabetic directory. The group rows come from the cursor of initials, and
 * each group's children come from the cursor of museums with that initial. Choosing a child opens
 * MuseumActivity at that museum's position in the cached id list. Pressing back returns to the
 * record at the index this screen was opened with.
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

import java.util.List;

public class MuseumExpandableListActivity extends GalleryArtEntityExpandableListActivity {

    @Override
    protected final Cursor getCursorFor(String letter) {
        return database.getMuseumsByInitial(letter);
    }

    @Override
    protected final Cursor getCursor() {
        return database.getMuseumInitials();
    }

    @Override
    protected final int getHeaderResId() {
        return R.string.label_museum_directory;
    }

    @Override
    public void onBackPressed() {
        final ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
        final Intent intent = new Intent(parent, MuseumActivity.class);
        intent.putExtra("index", itemIndex);
        parent.startChildActivity(MuseumActivity.class.getSimpleName(), intent);
        parent.finishFromChild(this);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        final List ids = ImageCache.getInstance().getMuseumIds();
        final ArtEntityActivityGroup grandParent = (ArtEntityActivityGroup) getParent();
        final Intent intent = new Intent(getParent(), MuseumActivity.class);
        // The row id is used as the museum id and is cast to int, so indexOf looks for a boxed
        // Integer rather than a Long; an id not in the list yields -1.
        intent.putExtra("index", ids.indexOf((int) id));
        grandParent.startChildActivity(MuseumActivity.class.getSimpleName(), intent);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final int sdkVersion = Integer.parseInt(Build.VERSION.SDK);

        boolean result = false;

        // Before Eclair the platform does not call onBackPressed, so the first back press (repeat
        // count 0) is routed to it here; on newer versions super.onKeyDown leaves that call to the
        // platform.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && sdkVersion < Build.VERSION_CODES.ECLAIR) {
            onBackPressed();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
