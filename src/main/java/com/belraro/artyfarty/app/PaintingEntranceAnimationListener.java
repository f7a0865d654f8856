/*
 * When the entrance animation ends, hides the progress bar and starts the bars' slide-in
 * animations, the button bar from the bottom and the header from the top.
 */
package com.belraro.artyfarty.app;

import android.view.View;
import android.view.animation.Animation;

import com.belraro.artyfarty.R;

final class PaintingEntranceAnimationListener implements Animation.AnimationListener {

    private PaintingActivity activity;

    PaintingEntranceAnimationListener(PaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.findViewById(R.id.progressbar).setVisibility(View.INVISIBLE);
        // Both slide animations are fields of the activity, so each call reuses the same Animation
        // objects.
        activity.findViewById(R.id.button_bar).startAnimation(activity.slideBottomIn);
        activity.findViewById(R.id.custom_header).startAnimation(activity.slideTopIn);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
