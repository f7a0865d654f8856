/*
 * Detail screen for an entity, shown as pages in a ViewFlipper. Each showBitmap call adds a page
 * with the entity's title, bookmark toggle, image or placeholder, a record grid filled by the
 * subclass and a gallery of paintings. Sharing and opening details both build a Wikipedia link
 * from the entity's wikipedia id. onCreate wires the directory button to this activity and gives
 * both slide-in animations one listener.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.model.WikiPage;
import com.belraro.artyfarty.widget.PaintingAdapter;
import com.belraro.util.DisplayUtils;
import com.belraro.util.Size;

import java.util.List;

public abstract class GalleryArtEntityActivity extends ArtEntityActivity {

	private Animation.AnimationListener 
							animationListener = new GalleryAnimationListener(this);

	/**
	 * Raw list handed to each new page's gallery adapter in showBitmap, so it should hold the
	 * paintings before that call.
	 */
	protected List paintings;
	
	@Override
	protected GestureDetector createGestureDetector() {
		return new GestureDetector(new ArtEntityGestureListener(this));
	}
	
	@Override
	protected final String getShareText() {
		StringBuilder messageBuilder = new StringBuilder();
		messageBuilder.append("http://en.wikipedia.org/wiki/index.html?curid=");
		messageBuilder.append(entity.getWikipediaId());
		return messageBuilder.toString();
	}
	
	protected abstract int getPlaceholderResId();
	
	@Override
	protected final void openDetails() {
		// With an id of 0, only a toast is shown and no view intent starts.
		if (entity.getWikipediaId() != 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://en.wikipedia.org/wiki/index.html?curid=" + entity.getWikipediaId()));
			startActivity(intent);
		} else {
			DisplayUtils.showToast(getApplicationContext(), R.string.message_no_wikipedia_article);
		}
	}
	
	@Override
	protected final void showBitmap(Bitmap bitmap) {
		LayoutInflater inflater = getLayoutInflater();
		ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
		
		// Inflated with the flipper as parent for layout params but not attached; addView attaches
		// it.
		View viewFlipperItem = inflater.inflate(R.layout.gallery_art_entity_view_flipper_item, viewFlipper, false);
		viewFlipperItem.setTag(entity.getId());
		viewFlipper.addView(viewFlipperItem);
		
		TextView name = (TextView) viewFlipperItem.findViewById(R.id.art_entity_title);
		
		if (entity instanceof WikiPage) {
			
			// Names stored as "Last, First" are shown as "First Last"
			if (org.apache.commons.lang.StringUtils.contains(entity.getName(), ", ")) {
				// Example: "Gogh, Vincent van" gives first "Vincent van" and last "Gogh", shown as
				// "Vincent van Gogh"; both parts split at the first ", ".
				String first = org.apache.commons.lang.StringUtils.substringAfter(entity.getName(), ", ");
				String last = org.apache.commons.lang.StringUtils.substringBefore(entity.getName(), ", ");
				
				// When first ends with an apostrophe, the two parts are joined with no space.
				if (first.endsWith("'")) {
					name.setText(new StringBuilder(first).append(last));
				} else {
					name.setText(new StringBuilder(first).append(" ").append(last));
				}
			} else {
				name.setText(entity.getName());
			}
			
		} else {
			name.setText(entity.getName());
		}
		
		ToggleButton bookmarkButton = (ToggleButton) viewFlipperItem.findViewById(R.id.bookmark_toggle_button);
		bookmarkButton.setChecked(entity.isBookmarked());
		bookmarkButton.setOnClickListener(this);
		
		ImageView imageView = (ImageView) viewFlipperItem.findViewById(R.id.art_entity);

		if (bitmap != null) {
			Size screenSize = DisplayUtils.getScreenSize(getApplicationContext());
			// Pages for a WikiPage cap the image at a third of the screen, others at half; on a
			// 480x800 screen that is 160x266 against 240x400.
			if (entity instanceof WikiPage) {
				imageView.setMaxWidth(screenSize.getWidth() / 3);
				imageView.setMaxHeight(screenSize.getHeight() / 3);
			} else {
				imageView.setMaxWidth(screenSize.getWidth() / 2);
				imageView.setMaxHeight(screenSize.getHeight() / 2);
			}
			
			imageView.setImageBitmap(bitmap);
		} else {
			// A null bitmap shows the subclass placeholder instead.
			imageView.setImageResource(getPlaceholderResId());
		}
		
		fillRecord((ViewGroup) viewFlipperItem.findViewById(R.id.record));
		
		Gallery gallery = (Gallery) viewFlipperItem.findViewById(R.id.gallery);
		
		// Each page gets its own adapter, filled from the shared paintings list.
		PaintingAdapter adapter = new PaintingAdapter(this);
		
		gallery.setAdapter(adapter);
		
		adapter.addItems(paintings);
		
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ImageButton openButton = (ImageButton) findViewById(R.id.directory_button);
		openButton.setOnClickListener(this);
		
		slideInNext.setAnimationListener(animationListener);
		slideInPrev.setAnimationListener(animationListener);
	}
	
	protected abstract void fillRecord(ViewGroup recordGrid);
	
}
