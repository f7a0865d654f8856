/*
 * Robolectric tests of the painting details screen opened from the viewer's menu item 3. Each test
 * shows a painting, opens its details, and reads the name and value rows and the link rows through
 * rowTexts, which joins the named child views of each row with the given separator. A link either
 * starts a Wikipedia view intent or a MainActivity intent carrying a tab tag and an index; the
 * test hands that intent to main.onNewIntent to switch tabs. The last test also sends the details
 * screen a second painting through onNewIntent to check that its rows are rebuilt.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaintingDetailsTest extends ViewerTestSupport {

	/**
	 * Details, item 3 of the options menu the main screen builds for the viewer.
	 */
	private PaintingDetailsActivity openDetails() {
		// Checking the title makes sure that position 3 still opens Details before the screen is
		// cast.
		assertEquals("Details", selectMenuItem(3).getTitle().toString());
		return (PaintingDetailsActivity) current();
	}

	private static View link(PaintingDetailsActivity details, int i) {
		// Each child of the table is one link row; its clickable part is the footer_item view.
		return ((ViewGroup) details.findViewById(R.id.more_to_explore_table)).getChildAt(i).findViewById(R.id.footer_item);
	}

	@Test
	public void detailsShowTheRowsTheImageAndTheWikipediaLink() {
		openViewer(8);
		PaintingDetailsActivity details = openDetails();
		View screen = details.getWindow().getDecorView();
		// Painting 8 fills every row, including a date range and two genres.
		assertEquals(List.of("Title: Self-Portrait as Saint Catherine of Alexandria", "Painter: Artemisia Gentileschi",
				"Date: c. 1615 - 1617", "Period: Baroque", "Medium: Oil on canvas",
				"Art genre: Portrait, Religious painting", "Dimensions: 71 x 69", "Museum: National Gallery"),
				rowTexts(screen, R.id.painting_table, ": ", R.id.name, R.id.value));
		// There are three links: the painting's own article, its painter, and its museum.
		assertEquals(List.of("More about this painting", "More about Artemisia Gentileschi", "More about National Gallery"),
				rowTexts(screen, R.id.more_to_explore_table, "", R.id.text));

		ViewGroup picture = (ViewGroup) details.findViewById(R.id.painting);
		// The loaded image is added as the frame's only child, and the progress bar is hidden by
		// then.
		waitFor(() -> picture.getChildCount() == 1);
		assertTrue(((ImageView) picture.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		assertEquals(View.GONE, details.findViewById(R.id.custom_progressbar).getVisibility());

		link(details, 0).performClick();
		// The activity is started asynchronously after the click, so the test waits for it.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent wikipedia = nextStarted();
		assertEquals(Intent.ACTION_VIEW, wikipedia.getAction());
		assertEquals("http://en.wikipedia.org/wiki/index.html?curid=57347745", wikipedia.getDataString());

		main.onBackPressed();
		// Back returns to the viewer, still on painting 8.
		assertEquals(8, viewer(8).entity.getId());
	}

	/**
	 * A painting with one date, two periods and no article: its rows, then its painter's and its
	 * museum's links, each into its tab while the Paintings tab goes back to the viewer.
	 */
	@Test
	public void painterAndMuseumLinksOpenTheirTabs() {
		openViewer(5);
		PaintingDetailsActivity details = openDetails();
		View screen = details.getWindow().getDecorView();
		assertEquals(List.of("Title: The Merry Drinker", "Painter: Judith Leyster", "Date: 1629",
				"Period: Baroque, Dutch Golden Age", "Medium: Oil on canvas", "Art genre: Genre painting",
				"Dimensions: 89 x 85", "Museum: Rijksmuseum"), rowTexts(screen, R.id.painting_table, ": ", R.id.name, R.id.value));
		// Painting 5 has no article, so its first link is the painter's.
		assertEquals(List.of("More about Judith Leyster", "More about Rijksmuseum"),
				rowTexts(screen, R.id.more_to_explore_table, "", R.id.text));

		link(details, 0).performClick();
		Intent painter = nextStarted();
		assertEquals(MainActivity.class.getName(), painter.getComponent().getClassName());
		assertEquals("painter", painter.getStringExtra("tag"));
		// The index is the position of painter id 3 in the cache's painter id list, not the id
		// itself.
		assertEquals(ImageCache.getInstance().getPainterIds().indexOf(3), painter.getIntExtra("index", -1));
		// As the test comment says, the Paintings tab goes back to the viewer on painting 5 after
		// a link is used.
		viewer(5);
		main.onNewIntent(painter);
		assertEquals(1, main.getTabHost().getCurrentTab());
		PainterActivity painterScreen = (PainterActivity) current();
		waitFor(() -> painterScreen.entity != null);
		assertEquals("Leyster, Judith", painterScreen.entity.getName());

		// The test returns to tab 0 so it can reopen the details and use the museum link.
		main.getTabHost().setCurrentTab(0);
		link(openDetails(), 1).performClick();
		Intent museum = nextStarted();
		assertEquals("museum", museum.getStringExtra("tag"));
		// The museum intent carries the position of museum id 2 and the tag "museum", and it
		// switches to tab 2.
		assertEquals(ImageCache.getInstance().getMuseumIds().indexOf(2), museum.getIntExtra("index", -1));
		viewer(5);
		main.onNewIntent(museum);
		assertEquals(2, main.getTabHost().getCurrentTab());
		MuseumActivity museumScreen = (MuseumActivity) current();
		waitFor(() -> museumScreen.entity != null);
		assertEquals("Rijksmuseum", museumScreen.entity.getName());
	}

	/**
	 * A painting without painters has neither their row nor their links, and a painting sent next
	 * replaces the rows and links of the one before.
	 */
	@Test
	public void rowsFollowAPaintingWithoutPaintersAndTheNextPaintingReplacesThem() {
		startApp();
		// Painting 5's links to its painters are deleted before it is shown, so its details have
		// no painter row and no painter link.
		sql("DELETE FROM painting_painter WHERE painting_id = 5");
		showPainting(5);
		PaintingDetailsActivity details = openDetails();
		View screen = details.getWindow().getDecorView();
		assertEquals(List.of("Title: The Merry Drinker", "Date: 1629", "Period: Baroque, Dutch Golden Age",
				"Medium: Oil on canvas", "Art genre: Genre painting", "Dimensions: 89 x 85", "Museum: Rijksmuseum"),
				rowTexts(screen, R.id.painting_table, ": ", R.id.name, R.id.value));
		assertEquals(List.of("More about Rijksmuseum"), rowTexts(screen, R.id.more_to_explore_table, "", R.id.text));

		// A second painting arrives as a Serializable extra under "painting" and replaces the
		// first painting's rows in place.
		details.onNewIntent(new Intent().putExtra("painting", (java.io.Serializable) withDatabase(database -> database.getPainting(8))));
		// Painting 8 has a painter, so the rows go from 7 back to 8, with its title first.
		assertEquals(8, rowTexts(screen, R.id.painting_table, ": ", R.id.name, R.id.value).size());
		assertEquals("Title: Self-Portrait as Saint Catherine of Alexandria",
				rowTexts(screen, R.id.painting_table, ": ", R.id.name, R.id.value).get(0));
		assertEquals(List.of("More about this painting", "More about Artemisia Gentileschi", "More about National Gallery"),
				rowTexts(screen, R.id.more_to_explore_table, "", R.id.text));
	}
}
