/*
 * Updates the bookmarks screen on the handler's thread. Code 1 removes one row and code 2 clears
 * the whole list. After either change it shows the "no bookmarks" message when the list is empty,
 * then shows a toast.
 */
package com.belraro.artyfarty.app;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.util.DisplayUtils;

final class BookmarkMessageHandler extends ToastMessageHandler {

    private ArtEntityBookmarksActivity activity;

    BookmarkMessageHandler(ArtEntityBookmarksActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        TextView text;
        switch (msg.what) {
        // arg1 carries the adapter position to remove. The empty-list message only appears once
        // the last row is gone.
        case 1:
            final int position = msg.arg1;
            activity.getAdapter().removeAt(position);
            if (activity.getTotalRecords() == 0) {
                text = (TextView) activity.findViewById(R.id.message);
                text.setText(R.string.message_no_bookmarks);
                text.setVisibility(View.VISIBLE);
            }
            DisplayUtils.showToast(activity.getApplicationContext(), R.string.message_bookmark_deleted);
            break;

        case 2:
            activity.getAdapter().clear();
            text = (TextView) activity.findViewById(R.id.message);
            text.setText(R.string.message_no_bookmarks);
            text.setVisibility(View.VISIBLE);
            DisplayUtils.showToast(activity.getApplicationContext(), R.string.message_bookmarks_deleted);
            break;
        }
        // Every code is consumed here, including 0, and none is passed on to the superclass.
        return true;
    }
}
