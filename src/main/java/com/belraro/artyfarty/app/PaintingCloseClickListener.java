/*
 * Click listener that removes dialog 4 from the activity, so a later showDialog(4) builds it anew
 * through onCreateDialog.
 */
package com.belraro.artyfarty.app;

import android.view.View;

final class PaintingCloseClickListener implements View.OnClickListener {

    private PaintingActivity activity;

    PaintingCloseClickListener(PaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.removeDialog(4);
    }
}
