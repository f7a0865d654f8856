package com.belraro.artyfarty.app;

/**
 * Runnable that hides the scroll letter of the given activity.
 */
final class PaintingExpandableListRunner implements Runnable {

    private PaintingExpandableListActivity activity;

    PaintingExpandableListRunner(PaintingExpandableListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PaintingExpandableListActivity.hideLetter(activity);
    }
}
