/*
 * Click listener that removes the splash dialog and starts a splash painting loader thread for the
 * activity.
 */
package com.belraro.artyfarty.app;

import android.view.View;

final class SplashStartListener implements View.OnClickListener {
    private SplashScreenActivity activity;

    SplashStartListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.removeDialog(0);
        (new SplashPaintingLoader(this.activity)).start();
    }
}
