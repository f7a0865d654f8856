/*
 * On its own thread, opens the shown painting's Wikipedia page with an ACTION_VIEW intent, built
 * from the painting's Wikipedia page id taken from the holder's activity.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.net.Uri;

final class WikipediaOpenerThread extends Thread {

    private PaintingDetailsClickListener holder;

    WikipediaOpenerThread(PaintingDetailsClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The page is addressed by its numeric page id through the curid parameter, not by its
        // title.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://en.wikipedia.org/wiki/index.html?curid=" + holder.activity.painting.getWikipediaId()));
        holder.activity.startActivity(intent);
    }

}
