/*
 * Posts a status-bar notification prefixed with the app name. Any notification with the same id is
 * cancelled first, and when no intent is given, a tap opens the main activity.
 */
package com.belraro.artyfarty.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belraro.artyfarty.R;

public final class NotificationHelper {
    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public final void showNotification(int id, String message) {
        this.showNotification(id, message, null);
    }

    public final void showNotification(int id, String message, PendingIntent intent) {
        NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first means the new notification is posted fresh rather than updating the
        // earlier one with this id.
        manager.cancel(id);
        // The ticker text reads app name, colon, message, and the current time is the event time.
        Notification notification = new Notification(R.drawable.alert_icon, this.context.getString(R.string.app_name) + ": " + message, System.currentTimeMillis());
        // auto-cancel when clicked
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        if(intent == null) {
            Intent mainIntent = new Intent(this.context, MainActivity.class);
            // The default intent uses request code 0 and no flags, and opens the main activity.
            intent = PendingIntent.getActivity(this.context, 0, mainIntent, 0);
        }

        notification.setLatestEventInfo(this.context, this.context.getString(R.string.app_name), message, intent);
        manager.notify(id, notification);
    }
}
