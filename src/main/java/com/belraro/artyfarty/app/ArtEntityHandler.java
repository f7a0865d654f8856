/*
 * Handles UI-thread messages for an ArtEntityActivity: what 1 sets the progress bar's visibility,
 * and what 2 shows a delivered bitmap, slides the flipper in the direction its slot implies, trims
 * old children and records the new index. super.handleMessage runs first for every message, other
 * what values change nothing here, and true is always returned.
 */
package com.belraro.artyfarty.app;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.widget.ViewFlipper;

import com.belraro.artyfarty.R;

public class ArtEntityHandler extends ToastMessageHandler {

    private ArtEntityActivity activity;

    protected ArtEntityHandler(ArtEntityActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // arg1 must be a View visibility constant such as View.VISIBLE or View.GONE, since
                // it goes straight to setVisibility.
                activity.findViewById(R.id.progressbar).setVisibility(msg.arg1);
                break;
            case 2:
                ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.viewflipper);

                Bitmap current = (Bitmap) msg.obj;
                int slot = msg.arg1;
                int index = msg.arg2;
                activity.showBitmap(current);

                // Both directions call showNext; only the chosen animation pair makes the change
                // look forward or backward.
                if (slot == activity.nextSlot) {
                    flipper.setInAnimation(activity.slideInNext);
                    flipper.setOutAnimation(activity.slideOutNext);
                    flipper.showNext();
                } else if (slot == activity.previousSlot) {
                    flipper.setInAnimation(activity.slideInPrev);
                    flipper.setOutAnimation(activity.slideOutPrev);
                    flipper.showNext();
                } else {
                    // No slide direction
                    activity.findViewById(R.id.progressbar).setVisibility(View.INVISIBLE);
                }

                // Remove the views we don't need anymore
                if (flipper.getChildCount() > 2) {
                    // Only one child is removed per message, the earliest attached one at index 0.
                    flipper.removeViewAt(0);
                }
                // Clearing isMoving last marks the move as finished only once the new bitmap is in
                // place.
                activity.currentIndex = index;
                activity.isMoving = false;
                break;
        }
        return true;
    }
}
