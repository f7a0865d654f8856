/*
 * Final, serializable MediaItem subtype that adds no members, distinguishing items only by type.
 */
package com.belraro.artyfarty.model;

import java.io.Serializable;

public final class ArtGenre extends MediaItem implements Serializable {
}
