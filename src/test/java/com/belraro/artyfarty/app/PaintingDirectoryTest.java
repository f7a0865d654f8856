/*
 * Drives the painting directory under Robolectric from a viewer opened by the shared support
 * class. The directory button starts the expandable list, and a painter group expands to its
 * paintings. A child click returns to the viewer at that painting. Back presses then unwind first
 * the directory and then the viewer. A second test times the letter overlay shown while scrolling,
 * checking its visibility before and after the two-second mark.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The painting directory, reached from the viewer's directory button.
 */
@RunWith(RobolectricTestRunner.class)
public class PaintingDirectoryTest extends ViewerTestSupport {

	@Test
	public void paintersListTheirPaintingsAndAChildOpensThePainting() {
		PaintingActivity viewer = openViewer();
		String title = text(viewer, R.id.art_entity_title);
		viewer.findViewById(R.id.directory_button).performClick();
		PaintingExpandableListActivity directory = (PaintingExpandableListActivity) current();
		idle(100);
		assertEquals(directory.getString(R.string.label_painting_directory), text(directory, R.id.header));
		ExpandableListView list = directory.getExpandableListView();
		// Eight painter groups are listed. The last, group 7, is read through the adapter rather
		// than getChildAt, which only holds rows already laid out on screen.
		assertEquals(8, list.getExpandableListAdapter().getGroupCount());
		assertEquals("Caravaggio, Michelangelo Merisi da", text(list.getChildAt(0), R.id.text1));
		// text2 holds the painter's painting count, which is why the first group expands to
		// exactly two children.
		assertEquals("2", text(list.getChildAt(0), R.id.text2));
		assertEquals("Vermeer, Johannes", text(list.getExpandableListAdapter().getGroupView(7, false, null, list), R.id.text1));

		// Clicking group row 0 expands it, so its two paintings take flat positions 1 and 2 right
		// below it.
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		idle(100);
		assertEquals("Bacchus", text(list.getChildAt(1), R.id.text1));
		assertEquals("The Supper at Emmaus", text(list.getChildAt(2), R.id.text1));

		list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
		PaintingActivity painting = viewerShowing("The Supper at Emmaus");
		// The viewer's index is the place of id 10 in the cache's id list, not the id itself.
		assertEquals(ImageCache.getInstance().getPaintingIds().indexOf(10), painting.currentIndex);

		// The first back leaves the painting for the directory; the second returns to the viewer
		// on the title it showed before.
		main.onBackPressed();
		assertEquals(directory, current());
		main.onBackPressed();
		viewerShowing(title);
	}

	@Test
	public void scrollingShowsTheLetterForTwoSeconds() {
		openViewer().findViewById(R.id.directory_button).performClick();
		PaintingExpandableListActivity directory = (PaintingExpandableListActivity) current();
		idle(3000);
		ExpandableListView list = directory.getExpandableListView();
		View letter = directory.findViewById(R.id.letter);
		assertEquals(View.INVISIBLE, letter.getVisibility());

		// Scrolling one row height plus a pixel moves the first group off the top, so the top row
		// now starts with G.
		list.scrollListBy(list.getChildAt(0).getHeight() + 1);
		idle(100);
		assertEquals(View.VISIBLE, letter.getVisibility());
		assertEquals("G", text(directory, R.id.letter));
		// After 100 + 1500 = 1600 ms the letter still shows; 600 more make 2200 ms, past two
		// seconds, and it hides.
		idle(1500);
		assertEquals(View.VISIBLE, letter.getVisibility());
		idle(600);
		assertEquals(View.INVISIBLE, letter.getVisibility());
	}
}
