/*
 * Run on its own thread by AmazonAuth.sendToken, it posts the two tokens as a URL-encoded form to
 * the device address plus /token. It hands the first line of the answer to callback.onSuccess. A
 * null device, a status other than 200 or an I/O error goes to callback.onFailure instead.
 */
package com.galsaza.service.amazon;

import com.galsaza.net.ResultCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts the token pair as a form to the speaker's /token.
 */
final class SendTokenRunnable implements Runnable {
    final String device;
    final String accessToken;
    final String refreshToken;
    final ResultCallback callback;

    SendTokenRunnable(String device, String accessToken, String refreshToken,
            ResultCallback callback) {
        this.device = device;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String answer;
        try {
            // Thrown as an IOException so that a missing address reaches the same onFailure path
            // as a network error.
            if (device == null) {
                throw new IOException("no speaker to send the tokens to");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(device + "/token")
                    .openConnection();
            // With output enabled and no method set, HttpURLConnection sends the form as a POST.
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(("access_token=" + URLEncoder.encode(accessToken, "UTF-8")
                    + "&refresh_token=" + URLEncoder.encode(refreshToken, "UTF-8"))
                    .getBytes("UTF-8"));
            out.close();
            // Any status but 200 fails, such as a 400 or 404, and the answer body is then not
            // read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("the speaker refused the tokens: "
                        + connection.getResponseCode());
            }
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), "UTF-8"));
            // Only the first line of the answer is passed on, and it is null if the body is empty.
            answer = reader.readLine();
            reader.close();
        } catch (IOException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(answer);
    }
}
