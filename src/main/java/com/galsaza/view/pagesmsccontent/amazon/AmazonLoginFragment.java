/*
 * Runs the login screen: when its view is built it sets up the WebView, shows a wait dialog and
 * starts authorization on a new thread. The listener, handler and WebView client fields then carry
 * results back to it. The WebView, resources, auth entry and handler are package-visible so the
 * helper classes in this package can reach them.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.EarthQuake.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.amazon.AuthEntry;
import com.galsaza.service.amazon.LoginListener;
import com.galsaza.view.pagesmsccontent.BaseFragment;

/**
 * Login screen. It starts authorization once, when its view is made, and shows the provisioning
 * page in a WebView. The listener and handler below carry the results back here.
 */
public final class AmazonLoginFragment extends BaseFragment {

    /**
     * Set in initViews. Every later use of resources, including the one in startAuthorization,
     * needs initViews to have run first.
     */
    Resources resources = null;
    WebView webView = null;
    private Button backButton = null;
    private TextView titleView = null;
    WebSettings webSettings = null;
    /**
     * Filled by AmazonLoginListener when a SessionId result arrives. The later access_token result
     * writes its tokens into this same object.
     */
    AuthEntry authEntry = null;
    /**
     * Created with the fragment, so the no-argument Handler binds to the Looper of the thread that
     * creates the fragment, and work sent from the login thread or the token callbacks runs there.
     */
    Handler handler = new LoginHandler(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_amazon_login, null);
        // Must come before the lines below, because backButton and resources stay null until
        // initViews assigns them.
        initViews();
        backButton.setOnClickListener(new LoginBackClickListener(this));
        rootView.setBackgroundColor(resources.getColor(R.color.content_bg));
        // Runs on every onCreateView call, so each rebuild of the view starts another login.
        startAuthorization();
        return rootView;
    }

    @Override
    public final void updateBackground() {
        rootView.setBackgroundColor(resources.getColor(R.color.content_bg));
    }

    LoginListener loginListener = new AmazonLoginListener(this);

    /**
     * Shows the wait dialog, then runs LoginRunnable on a new thread so that AmazonAuth.startLogin
     * does not block the caller; the WebView client or the listener's onFailure hides the dialog
     * later.
     */
    private synchronized void startAuthorization() {
        WAApplication.instance.showProgress(getActivity(), true,
                resources.getString(R.string.pleasewait));
        new Thread(new LoginRunnable(this)).start();
    }

    @Override
    public final void initViews() {
        resources = WAApplication.instance.getResources();
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        webView = (WebView) rootView.findViewById(R.id.id_webView);
        backButton = (Button) rootView.findViewById(R.id.vback);
        // Joins two strings, upper-cased, with one space between them; for example "ab" and "cd"
        // give "AB CD".
        titleView.setText(resources.getString(R.string.amazon).toUpperCase() + " " + resources.getString(R.string.login).toUpperCase());

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The name must match window.local_obj in the script that
        // LoginWebViewClient.onPageFinished runs.
        webView.addJavascriptInterface(new JsBridge(this), "local_obj");
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true); //支持放大缩小
        webView.setWebViewClient(new LoginWebViewClient(this));
    }


    @Override
    public final void initListeners() {
        // Sets the same back listener that onCreateView sets.
        backButton.setOnClickListener(new LoginBackClickListener(this));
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
