/*
 * On click, discards the painting activity's dialog 4, then calls the static
 * PaintingActivity.setWallpaper with that activity.
 */
package com.belraro.artyfarty.app;

import android.view.View;

final class RemoveDialogFourListener implements View.OnClickListener {

    private PaintingActivity activity;

    RemoveDialogFourListener(PaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.removeDialog(4);
        PaintingActivity.setWallpaper(activity);
    }
}
