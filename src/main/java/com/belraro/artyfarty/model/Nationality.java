/*
 * Final MediaItem subtype with no members of its own, marked Serializable.
 */
package com.belraro.artyfarty.model;

import java.io.Serializable;

public final class Nationality extends MediaItem implements Serializable {
}
