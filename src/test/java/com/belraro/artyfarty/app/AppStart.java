package com.belraro.artyfarty.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.belraro.artyfarty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		waitFor(splash::isFinishing);
		MainActivity main = startNext(MainActivity.class);
		Activity showing = ((ArtEntityActivityGroup) main.getCurrentActivity()).getCurrentActivity();
		waitFor(() -> ((TextView) showing.findViewById(R.id.art_entity_title)).getText().length() > 0);
		waitFor(() -> showing.findViewById(R.id.progressbar).getVisibility() != View.VISIBLE);
		View decor = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Showing: " + showing.getClass().getSimpleName() + " in "
				+ main.getClass().getSimpleName() + ", tab " + main.getTabHost().getCurrentTabTag() + ": "
				+ ((TextView) showing.findViewById(R.id.art_entity_title)).getText());
	}
}
