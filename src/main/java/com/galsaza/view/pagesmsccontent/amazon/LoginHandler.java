/*
 * Turns a what = 1 message from AmazonLoginListener into the provisioning URL and loads it in the
 * login WebView.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.os.Handler;
import android.os.Message;

final class LoginHandler extends Handler {
    final AmazonLoginFragment fragment;

    LoginHandler(AmazonLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // msg.obj holds the session id; for example, the id s1 gives the path /provision/s1 on
            // port 3000.
            String url = String.format("https://%s:3000/provision/%s",
                    "a000.provision.example", msg.obj);
            fragment.webView.loadUrl(url);
        }
    }
}
