/*
 * Turns a horizontal fling into a move to the next or previous entity of the activity. It reads
 * and writes the activity's isMoving flag and currentIndex, and calls showEntity with the
 * neighbouring index. The isMoving flag blocks a second move from starting while one is already
 * under way. Subclasses call this method and use its return value to tell whether the fling was
 * taken.
 */
package com.belraro.artyfarty.app;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.belraro.artyfarty.logging.AppLog;
import com.belraro.util.DisplayUtils;
import com.belraro.util.Size;

import java.util.List;

public class ArtEntityGestureListener extends GestureDetector.SimpleOnGestureListener {

    private ArtEntityActivity activity;

    protected ArtEntityGestureListener(ArtEntityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        final Size screenSize = DisplayUtils.getScreenSize(activity);
        // A forward swipe moves right to left by more than 40% of the screen width, faster than
        // 200 pixels per second. On a 480-pixel-wide screen that is over 192 pixels.
        if (((e1.getX() - e2.getX()) > (0.4 * screenSize.getWidth())) && (Math.abs(velocityX) > 200)) {
            if (!activity.isMoving) {
                activity.isMoving = true;
                final List records = activity.getEntityIds();
                // At the last entity the flag is cleared again, but the fling is still reported as
                // handled.
                if (activity.currentIndex < records.size() - 1) {
                    AppLog.debug(getClass(), "Moving forwards...");
                    activity.showEntity(activity.currentIndex + 1, false);
                } else {
                    activity.isMoving = false;
                }
                return true;
            }
        } else if (((e2.getX() - e1.getX()) > (0.25 * screenSize.getWidth())) && (Math.abs(velocityX) > 200)) {
            if (!activity.isMoving) {
                activity.isMoving = true;
                if (activity.currentIndex > 0) {
                    AppLog.debug(getClass(), "Moving backwards...");
                    activity.showEntity(activity.currentIndex - 1, false);
                } else {
                    activity.isMoving = false;
                }
                return true;
            }
        }
        // The method also lands here when a move is already in progress, so that fling is not
        // consumed.
        return false;
    }
}
