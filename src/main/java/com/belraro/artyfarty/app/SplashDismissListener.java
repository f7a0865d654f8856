/*
 * Click listener that removes the splash dialog and finishes the splash activity; it starts no
 * other screen.
 */
package com.belraro.artyfarty.app;

import android.view.View;

final class SplashDismissListener implements View.OnClickListener {
    private SplashScreenActivity activity;

    SplashDismissListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.removeDialog(0);
        this.activity.finish();
    }
}
