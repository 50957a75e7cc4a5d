/*
 * Receives each sign-in entry from AmazonAuth.startLogin, or one failure.
 */
package com.galsaza.service.amazon;

import com.galsaza.model.amazon.AuthEntry;

public interface LoginListener {

    void onResult(AuthEntry authEntry);

    void onFailure();
}
