/*
 * Body of the background thread started by AmazonLoginFragment.startAuthorization; it calls
 * AmazonAuth.startLogin with the fragment's login listener.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import com.galsaza.service.amazon.AmazonAuth;

final class LoginRunnable implements Runnable {
    final AmazonLoginFragment fragment;

    LoginRunnable(AmazonLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AmazonAuth.startLogin(fragment.loginListener);
    }
}
