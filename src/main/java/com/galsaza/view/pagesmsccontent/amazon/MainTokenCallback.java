/*
 * Reports the main screen's token upload. Both outcomes hide the progress dialog; then success
 * sends what = 1 and failure sends what = 2 to MainHandler, which shows or hides the label on its
 * own thread.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.os.Message;

import com.galsaza.app.WAApplication;
import com.galsaza.net.ResultCallback;

final class MainTokenCallback extends ResultCallback {
    final MainLoginListener owner;

    MainTokenCallback(MainLoginListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String s) {
        super.onSuccess(s);
        WAApplication.instance.showProgress(owner.fragment.getActivity(), false,
                null);
        // Sent as a message instead of changing the label here, so the view change happens on the
        // handler's Looper thread.
        Message message = new Message();
        message.what = 1;
        owner.fragment.handler.sendMessage(message);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        WAApplication.instance.showProgress(owner.fragment.getActivity(), false,
                null);
        Message message = new Message();
        message.what = 2;
        owner.fragment.handler.sendMessage(message);
    }
}
