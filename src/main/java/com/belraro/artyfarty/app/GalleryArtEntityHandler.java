/*
 * Message handler for the gallery screen: the parent handler processes every message first, then
 * code 2 makes the button bar visible.
 */
package com.belraro.artyfarty.app;

import android.os.Message;
import android.view.View;

import com.belraro.artyfarty.R;

public final class GalleryArtEntityHandler extends ArtEntityHandler {
    private GalleryArtEntityActivity activity;

    protected GalleryArtEntityHandler(GalleryArtEntityActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        super.handleMessage(message);
        switch(message.what) {
        case 2:
            // arg1 is the slot the bitmap was delivered for; an image for a neighbouring slot
            // leaves the bar as it is.
            if(message.arg1 == this.activity.currentSlot) {
                this.activity.findViewById(R.id.button_bar).setVisibility(View.VISIBLE);
            }
            break;
        }

        // Always reports the message handled, whatever the parent returned.
        return true;
    }
}
