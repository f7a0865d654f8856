package com.belraro.artyfarty.app;

import android.os.Handler;
import android.os.Message;

public final class ActivityHandler extends Handler {
    private BaseActivity activity;

    public ActivityHandler(BaseActivity activity, Callback callback) {
        super(callback);
        this.activity = activity;
    }

    public final void showMessage(int messageId) {
        // Sends message code 0 with the message id in arg1; arg2 is always 0.
        this.sendMessage(Message.obtain(this, 0, messageId, 0));
    }
}
