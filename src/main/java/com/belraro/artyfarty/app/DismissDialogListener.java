/*
 * Closes the painting activity's dialog 2 on click, using removeDialog so the dialog is discarded
 * and not just hidden.
 */
package com.belraro.artyfarty.app;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

    private PaintingActivity activity;

    DismissDialogListener(PaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.removeDialog(2);
    }
}
