/*
 * Shows a museum on a map, with a dialog that gives its name and address. The record arrives as
 * the "museum" serializable extra. onCreate sets up the map view and a MuseumMapHandler, then
 * passes its own intent to onNewIntent, so a first launch and a later intent take the same path.
 * Each intent that carries a museum starts a LocationThread, and dialog 0 is rebuilt from
 * whichever museum is current.
 */
package com.belraro.artyfarty.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.belraro.artyfarty.R;
import com.belraro.artyfarty.model.ItemDetails;

public class MuseumMapActivity extends MapActivity {

    ItemDetails museum;

    protected MapView mapView;
    Handler handler;

    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.map);

        Window window = getWindow();
        // The window fills the screen width but is only as tall as its content.
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mapView = (MapView) findViewById(R.id.mapview);
        mapView.setBuiltInZoomControls(true);

        // The handler is created before onNewIntent runs, so it exists by the time a
        // LocationThread is started.
        handler = new MuseumMapHandler(this);

        onNewIntent(getIntent());
    }

    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        switch (id) {

        case 0:

            dialog = new Dialog(this);
            // The left-icon feature is requested before the content view is set; the icon drawable
            // is assigned once the content is in place.
            dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);

            dialog.setTitle(R.string.label_address);

            dialog.setCancelable(true);

            // prepare the alert box
            ViewGroup view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alert_dialog, null);
            dialog.setContentView(view);

            // set the message to display
            TextView textView = (TextView) dialog.findViewById(R.id.message);
            // Reads the museum current when the dialog is built; onNewIntent removes the dialog so
            // that a later museum gets a new one.
            textView.setText(museum.getName() + "\n" + museum.getAddress());

            dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_dialog_menu_generic);

            final Button yesButton = (Button) dialog.findViewById(R.id.yes_button);
            // Only one button is shown, relabelled as close; RemoveDialogZeroListener is given the
            // activity to act on.
            yesButton.setVisibility(View.GONE);

            final Button button = (Button) dialog.findViewById(R.id.no_button);
            button.setText(R.string.label_close);

            button.setOnClickListener(new RemoveDialogZeroListener(this));
            break;
        default:
            break;

        }

        // Any id other than 0 returns null, so no dialog is created for it.
        return dialog;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        museum = (ItemDetails) intent.getSerializableExtra("museum");
        // The address dialog of an earlier museum is built again for this one.
        removeDialog(0);

        if (museum != null) {
            LocationThread locationThread = new LocationThread(this);
            locationThread.start();
        }
    }
}
