/*
 * Adds nothing to MediaItem; being final and serializable, it only separates this kind of item by
 * type.
 */
package com.belraro.artyfarty.model;

import java.io.Serializable;

public final class MuseumType extends MediaItem implements Serializable {
}
