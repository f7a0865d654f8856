/*
 * Shows one painting at a time, with controls to save it to external storage, set it as wallpaper,
 * zoom, bookmark and share it. showEntity starts a PaintingLoaderThread, and showBitmap appends a
 * new image view to the flipper and refreshes the title, painter subtitle, action buttons and
 * bookmark toggle. Save either fetches the image at once with PaintingLoadThread or first asks for
 * a size in dialog 3; the wallpaper button opens dialog 4. The package-level static methods let
 * helper classes reach saveImage and setWallpaper, and saveImage ends every path with a
 * notification. Search, bookmarks, details and the list view replace this child in the parent
 * group, passing currentIndex.
 */
package com.belraro.artyfarty.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.artyfarty.model.MediaItem;
import com.belraro.artyfarty.model.WikiPage;
import com.belraro.media.MediaScanner;
import com.belraro.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows a painting; hosted by PaintingActivityGroup.
 */
public class PaintingActivity extends ArtEntityActivity {

	/**
	 * Slides in from the top.
	 */
	protected Animation slideTopIn;

	/**
	 * Slides out to the top.
	 */
	protected Animation slideTopOut;

	/**
	 * Slides in from the bottom.
	 */
	protected Animation slideBottomIn;

	/**
	 * Slides out to the bottom.
	 */
	protected Animation slideBottomOut;
	
	/**
	 * Listener for the flip animations.
	 */
	private Animation.AnimationListener animationListener = new PaintingEntranceAnimationListener(this);

	@Override
	protected final void addBookmark() {

		// Opens a database connection only for this one insert, then sets the in-memory flag so
		// the toggle that showBitmap reads agrees with the stored bookmark.
		ImageItem image = (ImageItem) entity;
		ArtDatabase db = new ArtDatabase(this);
		db.open();
		db.insertPaintingBookmark(image.getId());
		db.close();
		image.setBookmarked(true);
	}

	@Override
	protected final MediaItem loadEntity(int id) {
		// Opens a database connection for this single lookup and closes it before returning the
		// painting.
		ArtDatabase db = new ArtDatabase(this);
		db.open();
		ImageItem painting = db.getPainting(id);
		db.close();
		return painting;
	}

	@Override
	protected final String getEntityType() {
		return "painting";
	}

	@Override
	protected final GestureDetector createGestureDetector() {
		return new GestureDetector(new PaintingGestureListener(this));
	}

	@Override
	protected final Handler.Callback createHandlerCallback() {
		return new PaintingActivityHandler(this);
	}

	@Override
	protected final int getHelpLayoutId() {
		return R.layout.paintings_help;
	}

	@Override
	protected final List getEntityIds() {
		return ImageCache.getInstance().getPaintingIds();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.painting;
	}

	@Override
	public void onClick(View view) {
		// super.onClick runs first for the shared controls. The switch then handles only the save,
		// wallpaper and zoom buttons, and other ids pass through untouched.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.save_button:
			String externalState = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(externalState)) {
				ImageUrlBuilder urlBuilder = new ImageUrlBuilder(this, entity);
				// If the painting's own size differs from fitDimensions, there are two sizes to
				// offer, so dialog 3 asks which one to save. When the sizes are equal
				// (Size.equals), the image is fetched at once.
				Size fitSize = urlBuilder.fitDimensions();
				Size paintingSize = entity.getSize();
				if (!paintingSize.equals(fitSize)) {
					showDialog(3);
				} else {
					handler.showMessage(R.string.message_saving_image);
					PaintingLoadThread loadThread = new PaintingLoadThread(this, urlBuilder);
					loadThread.start();
				}
			} else {
				// Without mounted external storage, nothing is fetched and only the error message
				// is shown.
				handler.showMessage(R.string.error_sdcard_unavailable);
			}
			break;
		case R.id.set_wallpaper_button:
			showDialog(4);
			break;
		case R.id.zoom_button:
			openZoom();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The four slide animations are loaded after super.onCreate, and so are slideInNext and
		// slideInPrev, which the base class must already have created before the listeners are
		// attached to them.
		slideTopIn = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
		slideTopOut = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
		slideBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
		slideBottomOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

		slideInNext.setAnimationListener(animationListener);
		slideInPrev.setAnimationListener(animationListener);

		// header slide out
		slideTopOut.setAnimationListener(new BarsHideAnimationListener(this));
		// header slide in
		slideTopIn.setAnimationListener(new HeaderShowAnimationListener(this));
		
		// bar slide in
		slideBottomIn.setAnimationListener(new BarsShowAnimationListener(this));
		// bar slide out
		slideBottomOut.setAnimationListener(new HideButtonBarListener(this));

		// The painting layout must contain all four buttons; otherwise findViewById returns null
		// and the setOnClickListener call throws.
		ImageButton saveButton = (ImageButton) findViewById(R.id.save_button);
		saveButton.setOnClickListener(this);

		ImageButton wallpaperButton = (ImageButton) findViewById(R.id.set_wallpaper_button);
		wallpaperButton.setOnClickListener(this);

		ImageButton zoomButton = (ImageButton) findViewById(R.id.zoom_button);
		zoomButton.setOnClickListener(this);

		// directory button
		((ImageButton) findViewById(R.id.directory_button)).setOnClickListener(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// All dialogs here use the parent group as their context. Id 4 confirms the wallpaper, 2
		// confirms the slideshow and 3 offers the save sizes; any other id goes to the base class.
		Dialog result;
		switch (id) {
		case 4:
			AppLog.debug(getClass(), "dialog created");
			Dialog dialog = new Dialog(getParent());
			dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			dialog.setTitle(R.string.label_wallpaper);
			dialog.setCancelable(true);
			LayoutInflater inflater = LayoutInflater.from(getParent());
			ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.alert_dialog, null);
			TextView message = (TextView) layout.findViewById(R.id.message);
			message.setText(R.string.message_wallpaper_dialog);
			dialog.setContentView(layout);
			dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_dialog_menu_generic);

			Button yesButton = (Button) dialog.findViewById(R.id.yes_button);
			String label = getString(R.string.label_yes);
			yesButton.setText(label);
			yesButton.setOnClickListener(new RemoveDialogFourListener(this));

			Button noButton = (Button) dialog.findViewById(R.id.no_button);
			label = getString(R.string.label_no);
			noButton.setText(label);
			noButton.setOnClickListener(new PaintingCloseClickListener(this));
			result = dialog;
			break;
		case 2:
			AppLog.debug(getClass(), "dialog created");
			dialog = new Dialog(getParent());
			dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			dialog.setTitle(R.string.label_slideshow);
			dialog.setCancelable(true);
			ViewGroup alertDialog = (ViewGroup) LayoutInflater.from(getParent()).inflate(R.layout.alert_dialog, null);
			TextView messageView = (TextView) alertDialog.findViewById(R.id.message);
			messageView.setText(R.string.message_slideshow_start);
			dialog.setContentView(alertDialog);
			dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_dialog_menu_generic);

			yesButton = (Button) dialog.findViewById(R.id.yes_button);
			label = getString(R.string.label_yes);
			yesButton.setText(label);
			yesButton.setOnClickListener(new OpenSlideShowListener(this));

			noButton = (Button) dialog.findViewById(R.id.no_button);
			label = getString(R.string.label_no);
			noButton.setText(label);
			noButton.setOnClickListener(new DismissDialogListener(this));
			result = dialog;
			break;
		case 3:
			// The size choices are built from the current entity. For example, full 1200 x 900 and
			// fit 480 x 360 are formatted into the full-size and thumbnail labels, in that order.
			ImageUrlBuilder urlBuilder = new ImageUrlBuilder(this, entity);
			Size fullSize = urlBuilder.fullSize();
			String fullString = getString(R.string.label_full_size_image, fullSize.getWidth() + " x " + fullSize.getHeight());
			Size thumbnailSize = urlBuilder.fitDimensions();
			String thumbnailString = getString(R.string.label_thumbnail, thumbnailSize.getWidth() + " x " + thumbnailSize.getHeight());
			String[] sizeChoices = new String[] { fullString, thumbnailString };
			AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
			builder.setTitle(R.string.title_pick_a_size);
			builder.setCancelable(true);
			SaveImageDialogListener listener = new SaveImageDialogListener(this, urlBuilder);
			// Passing -1 preselects no item, so the first tap is always a real choice handed to
			// SaveImageDialogListener.
			builder.setSingleChoiceItems(sizeChoices, -1, listener);
			result = builder.create();
			break;
		default:
			result = super.onCreateDialog(id);
			break;
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending handler messages with code 3 are dropped so they are not handled after the
		// activity is destroyed.
		if (handler.hasMessages(3)) {
			handler.removeMessages(3);
		}
	}

	@Override
	protected final void removeBookmark() {
		ImageItem image = (ImageItem) entity;
		ArtDatabase db = new ArtDatabase(this);
		db.open();
		db.deletePaintingBookmark(image.getId());
		db.close();
		image.setBookmarked(false);
	}

	/**
	 * Saves the bitmap to the SD card.
	 */
	static void saveImage(PaintingActivity activity, Bitmap bitmap) {
		activity.saveImage(bitmap, false);
	}

	/**
	 * Saves the bitmap to the SD card after it has been set as wallpaper.
	 */
	static void saveWallpaperImage(PaintingActivity activity, Bitmap bitmap) {
		activity.saveImage(bitmap, true);
	}

	/**
	 * notificationType stays 1 only when a wallpaper save reached the file write, or when a
	 * wallpaper is set with no storage mounted; every other path sets 0. text is assigned on every
	 * path before showNotification runs.
	 */
	private void saveImage(Bitmap bitmap, boolean setAsWallpaper) {
		int notificationType = 1;
		String text;
		PendingIntent pendingIntent = null;

		String externalState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(externalState)) {

			// first we save the bitmap in the SDCard
			boolean written = false;
			try {
				// Files go in a folder named by the app_name string at the external storage root.
				// A failed mkdirs becomes an IOException so that it takes the error path below.
				File extDirectory = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
				if (!extDirectory.exists()) {
					boolean created = extDirectory.mkdirs();
					if (!created) {
						throw new IOException("Error creating application folder in the SD card");
					}
				}

				ImageItem image = (ImageItem) entity;
				// Spaces become underscores and a seconds-resolution timestamp is appended, e.g.
				// Water Lilies becomes Water_Lilies-<yyyyMMddHHmmss>.png.
				String imageName = org.apache.commons.lang.StringUtils.replace(image.getName(), " ", "_");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				Date now = new Date();
				String time = sdf.format(now);
				imageName += "-" + time + ".png";
				File imageFile = new File(extDirectory, imageName);
				FileOutputStream out = new FileOutputStream(imageFile);
				// The stream is closed in finally even if compress throws. PNG is lossless, so the
				// quality value 100 has no effect.
				try {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				} finally {
					out.close();
				}
				// written is set only after the file is closed, so the catch can tell a failed
				// write from a failure in the later scan or intent setup.
				if (setAsWallpaper) {
					written = true;
					text = getString(R.string.message_wallpaper_set_and_image_saved, imageFile.getAbsolutePath());
				} else {
					text = getString(R.string.message_image_saved, imageFile.getAbsolutePath());
					notificationType = 0;
					written = true;
				}

				// let the media scanner index the new image
				MediaScanner mediaScanner = new MediaScanner(getApplicationContext(), imageFile);
				mediaScanner.connect();

				// prepare intent which is triggered if the notification is selected
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(imageFile), "image/png");
				// Tapping the notification opens the saved PNG in an app that views image/png.
				pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
			} catch (Throwable tr) {
				if (!written) {
					notificationType = 0;
				}
				tr.printStackTrace();
				text = getString(R.string.error_image_not_saved);
				pendingIntent = null;
			}
		} else if (setAsWallpaper) {
			text = getString(R.string.message_wallpaper_set);
			notificationType = 1;
		} else {
			text = getString(R.string.error_sdcard_unavailable);
			notificationType = 0;
		}

		NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
		notificationHelper.showNotification(notificationType, text, pendingIntent);
	}

	@Override
	public final void openSearch() {
		// CLEAR_TOP together with finishFromChild replaces this viewer with the search view, and
		// currentIndex travels along in the "index" extra.
		Intent intent = new Intent(getParent(), PaintingSearchActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("index", currentIndex);
		ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
		parent.startChildActivity(PaintingSearchActivity.class.getSimpleName(), intent);
		parent.finishFromChild(this);
	}

	/**
	 * Shows the wallpaper progress message and starts setting the wallpaper.
	 */
	static void setWallpaper(PaintingActivity activity) {
		// The progress message is shown before WallpaperThread starts, so the message appears
		// before any wallpaper work begins.
		activity.handler.showMessage(R.string.message_setting_wallpaper);
		new WallpaperThread(activity).start();
	}

	@Override
	protected final String getShareText() {
		String url;
		// A positive Wikipedia id gives a curid article link built from that number, e.g. 12345
		// ends the link with curid=12345. An id of zero or less falls back to the image URL from
		// ImageUrlBuilder.
		int id = entity.getWikipediaId();
		if (id > 0) {
			url = "http://en.wikipedia.org/wiki/index.html?curid=" + id;
		} else {
			ImageUrlBuilder urlBuilder = new ImageUrlBuilder(this, entity);
			url = urlBuilder.getUrl();
		}
		return url;
	}

	@Override
	protected final void openBookmarks() {
		Intent intent = new Intent(getParent(), PaintingBookmarksActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
		intent.putExtra("index", currentIndex);
		parent.startChildActivity(PaintingBookmarksActivity.class.getSimpleName(), intent);
		parent.finishFromChild(this);
	}

	@Override
	protected final void openDetails() {
		// The whole painting entity goes into the intent, so its type has to fit one of the
		// Intent.putExtra overloads.
		Intent intent = new Intent(getParent(), PaintingDetailsActivity.class);
		intent.putExtra("painting", entity);
		ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
		parent.startChildActivity(PaintingDetailsActivity.class.getSimpleName(), intent);
		parent.finishFromChild(this);
	}

	@Override
	protected final void showEntity(int index, boolean isId) {
		// The base class handles the new position first, then a PaintingLoaderThread is started
		// with the same index and isId flag.
		super.showEntity(index, isId);
		PaintingLoaderThread loaderThread = new PaintingLoaderThread(this, index, isId);
		loaderThread.start();
	}

	@Override
	protected final void showBitmap(Bitmap bitmap) {
		ViewFlipper artFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

		// add a new view to the flipper
		LayoutInflater inflater = getLayoutInflater();
		// With attachToRoot false, the item only takes the flipper's layout params, and addView
		// attaches it exactly once. Each call appends one more view.
		ImageView artView = (ImageView) inflater.inflate(R.layout.painting_view_flipper_item, artFlipper, false);
		artView.setTag(entity.getId());
		artFlipper.addView(artView);

		// show a placeholder if the image is missing
		boolean enableButtons = false;
		// A null bitmap shows the missing-painting drawable and disables save, wallpaper and zoom,
		// because there is no image to act on.
		if (bitmap != null) {
			artView.setImageBitmap(bitmap);
			enableButtons = true;
		} else {
			artView.setImageResource(R.drawable.missing_painting);
		}

		ImageButton saveButton = (ImageButton) findViewById(R.id.save_button);
		saveButton.setEnabled(enableButtons);
		ImageButton wallpaperButton = (ImageButton) findViewById(R.id.set_wallpaper_button);
		wallpaperButton.setEnabled(enableButtons);
		ImageButton zoomButton = (ImageButton) findViewById(R.id.zoom_button);
		zoomButton.setEnabled(enableButtons);

		ImageItem painting = (ImageItem) entity;
		TextView title = (TextView) findViewById(R.id.art_entity_title);
		title.setText(painting.getName());

		// The subtitle starts as the painting name and is replaced only when the painting has at
		// least one painter link.
		TextView subtitle = (TextView) findViewById(R.id.art_entity_subtitle);
		subtitle.setText(painting.getName());
		subtitle.setVisibility(View.VISIBLE);

		List<WikiPage> links = painting.getPainters();
		if (links != null && !links.isEmpty()) {
			List<String> linkNames = new ArrayList<String>();
			for (WikiPage link : links) {
				String linkName = link.getName();
				// A name stored as "Last, First" is turned round at the first comma and space,
				// e.g. "Gogh, Vincent van" becomes "Vincent van Gogh". If the part after the comma
				// ends in an apostrophe, the parts are joined with no space. The names are then
				// joined with a comma and space.
				if (org.apache.commons.lang.StringUtils.contains(linkName, ", ")) {
					String leadingPart = org.apache.commons.lang.StringUtils.substringAfter(linkName, ", ");
					String trailingPart = org.apache.commons.lang.StringUtils.substringBefore(linkName, ", ");
					if (leadingPart.endsWith("'")) {
						// no space after a trailing apostrophe
						linkNames.add(leadingPart + trailingPart);
					} else {
						linkNames.add(leadingPart + " " + trailingPart);
					}
				} else {
					linkNames.add(link.getName());
				}
			}
			subtitle.setText(org.apache.commons.lang.StringUtils.join(linkNames, ", "));
		}

		ToggleButton toggleButton = (ToggleButton) findViewById(R.id.bookmark_toggle_button);
		// The toggle shows the stored bookmark flag, and its clicks go through onClick.
		toggleButton.setChecked(painting.isBookmarked());
		toggleButton.setOnClickListener(this);
	}

	final void openZoom() {
		// Zoom is started from the application context as a normal activity, not as a child of the
		// group, and the whole painting is passed to it.
		Intent intent = new Intent(getApplicationContext(), PaintingWebViewActivity.class);
		intent.putExtra("painting", entity);
		startActivity(intent);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 3:
			removeDialog(id);
			onCreateDialog(id);
			break;
		}
	}

	@Override
	protected final void openExpandableList() {
		// Like openSearch and openBookmarks, this replaces the viewer with the list child and
		// passes currentIndex in the "index" extra.
		Intent intent = new Intent(getParent(), PaintingExpandableListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ArtEntityActivityGroup parent = (ArtEntityActivityGroup) getParent();
		intent.putExtra("index", currentIndex);
		parent.startChildActivity(PaintingExpandableListActivity.class.getSimpleName(), intent);
		parent.finishFromChild(this);
	}
}
