/*
 * Makes the header visible as its animation starts so the slide-in is drawn; end and repeat are
 * ignored.
 */
package com.belraro.artyfarty.app;

import android.view.View;
import android.view.animation.Animation;

import com.belraro.artyfarty.R;

final class HeaderShowAnimationListener implements Animation.AnimationListener {

    private PaintingActivity activity;

    HeaderShowAnimationListener(PaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.findViewById(R.id.custom_header).setVisibility(View.VISIBLE);
    }
}
