/*
 * Sets up the search screen's autocomplete: it clears the results adapter, shows the search box
 * and the autocomplete field, and wires up a cursor adapter. The adapter's rows come from the
 * subclass's query provider and show the name column. Picking a suggestion calls the activity's
 * openEntity through the item click listener.
 */
package com.belraro.artyfarty.app;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FilterQueryProvider;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.belraro.artyfarty.R;

public abstract class SearchActivityHelper {
    final ArtEntitySearchActivity activity;

    protected SearchActivityHelper(ArtEntitySearchActivity activity) {
        this.activity = activity;
    }

    public final void setupAutoComplete() {
        this.activity.getAdapter().clear();
        // The message and spinner are hidden, and the search box and autocomplete field are shown.
        this.activity.findViewById(R.id.message).setVisibility(View.GONE);
        ((TextView) this.activity.findViewById(R.id.search_criterion)).setText(this.activity.searchBy);
        this.activity.findViewById(R.id.search_box).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.spinner).setVisibility(View.GONE);
        AutoCompleteTextView view = (AutoCompleteTextView) this.activity.findViewById(R.id.autocomplete);
        view.setVisibility(View.VISIBLE);
        view.setOnItemClickListener(new SearchItemClickListener(this));
        // Built on the parent activity's context with no cursor yet; the query provider supplies
        // cursors as the user types, and the name column fills each row's single line.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this.activity.getParent(), android.R.layout.simple_dropdown_item_1line, null, new String[]{"name"}, new int[]{android.R.id.text1});
        view.setAdapter(adapter);
        // The converter puts the chosen row's name into the text field.
        adapter.setCursorToStringConverter(new SearchCursorToStringConverter(this));
        adapter.setFilterQueryProvider(this.createFilterQueryProvider());
    }

    protected abstract FilterQueryProvider createFilterQueryProvider();
}
