package com.belraro.artyfarty;

/**
 * This class contains constants referencing the ids of Android attributes.
 * 
 */
public final class AttrIds {
	/** The ids of all the managed attributes. */
	public static final int[] ATTRS = {android.R.attr.galleryItemBackground};
}
