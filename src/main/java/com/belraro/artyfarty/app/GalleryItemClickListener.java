/*
 * Handles a tap on a gallery cell. It opens MainActivity at the tapped painting, but only if the
 * cell's child tagged "painting" is visible. The painting is found by its position in the shared
 * ImageCache id list, passed as the "index" extra along with the tag "painting". When no such
 * child is visible, the tap is only logged.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.model.ImageItem;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    private GalleryArtEntityActivity activity;

    GalleryItemClickListener(GalleryArtEntityActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        AppLog.debug(getClass(), "Thumbnail clicked!!!!");
        final ViewGroup resView = (ViewGroup) view;
        boolean paintingFound = false;
        // The loop stops at the first child that is both tagged "painting" and VISIBLE. A tagged
        // child that is hidden does not count as loaded.
        for (int idx = 0; idx < resView.getChildCount() && !paintingFound; idx++) {
            final View childView = resView.getChildAt(idx);
            if (childView != null && "painting".equals(childView.getTag())) {
                if (childView.getVisibility() == View.VISIBLE) {
                    paintingFound = true;
                }
            }
        }
        if (paintingFound) {
            AppLog.debug(getClass(), "The image is loaded, we can open it in the Paintings section.");
            final Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            // The tapped item's id is boxed so that indexOf matches it against the Integer list.
            // If the id is missing from that list, indexOf gives -1 and that value is what gets
            // sent.
            final Integer paintingId = Integer.valueOf(((ImageItem) parent.getItemAtPosition(pos)).getId());
            intent.putExtra("index", ImageCache.getInstance().getPaintingIds().indexOf(paintingId));
            intent.putExtra("tag", "painting");
            activity.startActivity(intent);
        } else {
            AppLog.debug(getClass(), "The image is not loaded, we cannot open it in the Paintings section.");
        }
    }

}
