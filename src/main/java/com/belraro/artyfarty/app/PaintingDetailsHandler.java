/*
 * Shows a loaded painting on the details screen. On code 1 it adds a new image view to the
 * painting container, showing the bitmap from the message or a placeholder when that is null, and
 * hides the progress bar. Other codes get only the parent's handling.
 */
package com.belraro.artyfarty.app;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belraro.artyfarty.R;
import com.belraro.util.DisplayUtils;

final class PaintingDetailsHandler extends ToastMessageHandler {
    private PaintingDetailsActivity activity;

    PaintingDetailsHandler(PaintingDetailsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        super.handleMessage(message);
        switch(message.what) {
        case 1:
            Bitmap bitmap = (Bitmap) message.obj;
            ViewGroup container = (ViewGroup) this.activity.findViewById(R.id.painting);
            // A new view is added on each code 1 message, so a second message adds a second image.
            ImageView imageView = new ImageView(this.activity);
            container.addView(imageView);
            // Height is capped at half the screen, for example 400 pixels on an 800-pixel-high
            // screen; adjustViewBounds keeps the aspect ratio within that cap.
            imageView.setMaxHeight(DisplayUtils.getScreenSize(this.activity.getApplicationContext()).getHeight() / 2);
            imageView.setAdjustViewBounds(true);
            if(bitmap == null) {
                imageView.setImageResource(R.drawable.missing_painting);
            } else {
                imageView.setImageBitmap(bitmap);
            }

            imageView.setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.custom_progressbar).setVisibility(View.GONE);
        }

        return true;
    }
}
