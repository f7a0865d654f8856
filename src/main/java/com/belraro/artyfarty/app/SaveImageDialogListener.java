package com.belraro.artyfarty.app;

import android.content.DialogInterface;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageUrlBuilder;

final class SaveImageDialogListener implements DialogInterface.OnClickListener {

    final PaintingActivity activity;

    private final ImageUrlBuilder imageUrlBuilder;

    SaveImageDialogListener(PaintingActivity activity, ImageUrlBuilder imageUrlBuilder) {
        super();
        this.activity = activity;
        this.imageUrlBuilder = imageUrlBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.handler.showMessage(R.string.message_saving_image);
        // Gives "painting_42" for entity id 42. Both choices use this as the key.
        final String key = "painting_" + activity.entity.getId();
        // Choice 0 starts PaintingActivityBitmapLoaderThread and any other choice starts
        // PaintingBitmapFetcherThread, so the work runs off the UI thread.
        if (which == 0) {
            final Thread thread = new PaintingActivityBitmapLoaderThread(this, key, imageUrlBuilder);
            thread.start();
        } else {
            final Thread thread = new PaintingBitmapFetcherThread(this, key, imageUrlBuilder);
            thread.start();
        }
    }
}
