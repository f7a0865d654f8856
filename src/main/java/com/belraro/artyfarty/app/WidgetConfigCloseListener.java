/*
 * Click listener that removes dialog 0 from the widget configuration activity; the activity stays
 * open and no result is set.
 */
package com.belraro.artyfarty.app;

import android.view.View;

final class WidgetConfigCloseListener implements View.OnClickListener {
    private PaintingWidgetConfigActivity activity;

    WidgetConfigCloseListener(PaintingWidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.removeDialog(0);
    }
}
