/*
 * Activity that runs a slideshow over the painting list held by ImageCache, starting a
 * SlideShowThread from onNewIntent once a connectivity check passes and showing a warning dialog
 * when it fails. Back stops the slideshow on a SlideShowStopperThread, returns to MainActivity at
 * the current index and finishes this activity.
 */
package com.belraro.artyfarty.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.network.NetworkChecker;
import com.belraro.network.NetworkException;

import java.util.List;

/**
 * Slideshow over the painting list shared through ImageCache; a background thread drives
 * it and reports through handler.
 */
public class SlideShowActivity extends Activity {

    ImageView paintingView;
    ProgressBar progressBar;
    ArtDatabase artDatabase;
    Animation fadeIn;
    List paintings;
    boolean showDetails = false;
    /**
     * Created with the instance, before onCreate or any thread it starts runs.
     */
    Handler handler = new SlideShowHandler(this);
    Thread slideShowThread;
    /**
     * volatile, so reads such as the one in onBackPressed see the latest write from any thread.
     */
    volatile int currentIndex = 0;
    /**
     * Reset to false on each new intent; markFinished sets it to true.
     */
    boolean finished = false;

    long startTime = -1;

    /**
     * Static setter that lets other classes mark the given activity's slideshow as finished.
     */
    static void markFinished(SlideShowActivity activity) {
        activity.finished = true;
    }

    @Override
    public void onBackPressed() {
        // The stopper runs on its own thread, so the UI thread does not wait for the slideshow to
        // stop before navigating.
        new SlideShowStopperThread(this).start();
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        // The index extra lets MainActivity open at the painting the slideshow reached.
        i.putExtra("index", currentIndex);
        i.putExtra("tag", "painting");
        startActivity(i);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Build.VERSION.SDK is a string, so it is parsed before comparing with version codes.
        int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        boolean handled = false;

        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // Before ECLAIR the platform does not call onBackPressed for the back key, so it is
            // called here; a repeat count of 0 ignores key auto-repeat.
            if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
                onBackPressed();
                handled = true;
            }
        }
        // On ECLAIR and later the key goes to the superclass, which calls onBackPressed itself.
        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slideshow);
        artDatabase = new ArtDatabase(getApplicationContext());
        artDatabase.open();

        fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        ImageCache listHolder = ImageCache.getInstance();

        paintingView = (ImageView) findViewById(R.id.painting);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // The painting list comes from the ImageCache singleton, not from the database opened
        // above.
        paintings = listHolder.getPaintingIds();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        showDetails = prefs.getBoolean("slideshow_painting_details", false);

        // Reusing the new-intent path means the first launch and later intents start the slideshow
        // the same way.
        onNewIntent(getIntent());
    }

    /**
     * Only id 0, a cancelable connectivity warning with a close button, is built; any other id
     * returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 0:
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                dialog.setTitle(R.string.title_warning);
                dialog.setCancelable(true);

                ViewGroup warningView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alert_dialog, null);
                ((TextView) warningView.findViewById(R.id.message)).setText(R.string.message_connectivity);

                dialog.setContentView(warningView);
                dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_alert);
                Button closeButton = (Button) dialog.findViewById(R.id.yes_button);
                closeButton.setText(R.string.label_close);
                closeButton.setOnClickListener(new SlideShowPaintingClickListener(this));
                Button noButton = (Button) dialog.findViewById(R.id.no_button);
                // The no button gets a label but is then hidden, leaving only close.
                noButton.setText(R.string.label_exit);
                noButton.setVisibility(View.GONE);
                break;
        }

        return dialog;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Cleared before starting so a slideshow marked finished earlier can run again.
        finished = false;

        try {
            AppLog.debug(this.getClass(), "Checking connectivity...");
            // checkConnection throws NetworkException when there is no connection; then no thread
            // is started and dialog 0 is shown.
            new NetworkChecker(this).checkConnection();
            AppLog.debug(this.getClass(), "Connectivity checked.");
            AppLog.debug(this.getClass(), "Starting slideshow thread...");
            // The index extra picks the starting position, 0 when absent.
            slideShowThread = new SlideShowThread(this, intent.getIntExtra("index", 0));
            slideShowThread.start();
            AppLog.debug(this.getClass(), "Slideshow thread stated.");
        } catch (NetworkException e) {
            showDialog(0);
        }

    }
}
