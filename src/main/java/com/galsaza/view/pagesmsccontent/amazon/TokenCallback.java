/*
 * Reports the login screen's token upload by posting a runnable to the login fragment's handler.
 * The runnable replaces the screen with a main fragment whose label shows the outcome.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import com.galsaza.net.ResultCallback;

final class TokenCallback extends ResultCallback {
    final AmazonLoginListener callbackOwner;

    TokenCallback(AmazonLoginListener callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public final void onSuccess(String s) {
        super.onSuccess(s);
        // Posting moves the fragment swap onto the handler's thread instead of running it inside
        // the callback.
        callbackOwner.fragment.handler
                .post(new LoginSuccessRunnable(this));
    }

    @Override
    public final void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        callbackOwner.fragment.handler
                .post(new LoginFailureRunnable(this));
    }
}
