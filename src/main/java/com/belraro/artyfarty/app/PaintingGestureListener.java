/*
 * Adds the painting screen's own gestures on top of the base swipe handling. A double tap opens
 * the zoom view, a long press opens dialog 2, and a single tap slides the header and button bar in
 * or out. A fling cancels any pending handler message 3 and, when the base class accepts it, hides
 * both bars at once. The "show_painting_only_after" preference set to NEVER keeps the bars from
 * being hidden by a tap.
 */
package com.belraro.artyfarty.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.belraro.artyfarty.R;

final class PaintingGestureListener extends ArtEntityGestureListener {

    private PaintingActivity activity;

    PaintingGestureListener(PaintingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        activity.openZoom();
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // Taps are ignored while a move between entities is in progress.
        if (!activity.isMoving) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            // A missing preference gives null, which counts as not NEVER.
            final String whenToDisappear = preferences.getString("show_painting_only_after", null);
            if (!"NEVER".equals(whenToDisappear)) {
                if (activity.handler.hasMessages(3)) {
                    activity.handler.removeMessages(3);
                }
            }
            // A bar that is not VISIBLE slides in. A visible bar slides out unless the preference
            // is NEVER, so under NEVER a tap can only show the bars.
            if (activity.findViewById(R.id.button_bar).getVisibility() != View.VISIBLE) {
                activity.findViewById(R.id.button_bar).startAnimation(activity.slideBottomIn);
            } else {
                if (!"NEVER".equals(whenToDisappear)) {
                    activity.findViewById(R.id.button_bar).startAnimation(activity.slideBottomOut);
                }
            }
            if (activity.findViewById(R.id.custom_header).getVisibility() != View.VISIBLE) {
                activity.findViewById(R.id.custom_header).startAnimation(activity.slideTopIn);
            } else {
                if (!"NEVER".equals(whenToDisappear)) {
                    activity.findViewById(R.id.custom_header).startAnimation(activity.slideTopOut);
                }
            }
        }
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        // Dialog 2 is the one that DismissDialogListener and OpenSlideShowListener remove.
        activity.showDialog(2);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Pending message 3 is cancelled on every fling, whatever the preference says.
        if (activity.handler.hasMessages(3)) {
            activity.handler.removeMessages(3);
        }
        final boolean fling = super.onFling(e1, e2, velocityX, velocityY);
        if (fling) {
            // The bars are hidden at once with GONE and no animation, and only when the base class
            // actually starts a move.
            activity.findViewById(R.id.button_bar).setVisibility(View.GONE);
            activity.findViewById(R.id.custom_header).setVisibility(View.GONE);
        }
        return fling;
    }
}
