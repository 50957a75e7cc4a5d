/*
 * Keeps navigation inside the login WebView and shows the wait dialog while each page loads. When
 * a page finishes, it hands the page's HTML to the bridge named local_obj.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galsaza.EarthQuake.R;
import com.galsaza.app.WAApplication;

final class LoginWebViewClient extends WebViewClient {
    final AmazonLoginFragment fragment;

    LoginWebViewClient(AmazonLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in this same view and returning true keeps navigation here instead of
        // opening it elsewhere.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Shown at every page start, redirects included, and hidden again in onPageFinished.
        WAApplication.instance.showProgress(fragment.getActivity(),
                true, fragment.resources.getString(R.string.pleasewait));
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        WAApplication.instance.showProgress(fragment.getActivity(),
                false, null);
        // Runs script in the page that passes the html element's innerHTML to JsBridge.showSource.
        view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
        super.onPageFinished(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
