/*
 * Hosts the museum screens as child activities and, when created, starts MuseumActivity as the
 * first child under its simple class name.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.os.Bundle;

import com.belraro.artyfarty.logging.AppLog;

public class MuseumActivityGroup extends ArtEntityActivityGroup {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.info(getClass(), "Creating museum activity group...");
        super.onCreate(savedInstanceState);

        this.startChildActivity(MuseumActivity.class.getSimpleName(), new Intent(this, MuseumActivity.class));
    }
}
