/*
 * Runs on the UI thread, posted by WAApplication.showProgress, and swaps the application's single
 * wait dialog: any open one is closed and cleared, and a new one opens only when show is true.
 */
package com.galsaza.app;

import android.app.Activity;
import android.app.ProgressDialog;

final class ProgressRunnable implements Runnable {
    final WAApplication application;
    final Activity activity;
    final boolean show;
    final String message;

    ProgressRunnable(WAApplication application, Activity activity, boolean show, String message) {
        this.application = application;
        this.activity = activity;
        this.show = show;
        this.message = message;
    }

    @Override
    public final void run() {
        if (application.progressDialog != null) {
            application.progressDialog.dismiss();
            application.progressDialog = null;
        }
        // With show false the run only hides, so a hide with no dialog open does nothing.
        if (show) {
            application.progressDialog = ProgressDialog.show(activity, null, message);
        }
    }
}
