package com.galsaza.view.pagesmsccontent;

import android.app.Fragment;
import android.view.View;

/**
 * Base of the content fragments: each inflates its rootView, then sets up its views and listeners.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView = null;

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void updateBackground();
}
