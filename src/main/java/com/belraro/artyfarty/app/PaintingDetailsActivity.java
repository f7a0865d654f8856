/*
 * Shows one painting, passed in an intent, as a table of labelled detail rows followed by a list
 * of links for further reading about the painting, its painters and its museum. onCreate opens the
 * database and hands the launch intent to onNewIntent. onNewIntent empties and rebuilds both
 * tables from the painting's fields, so each new intent replaces what was shown, and it then
 * starts an image loader thread. Back navigation swaps this screen for a PaintingActivity inside
 * the parent activity group, positioned at the painting's index in the cached id list.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.artyfarty.model.ItemDetails;
import com.belraro.artyfarty.model.WikiPage;
import com.belraro.util.Size;

import org.apache.commons.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaintingDetailsActivity extends BaseActivity {

	/**
	 * Set by onNewIntent and read by onBackPressed to find the painting's index, so back
	 * navigation needs at least one intent to have been handled.
	 */
	ImageItem painting;
	private ItemDetails museum;
	/**
	 * Raw list whose elements are cast to WikiPage wherever they are read.
	 */
	private List painters;
	private ArtDatabase database;
	
	@Override
	protected final Handler.Callback createHandlerCallback() {
		return new PaintingDetailsHandler(this);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.painting_details);
		// Opened before the first intent is handled and closed only in onDestroy, so it stays open
		// for the activity's whole life.
		database = new ArtDatabase(this);
		database.open();
		onNewIntent(getIntent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
	}

	@Override
	public void onBackPressed() {
		ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
		Intent intent = new Intent(parent, PaintingActivity.class);
		// indexOf gives -1 when the painting's id is not in the cached list, and that -1 is passed
		// on as the index.
		int index = ImageCache.getInstance().getPaintingIds().indexOf(Integer.valueOf(painting.getId()));
		intent.putExtra("index", index);
		parent.startChildActivity(PaintingActivity.class.getSimpleName(), intent);
		// The sibling activity is started before this child is finished, so the group never holds
		// an empty slot.
		parent.finishFromChild(this);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown for this screen.
		return false;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// The intent must carry a painting extra, because its painters are read on the next line.
		painting = (ImageItem) intent.getSerializableExtra("painting");
		painters = painting.getPainters();
		museum = painting.getMuseum();
		List<String[]> detailsData = new ArrayList<String[]>();
		if (painting.getName() != null) 
			detailsData.add(new String[] {getString(R.string.label_title), painting.getName()});
		if (painters != null && !painters.isEmpty()) {
			List<String> labels = new ArrayList<String>();
			for (WikiPage painter : (List<WikiPage>)painters) {
				// Names stored as "Last, First" are turned around, split at the first ", " only;
				// for example "Gogh, Vincent van" gives "Vincent van Gogh". A name without ", " is
				// used unchanged.
				if (StringUtils.contains(painter.getName(), ", ")) {
					String firstName = StringUtils.substringAfter(painter.getName(), ", ");
					String lastName = StringUtils.substringBefore(painter.getName(), ", ");
					// A first name ending in an apostrophe is joined to the last name without a
					// space.
					if (firstName.endsWith("'")) {
						labels.add(firstName + lastName);
					} else {
						labels.add(firstName + " " + lastName);
					}
				} else labels.add(painter.getName());
			}
			detailsData.add(new String[] {getString(R.string.label_painter), StringUtils.join(labels, ", ")});
		}
		// The dates begun and completed share one row and are joined by " - " only when both are
		// present, e.g. "A" and "B" give "A - B".
		StringBuilder builder = new StringBuilder();
		if (painting.getDateBegun() != null) builder.append(painting.getDateBegun());
		if (painting.getDateCompleted() != null) {
			if (builder.length() > 0) builder.append(" - ");
			builder.append(painting.getDateCompleted());
		}
		if (builder.length() > 0) detailsData.add(new String[] {getString(R.string.label_date), builder.toString()});
		
		List periods = painting.getPeriods();
		if (periods != null && !periods.isEmpty()) {
			detailsData.add(new String[] {getString(R.string.label_period), StringUtils.join(periods, ", ")});
		}

		List media = painting.getMedia();
		if (media != null && !media.isEmpty()) {
			detailsData.add(new String[] {getString(R.string.label_medium), StringUtils.join(media, ", ")});
		}
		
		List artGenres = painting.getArtGenres();
		if (artGenres != null && !artGenres.isEmpty()) {
			detailsData.add(new String[] {getString(R.string.label_art_genre), StringUtils.join(artGenres, ", ")});
		}
		
		Size size = painting.getPaintingSize();
		// The row appears only when both sides are positive; height 73 and width 92 give "73 x
		// 92", and a zero on either side drops the row.
		if (size != null && size.getHeight() > 0 && size.getWidth() > 0) {
			detailsData.add(new String[] {getString(R.string.label_dimensions), size.getHeight() + " x " + size.getWidth()});
		}
		
		if (museum != null) {
			detailsData.add(new String[] {getString(R.string.label_museum), museum.getName()});
		}

		ViewGroup tableLayout = (ViewGroup) findViewById(R.id.painting_table);
		// A later intent replaces the rows of the painting shown before.
		tableLayout.removeAllViews();
		LayoutInflater inflater = getLayoutInflater();
		for (int i = 0; i < detailsData.size(); i++) {
			String[] entry = detailsData.get(i);
			View layout = inflater.inflate(R.layout.details_row, tableLayout, false);
			((TextView)layout.findViewById(R.id.name)).setText(entry[0]);
			((TextView)layout.findViewById(R.id.value)).setText(entry[1]);
			// The last row hides its spacer, so no gap is left below the table.
			if (i == detailsData.size() - 1) layout.findViewById(R.id.spacer).setVisibility(View.GONE);
			tableLayout.addView(layout);
		}
		// The header is shown even when no detail row was added.
		findViewById(R.id.painting_details_header).setVisibility(View.VISIBLE);

		ViewGroup exploreTableLayout = (ViewGroup) findViewById(R.id.more_to_explore_table);
		exploreTableLayout.removeAllViews();
		// The painting link needs a nonzero article id, while painter links need a positive one.
		if (painting.getWikipediaId() != 0) {
			View layout = inflater.inflate(R.layout.details_footer_item, exploreTableLayout, false);
			((ImageView)layout.findViewById(R.id.icon)).setImageResource(R.drawable.wikipedia);
			((TextView)layout.findViewById(R.id.text)).setText(R.string.message_about_the_painting);
			layout.findViewById(R.id.footer_item).setOnClickListener(new PaintingDetailsClickListener(this));
			exploreTableLayout.addView(layout);
		}
		// Only painters with a positive article id get a link, and their names are turned around
		// by the same "Last, First" rule as the detail rows.
		for (int i = 0; painters != null && i < painters.size(); i++) {
			WikiPage painter = (WikiPage) painters.get(i);
			if (painter.getWikipediaId() > 0) {
				View layout = inflater.inflate(R.layout.details_footer_item, exploreTableLayout, false);
				((ImageView)layout.findViewById(R.id.icon)).setImageResource(R.drawable.mini_icon);
				TextView textView = (TextView) layout.findViewById(R.id.text);
				String name;
				if (StringUtils.contains(painter.getName(), ", ")) {
					String firstName = StringUtils.substringAfter(painter.getName(), ", ");
					String lastName = StringUtils.substringBefore(painter.getName(), ", ");
					if (firstName.endsWith("'")) {
						name = firstName + lastName;
					} else {
						name = firstName + " " + lastName;
					}
				} else name = painter.getName();
				textView.setText(getString(R.string.message_about_the_painter, name));
				// The divider under the last painter link is hidden only when no museum link will
				// follow it; the museum link always hides its own divider because it comes last.
				if (i == painters.size() - 1 && museum == null) layout.findViewById(R.id.divider).setVisibility(View.GONE);
				layout.findViewById(R.id.footer_item).setOnClickListener(new PainterLinkClickListener(this, painter));
				exploreTableLayout.addView(layout);
			}
		}
		if (museum != null) {
			View layout = inflater.inflate(R.layout.details_footer_item, exploreTableLayout, false);
			((ImageView)layout.findViewById(R.id.icon)).setImageResource(R.drawable.mini_icon);
			((TextView)layout.findViewById(R.id.text)).setText(getString(R.string.message_about_the_painter, museum.getName()));
			layout.findViewById(R.id.divider).setVisibility(View.GONE);
			layout.findViewById(R.id.footer_item).setOnClickListener(new MuseumLinkClickListener(this));
			exploreTableLayout.addView(layout);
		}
		// The header and table are made visible only when at least one link was added.
		if (exploreTableLayout.getChildCount() > 0) {
			findViewById(R.id.more_to_explore_header).setVisibility(View.VISIBLE);
			findViewById(R.id.more_to_explore_table).setVisibility(View.VISIBLE);
		}
		// A new loader thread is started for every handled intent.
		new PaintingDetailsImageLoaderThread(this).start();
	}
}
