/*
 * Click listener that removes dialog 0 from the activity group and then finishes the group,
 * closing the screen along with the dialog.
 */
package com.belraro.artyfarty.app;

import android.view.View;

final class CloseAndFinishListener implements View.OnClickListener {
    private ArtEntityActivityGroup group;

    CloseAndFinishListener(ArtEntityActivityGroup group) {
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        this.group.removeDialog(0);
        this.group.finish();
    }
}
