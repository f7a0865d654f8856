package com.belraro.artyfarty.model;

import java.io.Serializable;
import java.util.List;

/**
 * Setters keep the given references, so the tags list stays shared with the caller. Every field is
 * null until set.
 */
public final class ItemDetails extends MediaItem implements Serializable {
  private ImageMetadata metadata;
  private List tags;
  private String caption;
  private Offset offset;

  public final ImageMetadata getMetadata() {
    return metadata;
  }

  public final List getTags() {
    return tags;
  }

  public final String getCaption() {
    return caption;
  }

  public final void setMetadata(ImageMetadata metadata) {
    this.metadata = metadata;
  }

  public final void setTags(List tags) {
    this.tags = tags;
  }

  public final void setCaption(String caption) {
    this.caption = caption;
  }

  public final Offset getOffset() {
    return offset;
  }

  public final void setOffset(Offset offset) {
    this.offset = offset;
  }

}
