/*
 * Checks that starting the app opens the three tabs, with the viewer in the painting group showing
 * a loaded painting whose title is set and whose save button is enabled.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belraro.artyfarty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

	@Test
	public void splashOpensTheTabsWithAPainting() {
		startApp();
		assertEquals(3, main.getTabWidget().getChildCount());
		PaintingActivityGroup group = (PaintingActivityGroup) main.getCurrentActivity();
		PaintingActivity painting = (PaintingActivity) group.getCurrentActivity();
		// The title is read only after the painting is loaded, settled and its title text filled.
		waitFor(() -> painting.entity != null && !painting.isMoving
				&& text(painting, R.id.art_entity_title).length() > 0);
		assertEquals(painting.entity.getName(), text(painting, R.id.art_entity_title));
		assertTrue(painting.findViewById(R.id.save_button).isEnabled());
	}
}
