package android.support.v4.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adapts a reader to the plain creator, always passing a null class loader.
 */
final class d implements Parcelable.Creator {
	private a a;
	
	public d(a reader) {
		a = reader;
	}
	
	public final Object createFromParcel(Parcel parcel) {
		return a.a(parcel, null);
	}

	public final Object[] newArray(int size) {
		return a.a(size);
	}

}
