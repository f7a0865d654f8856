/*
 * Forwards every touch on the view it is attached to into the activity's gesture detector, and
 * reports the event consumed only when the detector does.
 */
package com.belraro.artyfarty.app;

import android.view.MotionEvent;
import android.view.View;

final class ArtEntityTouchListener implements View.OnTouchListener {
    private ArtEntityActivity activity;

    ArtEntityTouchListener(ArtEntityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.activity.gestureDetector.onTouchEvent(event);
    }
}
