/*
 * On click, discards the map activity's dialog 0 so it is removed and not just hidden.
 */
package com.belraro.artyfarty.app;

import android.view.View;

final class RemoveDialogZeroListener implements View.OnClickListener {

    private MuseumMapActivity activity;

    RemoveDialogZeroListener(MuseumMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.removeDialog(0);
    }
}
