package android.support.v4.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adapts a reader to the class-loader-aware creator; the plain overload passes null.
 */
final class b implements Parcelable.ClassLoaderCreator {
	private final a a;
	
	public b(a reader) {
		a = reader;
	}
	
	public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
		return a.a(parcel, classLoader);
	}

	public final Object[] newArray(int size) {
		return a.a(size);
	}
	
	public final Object createFromParcel(Parcel parcel) {
		return a.a(parcel, null);
	}
}
