/*
 * Handler for the painting screen. After the parent's handling, it slides the header and button
 * bar in on code 2 for the current slot, and slides them out on code 3.
 */
package com.belraro.artyfarty.app;

import android.os.Message;

import com.belraro.artyfarty.R;

final class PaintingActivityHandler extends ArtEntityHandler {
    private PaintingActivity activity;

    PaintingActivityHandler(PaintingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        super.handleMessage(message);
        switch(message.what) {
        case 2:
            // Slide the bars in once the image for the current slot is shown
            if(message.arg1 == this.activity.currentSlot) {
                this.activity.findViewById(R.id.custom_header).startAnimation(this.activity.slideTopIn);
                this.activity.findViewById(R.id.button_bar).startAnimation(this.activity.slideBottomIn);
            }
            break;
        // The slide-out runs for every code 3 message, with no slot check, bar first and then
        // header.
        case 3:
            this.activity.findViewById(R.id.button_bar).startAnimation(this.activity.slideBottomOut);
            this.activity.findViewById(R.id.custom_header).startAnimation(this.activity.slideTopOut);
        }

        // Always reports the message handled, whatever the parent returned.
        return true;
    }
}
