/*
 * Animation listener that, when its animation ends, sets the header view to GONE so it also gives
 * up its layout space; start and repeat events are ignored.
 */
package com.belraro.artyfarty.app;

import android.view.View;
import android.view.animation.Animation;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.logging.AppLog;

final class BarsHideAnimationListener implements Animation.AnimationListener {

    private PaintingActivity activity;

    BarsHideAnimationListener(PaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        AppLog.debug(this.getClass(), "Hiding bars...");
        activity.findViewById(R.id.custom_header).setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
