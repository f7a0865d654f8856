/*
 * Relies on AppTestSupport's startApp, current, waitFor, text and main to launch the app and let
 * it settle. It then draws the main window into a bitmap and prints which screen shows, in which
 * host and tab.
 */
package com.belraro.artyfarty.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belraro.artyfarty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command, not part of the test run: the host's part of starting the app from
 * the launcher, then a screenshot of what shows in target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {

	@Test
	public void start() throws Exception {
		startApp();
		Activity showing = current();
		// Waits until the title is filled and the progress bar has gone, so the screenshot shows a
		// loaded entity rather than the loading state.
		waitFor(() -> text(showing, R.id.art_entity_title).length() > 0);
		waitFor(() -> showing.findViewById(R.id.progressbar).getVisibility() != View.VISIBLE);
		View decor = main.getWindow().getDecorView();
		// The decor view must already be laid out; otherwise its size is 0 and createBitmap
		// throws.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// The quality of 100 is ignored, since PNG is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Showing: " + showing.getClass().getSimpleName() + " in "
				+ main.getClass().getSimpleName() + ", tab " + main.getTabHost().getCurrentTabTag() + ": "
				+ text(showing, R.id.art_entity_title));
	}
}
