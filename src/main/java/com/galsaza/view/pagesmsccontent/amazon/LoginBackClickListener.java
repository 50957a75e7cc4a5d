/*
 * Handles a click for an AmazonLoginFragment, which only supplies the activity whose fragment
 * manager does the swap. The swap passes false, so it is not put on the back stack.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.view.View;

import com.galsaza.EarthQuake.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class LoginBackClickListener implements android.view.View.OnClickListener {
    final AmazonLoginFragment fragment;

    LoginBackClickListener(AmazonLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Back shows the main fragment in R.id.vfrag with its label hidden.
     */
    @Override
    public final void onClick(View v) {
        AmazonMainFragment f = new AmazonMainFragment();
        f.setLabelVisible(false);
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag,
                f, false);
    }
}
