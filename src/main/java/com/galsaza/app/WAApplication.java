package com.galsaza.app;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.galsaza.EarthQuake.R;

public class WAApplication extends Application {

    public static WAApplication instance = null;

    /**
     * Address of the speaker that the sign-in tokens go to.
     */
    public String currentDevice = null;

    ProgressDialog progressDialog = null;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        currentDevice = getString(R.string.speaker_address);
    }

    /**
     * Shows the one wait dialog with the message over the activity, or hides it. Callable from any
     * thread: the work is done on the UI thread.
     */
    public void showProgress(Activity activity, boolean show, String message) {
        uiHandler.post(new ProgressRunnable(this, activity, show, message));
    }
}
