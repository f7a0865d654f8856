package com.belraro.artyfarty.model;

import java.io.Serializable;

/**
 * Adds nothing to MediaItem; only the class itself tells it apart.
 */
public final class PlainMediaItem extends MediaItem implements Serializable {
}
