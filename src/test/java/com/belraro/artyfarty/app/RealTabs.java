/*
 * Collects Robolectric shadows that hand tab hosting, activity groups, managed dialogs and view
 * flipping back to the framework. Each empty @Implements class overrides nothing, so the real
 * class methods run. RealActivity instead routes a few methods through the ActivityMethods
 * reflector, whose @Direct methods call the framework code and bypass the shadow. RealTabActivity
 * and RealActivityGroup inherit this routing. The classes act only where a test configuration
 * lists them as shadows.
 */
package com.belraro.artyfarty.app;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadows of the tab classes record tabs without hosting their activities. These
 * shadows implement nothing, so the framework's TabHost, TabSpec, TabActivity and ActivityGroup run for
 * real, child activities and all. The same goes for a child activity's parent and finish (which
 * Robolectric keeps to the child), the managed dialogs (Robolectric's removeDialog leaves the dialog
 * showing) and the flips of a ViewFlipper (Robolectric's flips skip the in and out animations and
 * lose count when a child is removed).
 */
final class RealTabs {

	private RealTabs() {}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {}

	@Implements(Activity.class)
	public static class RealActivity extends ShadowActivity {
		@Implementation
		protected Activity getParent() {
			// The framework returns the parent set when an ActivityGroup started this activity as
			// a child, so children see their group.
			return framework().getParent();
		}

		/**
		 * A child activity asks its parent to finish it, as on Android.
		 */
		@Implementation
		protected void finish() {
			// getParent here is this shadow's, which gives the framework's value above.
			Activity parent = getParent();
			if (parent != null) {
				// The parent decides how its child ends, as Android routes it; a top-level
				// activity falls through to the shadow's own finish.
				parent.finishFromChild(realActivity);
			} else {
				super.finish();
			}
		}

		@Implementation
		protected void showDialog(int id) {
			framework().showDialog(id);
		}

		@Implementation
		protected boolean showDialog(int id, Bundle args) {
			return framework().showDialog(id, args);
		}

		@Implementation
		protected void dismissDialog(int id) {
			framework().dismissDialog(id);
		}

		@Implementation
		protected void removeDialog(int id) {
			framework().removeDialog(id);
		}

		private ActivityMethods framework() {
			// Built per call on the real activity; as @Direct calls skip this shadow, these
			// methods never call back into themselves.
			return Reflector.reflector(ActivityMethods.class, realActivity);
		}
	}

	@ForType(Activity.class)
	interface ActivityMethods {
		@Direct
		Activity getParent();

		@Direct
		void showDialog(int id);

		@Direct
		boolean showDialog(int id, Bundle args);

		@Direct
		void dismissDialog(int id);

		@Direct
		void removeDialog(int id);
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivity {}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends RealActivity {}

	@Implements(ViewAnimator.class)
	public static class RealViewAnimator extends ShadowViewGroup {}

	/**
	 * The host's ActivityThread has no system context, which this check of child activities reads.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandboxActivities {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Treating no intent as a sandbox activity means the check never reads the missing
			// system context.
			return false;
		}
	}
}
