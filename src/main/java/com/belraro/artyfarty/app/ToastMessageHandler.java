/*
 * Shows toasts for messages with code 0, acting as the Handler callback for a BaseActivity. The
 * text comes either from a string resource or from a String in obj. Subclasses override
 * handleMessage to add their own codes.
 */
package com.belraro.artyfarty.app;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.belraro.util.DisplayUtils;

public class ToastMessageHandler implements Handler.Callback {

    private BaseActivity activity;

    protected ToastMessageHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // A nonzero arg1 is taken as a string resource id. A zero arg1 means the text is in
            // obj.
            if (msg.arg1 != 0) {
                DisplayUtils.showToast(activity, msg.arg1);
            } else {
                final String message = (String) msg.obj;
                final Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                // Text toasts are centred on screen.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            break;
        }
        // Returning true for every code stops the Handler's own handleMessage from running.
        return true;
    }

}
