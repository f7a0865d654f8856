/*
 * Checks the full-size view opened from the viewer, either by the zoom button or by a double tap.
 * Both paths load the thumbnail URL at full width into the WebView, and the test waits on the
 * shadow's last loaded URL. The WebChromeClient and WebViewClient callbacks are then called by
 * hand, since the shadow loads nothing. The first test uses them to drive the progress bar and the
 * switch to the WebView. The second shows that a load error keeps the placeholder image in place
 * of the page.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.belraro.artyfarty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest extends ViewerTestSupport {

	/**
	 * The width requested is the full size, 934, the same figure the loading message shows.
	 */
	private static final String URL = "http://commons.wikimedia.org/w/thumb.php"
			+ "?f=Artemisia_Gentileschi_-_Self-Portrait_as_Saint_Catherine_of_Alexandria.jpg&width=934";

	private static ShadowWebView loaded(PaintingWebViewActivity zoom) {
		// Polls until the activity has asked its WebView for a URL.
		waitFor(() -> shadowOf(zoom.webView).getLastLoadedUrl() != null);
		return shadowOf(zoom.webView);
	}

	@Test
	public void zoomButtonLoadsTheImageWithProgress() {
		PaintingActivity viewer = openViewer(8);
		viewer.findViewById(R.id.zoom_button).performClick();
		PaintingWebViewActivity zoom = startNext(PaintingWebViewActivity.class);
		assertEquals("Loading full size image (934 x 967)…", text(zoom, R.id.message));
		ShadowWebView web = loaded(zoom);
		assertEquals(URL, web.getLastLoadedUrl());

		// Progress is pushed by hand; the bar takes it as is.
		web.getWebChromeClient().onProgressChanged(zoom.webView, 60);
		assertEquals(60, ((ProgressBar) zoom.findViewById(R.id.progressbar)).getProgress());
		// A finished load hides the progress panel and shows the page.
		web.getWebViewClient().onPageFinished(zoom.webView, URL);
		assertEquals(View.GONE, zoom.findViewById(R.id.progressbar_panel).getVisibility());
		assertEquals(View.VISIBLE, zoom.webView.getVisibility());
	}

	@Test
	public void doubleTapZoomsAndALoadErrorShowsThePlaceholder() {
		PaintingActivity viewer = openViewer(8);
		long t = SystemClock.uptimeMillis();
		touch(viewer, t, t, MotionEvent.ACTION_DOWN, 100, 100);
		// The second down comes 150 ms after the first, inside the double-tap window, so it counts
		// as a double tap.
		touch(viewer, t, t + 50, MotionEvent.ACTION_UP, 100, 100);
		touch(viewer, t + 150, t + 150, MotionEvent.ACTION_DOWN, 100, 100);
		PaintingWebViewActivity zoom = startNext(PaintingWebViewActivity.class);
		ShadowWebView web = loaded(zoom);
		assertEquals(URL, web.getLastLoadedUrl());

		// -2 is WebViewClient.ERROR_HOST_LOOKUP. The later onPageFinished must not reveal the page
		// after this.
		web.getWebViewClient().onReceivedError(zoom.webView, -2, "host lookup", URL);
		web.getWebViewClient().onPageFinished(zoom.webView, URL);
		assertEquals(View.VISIBLE, zoom.findViewById(R.id.painting).getVisibility());
		assertEquals(View.INVISIBLE, zoom.webView.getVisibility());
		assertEquals(View.GONE, zoom.findViewById(R.id.progressbar_panel).getVisibility());
	}
}
