/*
 * Opens the login screen when the main screen's login button is tapped.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.view.View;

import com.galsaza.EarthQuake.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class LoginButtonClickListener implements android.view.View.OnClickListener {
    final AmazonMainFragment fragment;

    LoginButtonClickListener(AmazonMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaces this screen with the login fragment, whose onCreateView starts authorization.
     */
    @Override
    public final void onClick(View v) {
        // A new instance is made for each tap, so each tap starts its own authorization.
        AmazonLoginFragment f = new AmazonLoginFragment();
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag,
                f, false);
    }
}
