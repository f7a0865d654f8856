package com.belraro.artyfarty.app;

/**
 * Runnable that runs the painter search on the given activity.
 */
final class PaintingExpandableListRunner implements Runnable {

    private PaintingExpandableListActivity activity;

    PaintingExpandableListRunner(PaintingExpandableListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PaintingExpandableListActivity.runPainterSearch(activity);
    }
}
