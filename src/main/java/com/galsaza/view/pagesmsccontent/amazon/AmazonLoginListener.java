/*
 * Receives login results for AmazonLoginFragment. A SessionId result is stored and handed to the
 * fragment's handler so that the provisioning page opens. An access_token result has its tokens
 * copied into the stored entry and sent with the current device through AmazonAuth.sendToken.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.os.Message;

import com.galsaza.app.WAApplication;
import com.galsaza.model.amazon.AuthEntry;
import com.galsaza.service.amazon.AmazonAuth;
import com.galsaza.service.amazon.LoginListener;

final class AmazonLoginListener implements LoginListener {
    final AmazonLoginFragment fragment;

    AmazonLoginListener(AmazonLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        // Only the progress dialog is hidden; the screen stays as it is.
        WAApplication.instance.showProgress(fragment.getActivity(), false,
                null);
    }

    @Override
    public final void onResult(AuthEntry authEntry) {
        // Type strings other than these two are ignored.
        if (authEntry.type.equals("SessionId")) {
            fragment.authEntry = authEntry;
            Message msg = new Message();
            // LoginHandler loads the URL only for what = 1.
            msg.what = 1;
            msg.obj = authEntry.sessionId;
            fragment.handler.sendMessage(msg);
        } else if (authEntry.type.equals("access_token")) {
            // Needs an earlier SessionId result, because until then fragment.authEntry is still
            // null.
            fragment.authEntry.accessToken = authEntry.accessToken;
            fragment.authEntry.refreshToken = authEntry.refreshToken;
            AmazonAuth.sendToken(WAApplication.instance.currentDevice,
                    fragment.authEntry.accessToken, fragment.authEntry.refreshToken,
                    new TokenCallback(this));
        }
    }
}
