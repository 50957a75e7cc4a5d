/*
 * Handles the back button on the main screen: inside MusicContentPagersActivity it switches to
 * page 0, and in any other activity it finishes that activity.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.view.View;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

final class BackClickListener implements android.view.View.OnClickListener {
    final AmazonMainFragment fragment;

    BackClickListener(AmazonMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getActivity() instanceof MusicContentPagersActivity) {
            MusicContentPagersActivity activity = (MusicContentPagersActivity) fragment.getActivity();
            // Selecting a page instead of finishing keeps the pager activity open.
            activity.selectPage(0);
        } else {
            fragment.getActivity().finish();
        }
    }
}
