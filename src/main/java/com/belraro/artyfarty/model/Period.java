/*
 * Serializable, final MediaItem subclass whose body is empty, so it inherits everything.
 */
package com.belraro.artyfarty.model;

import java.io.Serializable;

public final class Period extends MediaItem implements Serializable {
}
