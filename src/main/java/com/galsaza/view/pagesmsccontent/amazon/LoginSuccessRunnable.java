/*
 * Runs on the login fragment's handler after a successful token upload and swaps in a new main
 * screen with its status label shown.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import com.galsaza.EarthQuake.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class LoginSuccessRunnable implements Runnable {
    final TokenCallback owner;

    LoginSuccessRunnable(TokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AmazonMainFragment f = new AmazonMainFragment();
        // true makes initViews set the label to VISIBLE.
        f.setLabelVisible(true);
        FragmentNavigator.showFragment(
                owner.callbackOwner.fragment.getActivity(), R.id.vfrag,
                f, false);
    }
}
