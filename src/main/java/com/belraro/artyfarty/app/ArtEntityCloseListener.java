/*
 * Click listener that removes the activity's dialog 0, so a later showDialog(0) builds the dialog
 * again instead of reusing it.
 */
package com.belraro.artyfarty.app;

import android.view.View;

final class ArtEntityCloseListener implements View.OnClickListener {
    private ArtEntityActivity activity;

    ArtEntityCloseListener(ArtEntityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.removeDialog(0);
    }
}
