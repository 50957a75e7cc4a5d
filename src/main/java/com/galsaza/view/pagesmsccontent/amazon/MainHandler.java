/*
 * Shows or hides the main screen's status label on the handler's thread. what = 1 from a
 * successful token upload shows it, what = 2 from a failure hides it, and any other code does
 * nothing.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

final class MainHandler extends Handler {
    final AmazonMainFragment fragment;

    MainHandler(AmazonMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            Log.i("trace", "trace 1");
            fragment.label.setVisibility(View.VISIBLE);
        } else if (msg.what == 2) {
            Log.i("trace", "trace 2");
            fragment.label.setVisibility(View.GONE);
        }
    }
}
