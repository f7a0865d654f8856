/*
 * Lets the user pick a frame for a painting home screen widget from a gallery. The result is set
 * to cancelled first, so leaving without confirming cancels the widget's placement, and an intent
 * without a valid widget id finishes the activity. Selecting an item records its position and
 * updates a counter. Clicking an item opens a yes/no confirmation dialog whose buttons hand off to
 * the save and close listeners.
 */
package com.belraro.artyfarty.app;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.appwidget.WidgetPreferences;

public class PaintingWidgetConfigActivity extends Activity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	/**
	 * Zero-based gallery position, updated on every selection.
	 */
	int selectedPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		setContentView(R.layout.frame_picker);
		Gallery gallery = (Gallery) findViewById(R.id.gallery);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// Without a widget id from the launching intent there is no widget to configure.
		if (this.widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}

		gallery.setAdapter(new WidgetPaintingListAdapter(this));
		gallery.setOnItemClickListener(this);
		gallery.setOnItemSelectedListener(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only dialog id 0 is built; any other id returns null.
		switch (id) {
			case 0:
				dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
				dialog.setTitle(R.string.title_set_painting_frame);
				dialog.setCancelable(true);
				ViewGroup vg = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alert_dialog, null);
				((TextView)vg.findViewById(R.id.message)).setText(R.string.message_set_painting_frame_confirmation);
				dialog.setContentView(vg);
				dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_dialog_menu_generic);
				Button yesButton = (Button) dialog.findViewById(R.id.yes_button);
				yesButton.setText(R.string.label_yes);
				yesButton.setOnClickListener(new WidgetConfigSaveListener(this));
				Button noButton = (Button) dialog.findViewById(R.id.no_button);
				noButton.setText(R.string.label_no);
				noButton.setOnClickListener(new WidgetConfigCloseListener(this));
				break;
		}
		return dialog;
	}

	@Override
	public void onItemClick(AdapterView view, View v, int position, long id) {
		// The managed dialog is created on first use and then reused.
		this.showDialog(0);
	}

	@Override
	public void onItemSelected(AdapterView view, View v, int position, long id) {
		this.selectedPosition = position;
		((TextView)findViewById(R.id.footer)).setText(String.valueOf(position + 1) + " of " + (WidgetPreferences.frameDrawables.length + 1));
	}

	@Override
	public void onNothingSelected(AdapterView view) {
	}

}
