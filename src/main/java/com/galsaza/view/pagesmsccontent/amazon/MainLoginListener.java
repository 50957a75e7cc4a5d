/*
 * Login listener for the main screen. A failure hides the progress dialog and sends what = 2 to
 * hide the label. A result sends its tokens with the current device and leaves the outcome to
 * MainTokenCallback.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.os.Message;

import com.galsaza.app.WAApplication;
import com.galsaza.model.amazon.AuthEntry;
import com.galsaza.service.amazon.AmazonAuth;
import com.galsaza.service.amazon.LoginListener;

final class MainLoginListener implements LoginListener {
    final AmazonMainFragment fragment;

    MainLoginListener(AmazonMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        WAApplication.instance.showProgress(fragment.getActivity(), false,
                null);
        Message message = new Message();
        message.what = 2;
        fragment.handler.sendMessage(message);
    }

    @Override
    public final void onResult(AuthEntry authEntry) {
        // Unlike AmazonLoginListener, this does not check the entry's type.
        AmazonAuth.sendToken(WAApplication.instance.currentDevice, authEntry.accessToken,
                authEntry.refreshToken, new MainTokenCallback(this));
    }
}
