package com.galsaza.service.amazon;

import android.util.Log;

import com.galsaza.EarthQuake.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.amazon.AuthEntry;
import com.galsaza.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Signs the current speaker in to Amazon through the provisioning service (the address in
 * R.string.provision_address).
 */
public final class AmazonAuth {

    private AmazonAuth() {
    }

    /**
     * Blocks the calling thread. The service's answer streams one JSON object a line: first
     * {"SessionId": …}, reported as a "SessionId" entry, then, once the person has signed in on the
     * session's page, {"access_token": …, "refresh_token": …}, reported as an "access_token" entry.
     * Any failure, or an answer that ends before the tokens, calls listener.onFailure() once.
     */
    public static void startLogin(LoginListener listener) {
        try {
            URL url = new URL(WAApplication.instance.getString(R.string.provision_address)
                    + "/session");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                JSONObject answer = new JSONObject(line);
                AuthEntry entry = new AuthEntry();
                if (answer.has("SessionId")) {
                    entry.type = "SessionId";
                    entry.sessionId = answer.getString("SessionId");
                    listener.onResult(entry);
                } else {
                    entry.type = "access_token";
                    entry.accessToken = answer.getString("access_token");
                    entry.refreshToken = answer.getString("refresh_token");
                    connection.disconnect();
                    listener.onResult(entry);
                    return;
                }
            }
        } catch (IOException | JSONException e) {
            Log.w("AmazonAuth", "sign-in failed", e);
        }
        listener.onFailure();
    }

    /**
     * Sends the token pair to the speaker at the device address, on a thread of its own. The
     * callback gets the speaker's answer, or the error.
     */
    public static void sendToken(String device, String accessToken, String refreshToken,
            ResultCallback callback) {
        new Thread(new SendTokenRunnable(device, accessToken, refreshToken, callback)).start();
    }
}
