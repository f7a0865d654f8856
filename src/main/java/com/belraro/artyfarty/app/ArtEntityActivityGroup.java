/*
 * Each tab gets one group. Children are started through startChildActivity, which keeps childIds
 * in stacking order, and finishFromChild removes them. Back presses and the options menu go to the
 * current child, so the child's own handlers run as if it were not hosted.
 */
package com.belraro.artyfarty.app;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.logging.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one tab's screens as a stack of child activities, showing the window of the top one.
 * Dialog 0 asks whether to leave when the last screen of the tab is closed.
 */
public class ArtEntityActivityGroup extends ActivityGroup {

	/**
	 * Ids of the started children, the one shown last.
	 */
	private List<String> childIds = new ArrayList<String>();

	/**
	 * Starts the child under the id, or brings the one running under it to the top, and shows its
	 * window.
	 */
	public void startChildActivity(String id, Intent intent) {
		AppLog.debug(getClass(), "Starting child " + id);
		// The local activity manager returns the child's window and may reuse a child already
		// running under the same id.
		Window window = getLocalActivityManager().startActivity(id, intent);
		// Removing before adding moves a repeated id to the end instead of listing it twice; for
		// [a, b, c], starting b gives [a, c, b].
		childIds.remove(id);
		childIds.add(id);
		// A null window leaves the shown content as it was.
		if (window != null) {
			setContentView(window.getDecorView());
		}
	}

	/**
	 * Drops the child, wherever it stands in the stack, and shows the top one. The last child is
	 * kept, and dialog 0 asks whether to leave instead.
	 */
	@Override
	public void finishFromChild(Activity child) {
		String id = null;
		for (String childId : childIds) {
			if (getLocalActivityManager().getActivity(childId) == child) {
				id = childId;
			}
		}
		// A child that is not in the list is ignored and does not finish.
		if (id == null) {
			return;
		}
		// The last child is never destroyed here; the exit dialog decides instead.
		if (childIds.size() == 1) {
			showDialog(0);
			return;
		}
		// Only when the top child finishes must the one below be shown; a child lower down is
		// dropped without changing the screen. With [a, b, c] and c finishing, b is restarted,
		// giving [a, c, b], and then c is removed, leaving [a, b].
		if (id.equals(childIds.get(childIds.size() - 1))) {
			// The one below is brought back as it is: the same intent without CLEAR_TOP resumes it.
			String previousId = childIds.get(childIds.size() - 2);
			// A copy, so clearing the flag leaves the child's own intent untouched.
			Intent intent = new Intent(getLocalActivityManager().getActivity(previousId).getIntent());
			intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startChildActivity(previousId, intent);
		}
		childIds.remove(id);
		// Passing true also finishes the child's activity, not just its window.
		getLocalActivityManager().destroyActivity(id, true);
	}

	@Override
	public void onBackPressed() {
		// The shown child handles back itself; if it finishes, it comes back here through
		// finishFromChild.
		getCurrentActivity().onBackPressed();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		if (id == 0) {
			// Built on the group itself, unlike the children's dialogs, which use their parent.
			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			dialog.setTitle(R.string.label_exit);
			dialog.setCancelable(true);
			ViewGroup layout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alert_dialog, null);
			((TextView) layout.findViewById(R.id.message)).setText(R.string.message_exit);
			dialog.setContentView(layout);
			dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_dialog_menu_generic);
			Button yesButton = (Button) dialog.findViewById(R.id.yes_button);
			yesButton.setText(R.string.label_yes);
			yesButton.setOnClickListener(new CloseAndFinishListener(this));
			Button noButton = (Button) dialog.findViewById(R.id.no_button);
			noButton.setText(R.string.label_no);
			noButton.setOnClickListener(new CloseDialogListener(this));
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menus are the current child's; the group adds none of its own.
		return getCurrentActivity().onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return getCurrentActivity().onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return getCurrentActivity().onOptionsItemSelected(item);
	}
}
