/*
 * Base list adapter that keeps its items in an in-memory list, inflates each row from
 * art_entity_list_item and leaves filling the row to a subclass's bindView. Every change to the
 * list calls notifyDataSetChanged so the attached list view redraws.
 */
package com.belraro.artyfarty.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belraro.artyfarty.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter extends BaseAdapter
  {
    private List items;
    private int layoutRes;
    
    public ItemListAdapter()
      {
        super();
        layoutRes = R.layout.art_entity_list_item;
        items = new ArrayList();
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
    public int getCount()
      {
        return items.size();
      }

    /**
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    public Object getItem(final int position)
      {
        return items.get(position);
      }

    /**
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(final int position)
      {
        // The position is the id, so after removeAt the ids of all later items drop by one.
        return position;
      }

    /**
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    public View getView(final int position,
                        final View convertView,
                        final ViewGroup parent)
      {
        View view = convertView;
        // A recycled row is reused as is; a new one is inflated with the parent for its layout
        // params but not attached, because the list view attaches it itself.
        if (view == null)
          {
            final Context context = parent.getContext();
            final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(layoutRes, parent, false);
          }
        bindView(items.get(position), view);
        return view;
      }

    public abstract void bindView(final Object item,
                                  final View view);
    
    public final void clear()
      {
        items.clear();
        notifyDataSetChanged();
      }
    
    /**
     * 
     * @param position
     * @return
     */
    public final Object removeAt(final int position)
      {
        // Later items shift down one position; an out-of-range position throws before any
        // notification.
        final Object item = items.remove(position);
        notifyDataSetChanged();
        return item;
      }
  }
