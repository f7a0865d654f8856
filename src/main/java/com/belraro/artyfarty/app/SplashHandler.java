/*
 * Handler callback for the splash screen: message code 0 opens the main activity and finishes the
 * splash screen, so it leaves the back stack. Other codes do nothing but are still reported
 * handled.
 */
package com.belraro.artyfarty.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public final class SplashHandler implements Handler.Callback {
    private SplashScreenActivity activity;

    protected SplashHandler(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        switch(message.what) {
        case 0:
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            this.activity.finish();
        }

        return true;
    }
}
