/*
 * Animation listener that shows the button bar as its animation starts and, when it ends,
 * schedules message 3 on the activity's handler after a delay taken from the
 * show_painting_only_after preference, unless that preference is NEVER.
 */
package com.belraro.artyfarty.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.logging.AppLog;

final class BarsShowAnimationListener implements Animation.AnimationListener {

    private PaintingActivity activity;

    BarsShowAnimationListener(PaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        String showOnly = prefs.getString("show_painting_only_after", null);

        if (showOnly != null && "NEVER".equals(showOnly)) {
            // Bars stay visible
        } else {
            // The preference holds NEVER, a count of seconds, or nothing; unset gives this 5000 ms
            // default and "10" gives 10 * 1000 = 10000 ms, while any other text makes parseInt
            // throw NumberFormatException.
            long delay = 5000;
            if (showOnly != null) {
                delay = Integer.parseInt(showOnly) * 1000;
            }
            activity.handler.sendEmptyMessageDelayed(3, delay);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        AppLog.debug(this.getClass(), "Showing bars...");
        // Made visible at the start so the bar can be seen while it animates in.
        activity.findViewById(R.id.button_bar).setVisibility(View.VISIBLE);
    }

}
