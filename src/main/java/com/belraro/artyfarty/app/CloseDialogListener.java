/*
 * Click listener that only removes dialog 0 from the activity group; the group itself stays open.
 */
package com.belraro.artyfarty.app;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
    private ArtEntityActivityGroup group;

    CloseDialogListener(ArtEntityActivityGroup group) {
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        this.group.removeDialog(0);
    }
}
