/*
 * Exists only on the test class path, in the platform's own package, so the shadow's references to
 * it resolve.
 */
package android.app.wallpaper;

/**
 * Robolectric 4.18's wallpaper shadow names this class of SDK 36 in its methods; SDK 35, which the
 * tests run on, has none, so the shadow (and with it WallpaperManager) could not load. Never made.
 */
public final class WallpaperDescription {

	private WallpaperDescription() {}
}
