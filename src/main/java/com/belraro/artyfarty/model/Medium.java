/*
 * Empty final MediaItem subclass; all state and behaviour come from MediaItem.
 */
package com.belraro.artyfarty.model;

import java.io.Serializable;

public final class Medium extends MediaItem implements Serializable {
}
