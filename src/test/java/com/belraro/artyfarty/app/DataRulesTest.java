/*
 * Checks the rules beneath the data layer on a 400 x 800 mdpi screen fixed by the Config
 * qualifiers. It covers how ImageUrlBuilder picks between the whole uploaded file and a sized
 * thumbnail, and fetching through HttpFetcher from the Commons server the proxy reaches. It also
 * covers NetworkChecker's throw and the address text of ImageMetadata. The builder helper wraps a
 * file name and a pixel size in an ImageItem, so each case needs only those three values.
 */
package com.belraro.artyfarty.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.artyfarty.model.ImageMetadata;
import com.belraro.http.HttpFetcher;
import com.belraro.network.NetworkChecker;
import com.belraro.network.NetworkException;
import com.belraro.util.DisplayUtils;
import com.belraro.util.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

/**
 * The rules the data layer's jobs rest on: which image URL is asked for, the fetch of it from the
 * Commons stand-in, the network check and the address text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-mdpi")
public class DataRulesTest extends AppTestSupport {

	private static final String THUMB = "http://commons.wikimedia.org/w/thumb.php?f=";
	private static final String RENOIR = "Pierre-Auguste_Renoir,_Le_Moulin_de_la_Galette.jpg";
	/**
	 * The upload form escapes the file's comma as %2C and places the file under two hash
	 * directories; it is what the builder gives when the file itself is asked for.
	 */
	private static final String RENOIR_UPLOAD =
			"http://upload.wikimedia.org/wikipedia/commons/2/21/Pierre-Auguste_Renoir%2C_Le_Moulin_de_la_Galette.jpg";

	/**
	 * Initialized per test instance, after Robolectric has set the application up.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void imageUrlsFitTheScreen() {
		assertEquals("400 x 800", DisplayUtils.getScreenSize(app).toString());
		// Up to six screens of area the file itself is asked for, at its md5 path; above, a
		// thumbnail of about six screens.
		assertEquals(RENOIR_UPLOAD, builder(RENOIR, 300, 200).getUrl());
		assertEquals(THUMB + "A_b.jpg&width=1960", builder("A_b.jpg", 4000, 2000).getUrl());
		// A fraction of the screen height.
		assertEquals(THUMB + "A_b.jpg&width=222", builder("A_b.jpg", 1000, 1800).getUrlForDivisor(2));
		assertEquals(RENOIR_UPLOAD, builder(RENOIR, 300, 300).getUrlForDivisor(2));
		assertNull(builder("A_b.jpg", 1000, 1800).getUrlForDivisor(0));

		// Higher and wider than the screen: the side over by more is fitted, in the size and in the
		// URL of the default, landscape screen (800 x 400).
		assertEquals("267 x 800", builder("A_b.jpg", 800, 2400).fitDimensions().toString());
		assertEquals("400 x 400", builder("A_b.jpg", 1600, 1600).fitDimensions().toString());
		// On the landscape 800 x 400 screen, 1600 x 1600 is over by 4 in height, giving width 400;
		// 2400 x 800 is over by 3 in width against 2 in height, giving width 800.
		assertEquals(THUMB + "A_b.jpg&width=400", builder("A_b.jpg", 1600, 1600).getDefaultUrl());
		assertEquals(THUMB + "A_b.jpg&width=800", builder("A_b.jpg", 2400, 800).getDefaultUrl());
		assertEquals("100 x 800", builder("A_b.jpg", 200, 1600).fitDimensions().toString());
		assertEquals("400 x 200", builder("A_b.jpg", 800, 400).fitDimensions().toString());
		// An image that already fits keeps its size.
		assertEquals("300 x 300", builder("A_b.jpg", 300, 300).fitDimensions().toString());
	}

	@Test
	public void theFetcherReturnsTheBodyOfA200Only() throws Exception {
		// The expected bytes come from the file the server serves, under stubs/commons/files
		// relative to the working directory.
		assertArrayEquals(Files.readAllBytes(new File("stubs/commons/files", RENOIR).toPath()),
				HttpFetcher.fetchBytes("painting_15", RENOIR_UPLOAD));
		// A URL the server does not answer with 200 gives null, and so does a null URL.
		assertNull(HttpFetcher.fetchBytes("painting_0",
				"http://upload.wikimedia.org/wikipedia/commons/a/a9/Example.jpg"));
		assertNull(HttpFetcher.fetchBytes("painting_0", null));
	}

	@Test
	public void theNetworkCheckThrowsWithoutAConnectedNetwork() throws Exception {
		NetworkChecker checker = new NetworkChecker(app);
		// Robolectric's default active network is connected, so this first check returns without
		// throwing.
		checker.checkConnection();
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A network that is present but disconnected, and then no network at all, must both throw.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertThrowsNetworkException(checker);
		shadowOf(manager).setActiveNetworkInfo(null);
		assertThrowsNetworkException(checker);
	}

	@Test
	public void anAddressSkipsItsMissingParts() {
		ImageMetadata address = new ImageMetadata();
		// An address with no parts gives the empty string.
		assertEquals("", address.toString());
		address.setPostalCode("75007");
		address.setState("Ile-de-France");
		address.setCountry("France");
		// With no street and no city, their lines are left out entirely, and the postal code,
		// which shares the city's line, only appears once the city is set.
		assertEquals("Ile-de-France France", address.toString());
		address.setCity("Paris");
		address.setStreetAddress("1 Rue de la Legion d'Honneur");
		assertEquals("1 Rue de la Legion d'Honneur\nParis 75007\nIle-de-France France", address.toString());
	}

	/**
	 * Only the URL and the pixel size are set; the rest of the ImageItem keeps its defaults.
	 */
	private ImageUrlBuilder builder(String file, int width, int height) {
		ImageItem item = new ImageItem();
		item.setUrl(file);
		Size size = new Size();
		size.setWidth(width);
		size.setHeight(height);
		item.setSize(size);
		return new ImageUrlBuilder(app, item);
	}

	/**
	 * Any exception other than NetworkException escapes and fails the test as an error rather than
	 * as an assertion.
	 */
	private static void assertThrowsNetworkException(NetworkChecker checker) {
		try {
			checker.checkConnection();
			fail("no NetworkException");
		} catch (NetworkException expected) {
			// The splash shows its offline dialog on this.
		}
	}
}
