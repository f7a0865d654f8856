/*
 * Base of the screens that show one painting, painter or museum at a time. onCreate loads the
 * slide animations, builds the gesture detector, attaches the flipper's touch listener, starts the
 * prefetcher, and then passes the launching intent to onNewIntent. onNewIntent clears the flipper
 * and calls showEntity, which only raises the progress bar through message 1 and leaves the
 * loading to subclasses. Menu, click and dialog handlers route to abstract hooks, and onDestroy
 * moves the prefetcher's shutdown to a background thread.
 */
package com.belraro.artyfarty.app;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.model.MediaItem;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Shows one art entity at a time from the id list of its kind, flinging to the next and previous
 * ones. Images are loaded by a PaintingLoaderThread per entity while a PrefetchThread fills the
 * cache with the neighbours; each loaded image reaches the handler as message 2 with its slot.
 */
public abstract class ArtEntityActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Slots of a loaded image: the current place, or the one before or after the current index.
	 */
	static final int currentSlot = 0;
	static final int previousSlot = 1;
	static final int nextSlot = 2;

	/**
	 * The entity shown, set by the loader before its image is delivered.
	 */
	protected MediaItem entity;

	/**
	 * The position of the entity shown in the id list.
	 */
	protected int currentIndex;

	/**
	 * Set while a fling moves to another entity, cleared when its image is shown.
	 */
	boolean isMoving;

	/**
	 * Built once in onCreate by the subclass hook createGestureDetector.
	 */
	GestureDetector gestureDetector;

	/**
	 * Moving to the next entity slides in from the right and out to the left; moving to the
	 * previous one uses the platform's opposite pair.
	 */
	Animation slideInNext;
	Animation slideOutNext;
	Animation slideInPrev;
	Animation slideOutPrev;

	/**
	 * Ids waiting to be prefetched, the prefetcher, and the id it is downloading (-1 for none).
	 * Loaders wait on prefetchLock for the prefetcher to finish that id.
	 */
	Queue prefetchQueue = new ConcurrentLinkedQueue();
	PrefetchThread prefetcher;
	/**
	 * Volatile so that loader threads see the prefetcher's latest id without holding prefetchLock.
	 */
	volatile int prefetchingId = -1;
	final Object prefetchLock = new Object();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The subclass layout must contain R.id.viewflipper, since onCreate and onNewIntent look
		// it up right after this.
		setContentView(getLayoutId());

		slideInNext = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		slideOutNext = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
		slideInPrev = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
		slideOutPrev = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);

		gestureDetector = createGestureDetector();
		findViewById(R.id.viewflipper).setOnTouchListener(new ArtEntityTouchListener(this));

		prefetcher = new PrefetchThread(this);
		// Started before onNewIntent, so it is already running when the first entity is requested.
		prefetcher.start();

		// The launching intent takes the same path as later intents, so a first start and a reuse
		// show entities in the same way.
		onNewIntent(getIntent());
	}

	/**
	 * Shows the entity given by "artEntityId", or else the one at "index" (0 when missing), in
	 * place of the one shown.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		((ViewFlipper) findViewById(R.id.viewflipper)).removeAllViews();
		// An id above 0 wins; an id of 0, a negative id or a missing id falls back to the index.
		// For example, artEntityId 57 shows that entity and leaves currentIndex as it was, while
		// no id with index 3 sets currentIndex to 3.
		int artEntityId = intent.getIntExtra("artEntityId", 0);
		if (artEntityId > 0) {
			showEntity(artEntityId, true);
		} else {
			currentIndex = intent.getIntExtra("index", 0);
			showEntity(currentIndex, false);
		}
	}

	/**
	 * Shows the progress bar; subclasses then start loading the entity at the index, or with the
	 * id when isId is set.
	 */
	protected void showEntity(int index, boolean isId) {
		// Message 1 carries the visibility in arg1; here it is VISIBLE, so the progress bar shows
		// while the entity loads.
		handler.sendMessage(Message.obtain(handler, 1, View.VISIBLE, 0));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bookmark_toggle_button:
			// The toggle has already flipped when onClick runs, so checked means the user just
			// added the bookmark.
			if (((ToggleButton) view).isChecked()) {
				// Bookmark changes run on their own threads, off the UI thread.
				new BookmarkAddThread(this).start();
			} else {
				new BookmarkDeleteThread(this).start();
			}
			break;
		case R.id.directory_button:
			openExpandableList();
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 to 6 are matched in onOptionsItemSelected, so changing one here means
		// changing the switch there too.
		menu.add(Menu.NONE, 1, Menu.NONE, R.string.label_search);
		menu.add(Menu.NONE, 2, Menu.NONE, R.string.label_bookmarks);
		// Item 3 is labelled details for paintings and Wikipedia for the other kinds, but both
		// labels lead to openDetails.
		menu.add(Menu.NONE, 3, Menu.NONE, this instanceof PaintingActivity ? R.string.label_details : R.string.label_wikipedia);
		menu.add(Menu.NONE, 4, Menu.NONE, R.string.label_share);
		menu.add(Menu.NONE, 5, Menu.NONE, R.string.label_help);
		menu.add(Menu.NONE, 6, Menu.NONE, R.string.label_settings);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			openSearch();
			break;
		case 2:
			openBookmarks();
			break;
		case 3:
			openDetails();
			break;
		case 4:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, getShareText());
			startActivity(Intent.createChooser(share, getString(R.string.label_share)));
			break;
		case 5:
			// Dialog 0 is the help dialog built in onCreateDialog.
			showDialog(0);
			break;
		case 6:
			startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
			break;
		default:
			// Unknown ids return false, so the item is left to other handlers.
			return false;
		}
		return true;
	}

	/**
	 * Dialog 0 is the help of the screen.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		if (id == 0) {
			// The hosting parent activity, not this screen, is the dialog's context.
			dialog = new Dialog(getParent());
			dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			dialog.setTitle(R.string.label_help);
			dialog.setCancelable(true);
			dialog.setContentView(getHelpLayoutId());
			dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_dialog_menu_generic);
			dialog.findViewById(R.id.no_button).setOnClickListener(new ArtEntityCloseListener(this));
		}
		return dialog;
	}

	/**
	 * The prefetcher is stopped off the UI thread, since stopping waits for its download.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		new ArtEntityCacheClearThread(this).start();
	}

	protected abstract int getLayoutId();

	protected abstract int getHelpLayoutId();

	/**
	 * The kind of entity, which starts its cache keys: "painting", "painter" or "museum".
	 */
	protected abstract String getEntityType();

	/**
	 * The shared id list of the entities of this kind, or null while it is still loading.
	 */
	protected abstract List getEntityIds();

	protected abstract MediaItem loadEntity(int id);

	protected abstract GestureDetector createGestureDetector();

	/**
	 * Shows the entity with its image, or a placeholder when the bitmap is null.
	 */
	protected abstract void showBitmap(Bitmap bitmap);

	protected abstract void addBookmark();

	protected abstract void removeBookmark();

	protected abstract void openSearch();

	protected abstract void openBookmarks();

	protected abstract void openExpandableList();

	protected abstract void openDetails();

	protected abstract String getShareText();
}
