/*
 * Refreshes one PaintingThumbnailView when a load message has what 0 and an arg1 equal to the
 * painting the view shows now.
 */
package com.belraro.artyfarty.widget;

import android.os.Handler;
import android.os.Message;

final class ThumbnailHandlerCallback implements Handler.Callback
  {
    private PaintingThumbnailView thumbnailView;
    
    ThumbnailHandlerCallback(final PaintingThumbnailView thumbnailView)
      {
        super();
        this.thumbnailView = thumbnailView;
      }

    /**
     * 
     * @see android.os.Handler.Callback#handleMessage(android.os.Message)
     */
    public final boolean handleMessage(final Message msg)
      {
        boolean handled = false;
        if (msg != null)
          {
            // A recycled view may show another painting when a load ends; such messages, and what
            // 1, return false for the Handler.
            if (msg.what == 0 &&
                thumbnailView.painting.getId() == msg.arg1)
              {
                handled = true;
                thumbnailView.refresh();
              }
          }
        return handled;
      }
  }
