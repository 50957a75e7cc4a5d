/*
 * Shows the entry screen with a login button and a status label. The label starts visible or gone
 * depending on a flag set before the view is built, and MainHandler can toggle it later from
 * messages sent by MainLoginListener and MainTokenCallback. The login button moves on to
 * AmazonLoginFragment; the back button goes to the first page of the pager or finishes the
 * activity.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.EarthQuake.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.amazon.AuthEntry;
import com.galsaza.service.amazon.LoginListener;
import com.galsaza.view.pagesmsccontent.BaseFragment;

public final class AmazonMainFragment extends BaseFragment {

    /**
     * Read only in initViews, so setLabelVisible has to be called before the view is created to
     * have any effect.
     */
    private boolean labelVisible;
    private Button loginButton = null;
    private Resources resources = null;
    private Button backButton = null;
    /**
     * Package-visible so that MainHandler can show or hide it.
     */
    TextView label = null;
    private TextView titleView = null;
    private AuthEntry authEntry = null;
    /**
     * Built with the fragment, so it binds to the Looper of the creating thread; MainHandler runs
     * the label changes there.
     */
    Handler handler = new MainHandler(this);
    LoginListener listener = new MainLoginListener(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_amazon_main, null);
        // Must come before the listener setup below, which uses the buttons that initViews finds.
        initViews();
        backButton.setOnClickListener(new BackClickListener(this));
        loginButton.setOnClickListener(new LoginButtonClickListener(this));

        rootView.setBackgroundColor(resources.getColor(R.color.content_bg));
        return rootView;
    }

    @Override
    public final void updateBackground() {
        rootView.setBackgroundColor(resources.getColor(R.color.content_bg));
    }

    @Override
    public final void initViews() {
        resources = WAApplication.instance.getResources();
        loginButton = (Button) rootView.findViewById(R.id.id_amazon_login);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView.setText(resources.getString(R.string.amazon).toUpperCase());
        label = (TextView) rootView.findViewById(R.id.id_lable);
        // LoginSuccessRunnable sets the flag true and LoginFailureRunnable sets it false.
        if (labelVisible) {
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initListeners() {
        // Sets the same listeners that onCreateView sets.
        backButton.setOnClickListener(new BackClickListener(this));
        loginButton.setOnClickListener(new LoginButtonClickListener(this));
    }

    public final void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
