package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    /**
     * Puts the fragment into the container in place of what is there, on the back stack if asked.
     */
    public static void showFragment(Activity activity, int containerId, Fragment fragment,
            boolean addToBackStack) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
