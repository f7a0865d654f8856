/*
 * Lists painters from the database as expandable groups whose children are their paintings, and
 * opens a PaintingActivity inside the parent activity group when a child is clicked. While the
 * list scrolls, the first letter of the top row's name is shown in an overlay. A runner task
 * posted on the handler fires two seconds after the last scroll event. The active flag is set on
 * create and resume and cleared on pause and destroy, and scroll events are ignored while it is
 * false.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.image.ImageCache;

import java.util.List;

public class PaintingExpandableListActivity extends BaseExpandableListActivity implements AbsListView.OnScrollListener {
	boolean letterShown;
	TextView letterView;
	ArtDatabase database;

	private Handler handler = new Handler();
	private PaintingExpandableListRunner hideLetterTask = new PaintingExpandableListRunner(this);
	private char lastLetter = 0;
	private boolean active;

	/** Returns the cursor over the paintings of the given painter. */
	static Cursor getPaintingsCursor(PaintingExpandableListActivity activity, int painterId) {
		// Reads through the activity's database, so it can only be used between onCreate and
		// onDestroy.
		return activity.database.getPaintingsByPainterCursor(painterId);
	}
	
	@Override
	public void onBackPressed() {
		ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
		Intent intent = new Intent(parent, PaintingActivity.class);
		intent.putExtra("index", itemIndex);
		parent.startChildActivity(PaintingActivity.class.getSimpleName(), intent);
		parent.finishFromChild(this);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		List paintingIds = ImageCache.getInstance().getPaintingIds();
		ArtEntityActivityGroup group = (ArtEntityActivityGroup) getParent();
		Intent intent = new Intent(getParent(), PaintingActivity.class);
		// The child row id is taken as the painting id and mapped to its position in the cached id
		// list, or -1 when it is not there.
		int index = paintingIds.indexOf(Integer.valueOf((int)id));
		intent.putExtra("index", index);
		group.startChildActivity(PaintingActivity.class.getSimpleName(), intent); 
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.ExpandableListActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.painting_expandable_list);
		((TextView)findViewById(R.id.header)).setText(R.string.label_painting_directory);
		database = new ArtDatabase(this);
		database.open();
		Cursor c = database.getPainters();
		// The cursor is tied to the activity's lifecycle, so the activity deactivates and closes
		// it.
		startManagingCursor(c);

		ExpandableListAdapter adapter = new PainterExpandableCursorAdapter(
			this,
			this,
			c,
			// painter view
			new String[] { "name", "total" },
			new int[] { R.id.text1, R.id.text2 },
			// painting view
			new String[] {"name"},
			new int[] {R.id.text1}
		);

		setListAdapter(adapter);
		ExpandableListView listView = getExpandableListView();
		listView.setFastScrollEnabled(true);
		listView.setOnChildClickListener(this);
		listView.setOnScrollListener(this);
		letterView = ((TextView) findViewById(R.id.letter));
		letterView.setVisibility(View.INVISIBLE);
		// The flag is set before the list gets any scroll events from the first intent.
		active = true;
		onNewIntent(getIntent());
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
    	int version = Integer.parseInt(Build.VERSION.SDK);
    	boolean handled = false;

    	// platforms before API level 5 have no onBackPressed callback
    	if (keyCode == KeyEvent.KEYCODE_BACK && evt.getRepeatCount() == 0 && version < Build.VERSION_CODES.ECLAIR) {
	   		onBackPressed();
	   		handled = true;
    	} else {
    		handled = super.onKeyDown(keyCode, evt);
    	}
    	return handled;
    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!active) return;
		Cursor cursor = (Cursor) ((ExpandableListView) view).getItemAtPosition(firstVisibleItem);
		// An empty list has no row at the first position, so there is no letter to show.
		if (cursor == null) return;
		// The first visible item is a cursor row with a non-empty name, because its first
		// character is read.
		char letter = cursor.getString(cursor.getColumnIndex("name")).charAt(0);
		// The overlay is only made visible when the letter changes; after it hides, scrolling on
		// within "B" updates its text but leaves it hidden until a different letter comes up.
		if (!letterShown && letter != lastLetter) {
			letterShown = true;
			letterView.setVisibility(View.VISIBLE);
		}
		letterView.setText(Character.valueOf(letter).toString());
		// Removing the pending task before posting again restarts the 2000 ms timer, so the
		// overlay hides two seconds after the last scroll event, not the first.
		handler.removeCallbacks(hideLetterTask);
		handler.postDelayed(hideLetterTask, 2000);
		lastLetter = letter;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		active = false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		active = true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
		active = false;
	}

	/** Hides the scroll letter if it is shown. */
	static void hideLetter(PaintingExpandableListActivity activity) {
		// The letterShown check makes repeated calls harmless.
		if (activity.letterShown) {
			activity.letterShown = false;
			activity.letterView.setVisibility(View.INVISIBLE);
		}
	}
}
