/*
 * Runs on the login fragment's handler after a failed token upload and swaps in a new main screen
 * with its status label hidden.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import com.galsaza.EarthQuake.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class LoginFailureRunnable implements Runnable {
    final TokenCallback owner;

    LoginFailureRunnable(TokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AmazonMainFragment f = new AmazonMainFragment();
        // false makes initViews set the label to GONE.
        f.setLabelVisible(false);
        FragmentNavigator.showFragment(
                owner.callbackOwner.fragment.getActivity(), R.id.vfrag,
                f, false);
    }
}
