package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belraro.artyfarty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

	@Test
	public void splashOpensTheTabsWithAPainting() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		waitFor(splash::isFinishing);
		MainActivity main = startNext(MainActivity.class);
		assertEquals(3, main.getTabWidget().getChildCount());
		PaintingActivityGroup group = (PaintingActivityGroup) main.getCurrentActivity();
		PaintingActivity painting = (PaintingActivity) group.getCurrentActivity();
		waitFor(() -> painting.entity != null && !painting.isMoving
				&& ((TextView) painting.findViewById(R.id.art_entity_title)).getText().length() > 0);
		assertEquals(painting.entity.getName(), ((TextView) painting.findViewById(R.id.art_entity_title)).getText().toString());
		assertTrue(painting.findViewById(R.id.save_button).isEnabled());
	}
}
