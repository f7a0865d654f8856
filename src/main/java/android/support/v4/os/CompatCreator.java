/*
 * Lets a ParcelableCompatCreatorCallbacks implementation serve as a plain Parcelable.Creator; both
 * methods forward to the callbacks given at construction.
 */
package android.support.v4.os;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adapts the creator callbacks to the plain creator, always passing a null class loader.
 */
final class CompatCreator implements Parcelable.Creator {
	private ParcelableCompatCreatorCallbacks callbacks;
	
	public CompatCreator(ParcelableCompatCreatorCallbacks callbacks) {
		this.callbacks = callbacks;
	}
	
	public final Object createFromParcel(Parcel parcel) {
		// The callbacks must accept a null class loader, since this creator never has one to pass.
		return callbacks.createFromParcel(parcel, null);
	}

	public final Object[] newArray(int size) {
		return callbacks.newArray(size);
	}

}
