package com.galsaza.view.pagesmsccontent.amazon;

/**
 * Object registered as "local_obj" in the login WebView. It only holds the fragment.
 */
final class JsBridge {
    final AmazonLoginFragment fragment;

    JsBridge(AmazonLoginFragment amazonloginfragment) {
        fragment = amazonloginfragment;
    }
}
