/*
 * When the slide-out animation ends, removes the painting activity's button bar from the layout.
 */
package com.belraro.artyfarty.app;

import android.view.View;
import android.view.animation.Animation;

import com.belraro.artyfarty.R;

final class HideButtonBarListener implements Animation.AnimationListener {

    private PaintingActivity activity;

    HideButtonBarListener(PaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // This waits for the animation to end so the slide stays visible. GONE, unlike INVISIBLE,
        // also frees the bar's space in the layout.
        activity.findViewById(R.id.button_bar).setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
