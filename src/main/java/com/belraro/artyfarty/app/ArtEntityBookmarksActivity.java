/*
 * Extends ArtEntityListActivity. onCreate adds the long-press listener, runs onNewIntent and then
 * loads the first page with loadMore. A single removal runs on BookmarkUpdateThread, and removing
 * all runs through the confirming dialog's yes listener. The resulting list changes come back as
 * handler messages that BookmarkMessageHandler reads. The two removal hooks are empty here, so a
 * subclass that does not override them deletes nothing from the database.
 */
package com.belraro.artyfarty.app;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.model.MediaItem;

/**
 * Lists the bookmarked entities of one kind, page by page. A tap opens one, a long press removes
 * its bookmark, and the menu removes them all after dialog 0 confirms.
 */
public abstract class ArtEntityBookmarksActivity extends ArtEntityListActivity implements AdapterView.OnItemLongClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ListView) findViewById(R.id.list)).setOnItemLongClickListener(this);
		// onNewIntent runs before the first loadMore, so whatever it sets up is in place for that
		// page.
		onNewIntent(getIntent());
		loadMore(null);
	}

	@Override
	protected Handler.Callback createHandlerCallback() {
		// Messages 1 and 2, sent after the removal hooks, are read by this callback.
		return new BookmarkMessageHandler(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.bookmarks;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's item carries the entity id, so the list position is not needed to open it.
		openEntity(((MediaItem) parent.getItemAtPosition(position)).getId());
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The id picks the bookmark and the position picks the row; returning true consumes the
		// long press, so onItemClick does not also fire.
		new BookmarkUpdateThread(this, ((MediaItem) parent.getItemAtPosition(position)).getId(), position).start();
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, 1, Menu.NONE, R.string.label_remove_all);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item opens the confirmation, since the menu holds only the remove-all item.
		showDialog(0);
		return true;
	}

	/**
	 * Dialog 0 confirms removing all the bookmarks.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		if (id == 0) {
			// Built on the hosting parent, like the help dialog of ArtEntityActivity, and inflated
			// with it as well.
			dialog = new Dialog(getParent());
			dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			dialog.setTitle(R.string.label_remove_all);
			dialog.setCancelable(true);
			ViewGroup layout = (ViewGroup) LayoutInflater.from(getParent()).inflate(R.layout.alert_dialog, null);
			((TextView) layout.findViewById(R.id.message)).setText(R.string.message_remove_all_bookmarks);
			dialog.setContentView(layout);
			dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_dialog_menu_generic);
			Button yesButton = (Button) dialog.findViewById(R.id.yes_button);
			yesButton.setText(R.string.label_yes);
			yesButton.setOnClickListener(new BookmarksClickListener(this));
			Button noButton = (Button) dialog.findViewById(R.id.no_button);
			noButton.setText(R.string.label_no);
			noButton.setOnClickListener(new BookmarkCloseListener(this));
		}
		return dialog;
	}

	/**
	 * Subclasses delete the bookmark from the database first; the row goes with message 1.
	 */
	protected void removeBookmark(int id) {
	}

	/**
	 * Subclasses delete all the bookmarks from the database first; the rows go with message 2.
	 */
	protected void clearAllBookmarks() {
	}

	protected abstract void openEntity(int id);
}
