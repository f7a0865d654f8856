/*
 * Click listener that logs the click and removes the settings activity's dialog 0, so showing it
 * again builds a fresh dialog.
 */
package com.belraro.artyfarty.app;

import android.view.View;

import com.belraro.artyfarty.logging.AppLog;

final class SettingsDialogListener implements View.OnClickListener {
    private SettingsActivity activity;

    SettingsDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppLog.debug(this.getClass(), "Dialog button clicked.");
        this.activity.removeDialog(0);
    }
}
