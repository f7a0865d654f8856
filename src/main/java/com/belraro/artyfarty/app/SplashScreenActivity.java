/*
 * Splash screen that checks connectivity on creation and, if it passes, starts a
 * SplashPaintingLoader thread; otherwise it shows a warning dialog whose continue button is
 * handled by SplashStartListener and whose exit button by SplashDismissListener.
 */
package com.belraro.artyfarty.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.network.NetworkChecker;
import com.belraro.network.NetworkException;

public class SplashScreenActivity extends Activity {

    Handler handler;
    private boolean checked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created before the loader thread is started below, so it already exists
        // when that thread is handed this activity.
        handler = new Handler(new SplashHandler(this));

        setContentView(R.layout.splash);

        try {
            new NetworkChecker(this).checkConnection();
            new SplashPaintingLoader(this).start();
        } catch (NetworkException e) {
            showDialog(0);
        }
    }

    /**
     * Only id 0 is built; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AppLog.debug(this.getClass(), "Creating dialog...");
        Dialog dialog = null;
        switch (id) {
            case 0:
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                dialog.setTitle(R.string.title_warning);
                // Not cancelable, so the user must press continue or exit to leave the dialog.
                dialog.setCancelable(false);

                ViewGroup warningView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alert_dialog, null);
                ((TextView) warningView.findViewById(R.id.message)).setText(R.string.message_connectivity);
                dialog.setContentView(warningView);
                dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_alert);
                Button closeButton = (Button) dialog.findViewById(R.id.yes_button);
                closeButton.setText(R.string.label_continue);
                closeButton.setOnClickListener(new SplashStartListener(this));
                Button noButton = (Button) dialog.findViewById(R.id.no_button);
                noButton.setText(R.string.label_exit);
                noButton.setOnClickListener(new SplashDismissListener(this));
                break;
        }
        return dialog;
    }
}
