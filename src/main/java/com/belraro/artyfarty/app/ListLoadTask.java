/*
 * Base for paged list loads run as an AsyncTask: onPreExecute shows a loading state, the
 * subclass's doInBackground returns a List or null, and showResults either adds the items to the
 * adapter or shows the subclass's empty message. With a loading view, a row that switches to its
 * loading look, the list is disabled during the load; without one, a full-screen progress bar is
 * shown and then hidden.
 */
package com.belraro.artyfarty.app;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.widget.ItemListAdapter;

import java.util.List;

public abstract class ListLoadTask extends AsyncTask {
    private ArtEntityListActivity activity;
    /**
     * Zero-based page number; subclasses use page * pageSize as the row offset, so page 2 starts
     * at row 40.
     */
    protected int page;
    protected int pageSize;
    private ItemListAdapter dataSource;
    private View loadingView;

    /**
     * String resource shown in the message view when the background load returns null.
     */
    protected abstract int getEmptyMessageId();

    @Override
    public void onPostExecute(Object result) {
        // Runs on the UI thread after doInBackground; a null result goes to the empty-message
        // branch of showResults.
        this.showResults((List)result);
    }

    public ListLoadTask(ArtEntityListActivity activity, int page, ItemListAdapter dataSource, View loadingView) {
        this.activity = activity;
        this.page = page;
        // Page size is fixed at 20, so successive pages cover rows 0-19, 20-39 and so on.
        this.pageSize = 20;
        this.dataSource = dataSource;
        this.loadingView = loadingView;
    }

    public void showResults(List items) {
        ListView listView = (ListView)this.activity.findViewById(R.id.list);
        // With a loading view, the list is re-enabled and the loading row swapped back, whatever
        // the result. Without one, the full-screen progress bar is hidden below.
        if(this.loadingView != null) {
            this.loadingView.findViewById(R.id.item_loaded).setVisibility(View.VISIBLE);
            this.loadingView.findViewById(R.id.item_loading).setVisibility(View.GONE);
            listView.setEnabled(true);
            listView.setVerticalScrollBarEnabled(true);
        }

        if(items != null) {
            // The list is made visible only when there are items to add.
            listView.setVisibility(View.VISIBLE);
            this.dataSource.addItems(items);
        } else {
            // On null the progress bar is hidden in both modes, and the empty message takes the
            // place of the list.
            this.activity.findViewById(R.id.custom_progressbar).setVisibility(View.GONE);
            TextView messageView = (TextView)this.activity.findViewById(R.id.message);
            messageView.setText(this.getEmptyMessageId());
            messageView.setVisibility(View.VISIBLE);
        }

        if(this.loadingView == null) {
            this.activity.findViewById(R.id.custom_progressbar).setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground; disabling the list here pairs with the
        // re-enabling in showResults.
        if(this.loadingView != null) {
            ListView listView = (ListView)this.activity.findViewById(R.id.list);
            listView.setEnabled(false);
            listView.setVerticalScrollBarEnabled(false);
            this.loadingView.findViewById(R.id.item_loaded).setVisibility(View.GONE);
            this.loadingView.findViewById(R.id.item_loading).setVisibility(View.VISIBLE);
        } else {
            this.activity.findViewById(R.id.custom_progressbar).setVisibility(View.VISIBLE);
        }

    }
}
