package com.galsaza.view.pagesmsccontent.amazon;

import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * Object registered as "local_obj" in the login WebView. LoginWebViewClient hands it each loaded
 * page's HTML.
 */
final class JsBridge {
    final AmazonLoginFragment fragment;

    JsBridge(AmazonLoginFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public final void showSource(String html) {
        Log.i("trace", html);
    }
}
