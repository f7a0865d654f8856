/*
 * Shows each ImageItem in a PaintingThumbnailView built in code, with a background resource taken
 * from the current theme. getView only shows what the shared thumbnail cache already holds, or the
 * placeholder; it starts no downloads.
 */
package com.belraro.artyfarty.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belraro.artyfarty.AttrIds;
import com.belraro.artyfarty.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public final class PaintingAdapter extends BaseAdapter
  {
    private Context context;
    private int backgroundRes;
    private List items;
    
    public PaintingAdapter(final Context context)
      {
        super();
        items = new ArrayList();
        this.context = context;
        
        final TypedArray styledAttributes = context.obtainStyledAttributes(AttrIds.ATTRS);
        // Reads the first attribute of AttrIds.ATTRS as a resource id, 0 when the theme does not
        // set it; recycle hands the TypedArray back and must follow the read.
        backgroundRes = styledAttributes.getResourceId(0, 0);
        styledAttributes.recycle();
      }
    
    /**
     * 
     * @param images
     */
    public final void addItems(final List images)
      {
        items.addAll(images);
        notifyDataSetChanged();
      }

    /**
     * 
     * @see android.widget.Adapter#getCount()
     */
    public final int getCount()
      {
        return items.size();
      }

    /**
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    public final Object getItem(final int position)
      {
        return items.get(position);
      }

    /**
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    public final long getItemId(final int position)
      {
        return position;
      }

    /**
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    public final View getView(final int position,
                              final View convertView,
                              final ViewGroup parent)
      {
        View view = convertView;
        final ImageItem painting = (ImageItem)getItem(position);
        // Any recycled view is cast to PaintingThumbnailView, so this adapter must be the only
        // source of views for its list.
        PaintingThumbnailView thumbnailView = (PaintingThumbnailView)view;
        if (thumbnailView == null)
          thumbnailView = new PaintingThumbnailView(context, backgroundRes);
        thumbnailView.setPainting(painting);
        // refresh only reads the cache, so a recycled view switches at once to the new painting's
        // cached thumbnail or back to the placeholder.
        thumbnailView.refresh();
        view = thumbnailView;
        return view;
      }
  }
