/*
 * Hosts the painter screens as child activities and, when created, starts PainterActivity as the
 * first child under its simple class name.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.os.Bundle;

import com.belraro.artyfarty.logging.AppLog;

public class PainterActivityGroup extends ArtEntityActivityGroup {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.info(getClass(), "Creating painter activity group...");
        super.onCreate(savedInstanceState);

        this.startChildActivity(PainterActivity.class.getSimpleName(), new Intent(this, PainterActivity.class));
    }
}
