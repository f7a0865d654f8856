package com.belraro.artyfarty.app;

import android.view.View;
import android.view.animation.Animation;

import com.belraro.artyfarty.R;

/**
 * When the animation ends, hides the gallery activity's progress bar and shows its button bar.
 * Start and repeat events are ignored.
 */
final class GalleryAnimationListener implements Animation.AnimationListener {

    private GalleryArtEntityActivity activity;

    GalleryAnimationListener(GalleryArtEntityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the progress bar's space in the layout, which GONE would give up.
        activity.findViewById(R.id.progressbar).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.button_bar).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
