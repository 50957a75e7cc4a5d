package com.galsaza.net;

import android.util.Log;

/**
 * Outcome of a request; subclasses act on it after calling through.
 */
public abstract class ResultCallback {

    public void onSuccess(String result) {
        Log.i("ResultCallback", "success: " + result);
    }

    public void onFailure(Throwable throwable) {
        Log.w("ResultCallback", "failure", throwable);
    }
}
