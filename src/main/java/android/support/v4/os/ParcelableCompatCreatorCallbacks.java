package android.support.v4.os;

import android.os.Parcel;

/**
 * A utility interface used by objects implementing {@link android.os.Parcelable}
 * to construct themselves from a parcel.
 * 
 */
public interface ParcelableCompatCreatorCallbacks {
	/**
	 * Constructs a new instance of an object from a parcel.
	 * 
	 * @param parcel		the parcel used to construct the object
	 * @param classLoader	the class loader to use, or <code>null</code>
	 */
	Object createFromParcel(Parcel parcel, ClassLoader classLoader);
	
	/**
	 * Returns a new array of this object type of the specified size.
	 * 
	 * @param size	the array size
	 */
	Object[] newArray(int size);
}
