/*
 * Shows one painting thumbnail as two stacked image views, a placeholder and the painting, with
 * one of them visible at a time. refresh decodes the bytes the shared image cache holds under
 * "painting_thumbnail_" plus the painting id. loadThumbnail queues a ThumbnailLoader that fills
 * that cache in the background and reports through a Handler whose ThumbnailHandlerCallback calls
 * refresh. setPainting must come before either method.
 */
package com.belraro.artyfarty.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.cache.CacheFactory;
import com.belraro.artyfarty.cache.ImageCache;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.util.ImageDecoder;

public final class PaintingThumbnailView extends FrameLayout
  {
    /**
     * True once refresh found and decoded a cached thumbnail; loadThumbnail queues nothing while
     * it is true.
     */
    private boolean loaded;
    private Context context;
    /**
     * Package-private so ThumbnailHandlerCallback can compare its id with the id carried by a
     * finished load's message.
     */
    ImageItem painting;
    private Handler handler;
    private ImageView placeholderView;
    private ImageView paintingView;
    
    public PaintingThumbnailView(final Context context,
                                 final int backgroundRes)
      {
        super(context);
        this.context = context;
        // Bound to the constructing thread's looper, so load messages and the refresh they trigger
        // run on that thread.
        handler = new Handler(new ThumbnailHandlerCallback(this));
        
        placeholderView = new ImageView(context);
        placeholderView.setTag("placeHolder");
        placeholderView.setImageResource(R.drawable.painting_placeholder);
        placeholderView.setBackgroundResource(backgroundRes);
        placeholderView.setAdjustViewBounds(true);
        placeholderView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        placeholderView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        placeholderView.setVisibility(View.VISIBLE);
        addView(placeholderView);

        paintingView = new ImageView(context);
        paintingView.setTag("painting");
        paintingView.setBackgroundResource(backgroundRes);
        paintingView.setAdjustViewBounds(true);
        paintingView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        paintingView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Hidden until refresh has a bitmap; GONE rather than INVISIBLE, so it takes no room
        // meanwhile.
        paintingView.setVisibility(View.GONE);
        addView(paintingView);
      }
    
    public final void loadThumbnail()
      {
        if (!loaded && painting != null)
          {
            // Constructing the loader queues it on the shared executor.
            new ThumbnailLoader(context, handler, painting);
          }
      }
    
    public final void refresh()
      {
        final Bitmap bitmap = loadCachedBitmap();
        if (bitmap != null)
          {
            paintingView.setImageBitmap(bitmap);
            
            placeholderView.setVisibility(View.GONE);
            paintingView.setVisibility(View.VISIBLE);
            
            loaded = true;
          }
        else
          loaded = false;
        
        if (!loaded)
          {
            paintingView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
          }
      }
    
    /**
     * 
     * @param painting
     */
    public final void setPainting(final ImageItem painting)
      {
        this.painting = painting;
      }
    
    private Bitmap loadCachedBitmap()
      {
        Bitmap bitmap = null;
        // Must match the key ThumbnailLoader writes under, or a finished download is never seen
        // here.
        final String thumbnailId = "painting_thumbnail_" + painting.getId();
        final ImageCache cache = CacheFactory.create();
        if (cache.contains(thumbnailId))
          {
            byte[] bytes = cache.load(thumbnailId);
            if (bytes != null)
              {
                try
                  {
                    // Any decoding error, out-of-memory included, is swallowed and leaves bitmap
                    // null, so the placeholder stays.
                    bitmap = ImageDecoder.decodeCropped(bytes);
                  }
                catch (Throwable error) { }
              }
          }
        return bitmap;
      }
  }
