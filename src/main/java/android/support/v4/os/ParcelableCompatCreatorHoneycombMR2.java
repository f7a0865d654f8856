/*
 * Lets one callbacks object serve both creator entry points, so parcels read with or without a
 * class loader reach the same code.
 */
package android.support.v4.os;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adapts the creator callbacks to the class-loader-aware creator; the plain overload passes null.
 */
final class ParcelableCompatCreatorHoneycombMR2 implements Parcelable.ClassLoaderCreator {
	private final ParcelableCompatCreatorCallbacks callbacks;
	
	public ParcelableCompatCreatorHoneycombMR2(ParcelableCompatCreatorCallbacks callbacks) {
		this.callbacks = callbacks;
	}
	
	public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
		return callbacks.createFromParcel(parcel, classLoader);
	}

	public final Object[] newArray(int size) {
		return callbacks.newArray(size);
	}
	
	/**
	 * Reached when the platform reads without a loader; the callbacks then get null, just as
	 * CompatCreator always passes.
	 */
	public final Object createFromParcel(Parcel parcel) {
		return callbacks.createFromParcel(parcel, null);
	}
}
