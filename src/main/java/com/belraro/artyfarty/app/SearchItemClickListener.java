package com.belraro.artyfarty.app;

import android.view.View;
import android.widget.AdapterView;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    private SearchActivityHelper helper;

    SearchItemClickListener(SearchActivityHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter row id is narrowed to int before being passed to openEntity.
        this.helper.activity.openEntity((int)id);
    }
}
