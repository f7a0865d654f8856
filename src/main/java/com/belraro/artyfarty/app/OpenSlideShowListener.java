/*
 * On click, closes the painting activity's dialog 2 and opens SlideShowActivity at the painting
 * currently shown.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.view.View;

final class OpenSlideShowListener implements View.OnClickListener {

    private PaintingActivity activity;

    OpenSlideShowListener(PaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.removeDialog(2);
        final Intent intent = new Intent(activity.getApplicationContext(), SlideShowActivity.class);
        // The slide show receives the current position under the "index" extra.
        intent.putExtra("index", activity.currentIndex);
        activity.startActivity(intent);
    }
}
