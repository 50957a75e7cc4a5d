package com.galsaza.view.pagesmsccontent.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galsaza.EarthQuake.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubs.ProvisionStub;
import stubs.SpeakerStub;

@RunWith(RobolectricTestRunner.class)
public class AmazonSignInTest {

    /**
     * Prefix of the session page the login web view must load; awaitSession takes the rest of that
     * URL as the session id.
     */
    private static final String PAGE = "https://a000.provision.example:3000/provision/";
    private ProvisionStub provision;
    private SpeakerStub speaker;
    private ActivityController<? extends Activity> controller;
    private Activity activity;

    @Before
    public void startStandIns() throws Exception {
        provision = new ProvisionStub(port(R.string.provision_address));
        speaker = new SpeakerStub(port(R.string.speaker_address));
        // The activity class comes from the launch intent rather than being named, so the activity
        // the manifest marks as launcher is the one started; setup() takes it to resumed and
        // visible.
        Intent launcher = WAApplication.instance.getPackageManager()
                .getLaunchIntentForPackage(WAApplication.instance.getPackageName());
        controller = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup();
        activity = controller.get();
    }

    @After
    public void stopStandIns() {
        // Stopping frees both ports for the next test; stop(0) does not wait for open exchanges to
        // finish.
        provision.stop();
        speaker.stop();
    }

    @Test
    public void startShowsServiceListThenAmazonScreen() {
        ViewFlipper pager = (ViewFlipper) activity.findViewById(R.id.vpager);
        assertEquals(0, pager.getDisplayedChild());
        View screen = openAmazon();
        assertEquals(1, pager.getDisplayedChild());
        assertEquals("AMAZON", text(screen, R.id.vtitle));
        assertEquals("Login", text(screen, R.id.id_amazon_login));
        // The label is GONE when the screen is opened from the list; it is expected to be VISIBLE
        // only after the tokens reach the speaker.
        assertEquals(View.GONE, screen.findViewById(R.id.id_lable).getVisibility());
        assertEquals(activity.getColor(R.color.content_bg),
                ((ColorDrawable) screen.getBackground()).getColor());
    }

    @Test
    public void backOnAmazonScreenGoesToListOrClosesOtherActivity() {
        openAmazon().findViewById(R.id.vback).performClick();
        assertEquals(0, ((ViewFlipper) activity.findViewById(R.id.vpager)).getDisplayedChild());

        // A plain Activity without the pager hosts the screen here; its back control is expected
        // to finish that activity instead of flipping pages.
        Activity other = Robolectric.setupActivity(Activity.class);
        FragmentNavigator.showFragment(other, android.R.id.content, new AmazonMainFragment(), false);
        // showFragment only commits, and the transaction runs when the main looper is drained.
        idle();
        other.findViewById(R.id.vback).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void loginButtonShowsLoginScreen() {
        AmazonLoginFragment login = openLogin();
        assertEquals("AMAZON LOGIN", text(login.getView(), R.id.vtitle));
        assertTrue(login.webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(login.webView).getJavascriptInterface("local_obj") instanceof JsBridge);
    }

    @Test
    public void backOnLoginScreenShowsAmazonScreen() {
        openLogin().getView().findViewById(R.id.vback).performClick();
        idle();
        // The back click builds a new main fragment, so the label is read from the fragment now
        // shown.
        assertEquals(View.GONE, ((AmazonMainFragment) shown()).label.getVisibility());
    }

    @Test
    public void openingLoginShowsWaitAndLoadsSessionPage() throws Exception {
        AmazonLoginFragment login = openLogin();
        // The wait dialog must already show when the login screen opens, before any session id has
        // come back.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String id = awaitSession(login);
        assertTrue(provision.sessions.containsKey(id));
        // Leaving the app and coming back keeps the session and its page.
        controller.pause().stop().restart().start().resume();
        Thread.sleep(500);
        idle();
        assertEquals(1, provision.sessions.size());
        assertTrue(shadowOf(login.webView).getLastLoadedUrl().endsWith(id));
    }

    @Test
    public void signingInHandsTheTokensToTheSpeaker() throws Exception {
        signIn(awaitSession(openLogin()));
        AmazonMainFragment main = awaitAmazonScreen();
        JSONObject made = new JSONObject(provision.lastTokens);
        assertEquals(made.getString("access_token"), speaker.accessToken);
        assertEquals(made.getString("refresh_token"), speaker.refreshToken);
        assertEquals(View.VISIBLE, main.label.getVisibility());
    }

    @Test
    public void speakerFailureReturnsWithLabelHidden() throws Exception {
        speaker.stop();
        // No speaker, one that refuses (the service has no /token), one that can't be reached.
        for (String device : new String[] {null, address(R.string.provision_address),
                address(R.string.speaker_address)}) {
            // currentDevice is where the tokens go, set before a fresh login in each round; each
            // round must end on the Amazon screen with the label still GONE.
            WAApplication.instance.currentDevice = device;
            signIn(awaitSession(openLogin()));
            assertEquals(View.GONE, awaitAmazonScreen().label.getVisibility());
        }
    }

    @Test
    public void provisioningFailureHidesWaitDialog() throws Exception {
        // The session's stream ends before the tokens, then the service can't be reached at all.
        awaitSession(openLogin());
        provision.stop();
        awaitWaitDialogHidden();
        // Going back and pressing Login again makes a second attempt against the stopped service,
        // which must also end with the dialog hidden.
        shown().getView().findViewById(R.id.vback).performClick();
        idle();
        shown().getView().findViewById(R.id.id_amazon_login).performClick();
        idle();
        awaitWaitDialogHidden();
    }

    @Test
    public void loginWebViewPages() {
        AmazonLoginFragment login = openLogin();
        WebViewClient client = shadowOf(login.webView).getWebViewClient();
        // Returning true means the client handles the navigation itself by loading the URL into
        // the same web view.
        assertTrue(client.shouldOverrideUrlLoading(login.webView, "https://example.org/next"));
        assertEquals("https://example.org/next", shadowOf(login.webView).getLastLoadedUrl());
        client.onPageStarted(login.webView, "https://example.org/next", null);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(login.webView, "https://example.org/next");
        // When a page finishes, the client loads a javascript: URL that calls showSource on the
        // local_obj bridge.
        assertTrue(shadowOf(login.webView).getLastLoadedUrl()
                .startsWith("javascript:window.local_obj.showSource("));
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((JsBridge) shadowOf(login.webView).getJavascriptInterface("local_obj"))
                .showSource("<p>page</p>");
        // The bridge logs the source it receives under the tag trace, where ShadowLog keeps it for
        // the check.
        assertEquals("<p>page</p>", ShadowLog.getLogsForTag("trace").get(0).msg);
    }

    private static String address(int setting) {
        return WAApplication.instance.getString(setting);
    }

    private static int port(int setting) {
        return Uri.parse(address(setting)).getPort();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets background threads run for 50 ms, then runs what they posted to the main looper. The
     * await loops repeat this up to 100 times, about 5 seconds in all.
     */
    private static void pause() throws InterruptedException {
        Thread.sleep(50);
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.vfrag);
    }

    private View openAmazon() {
        ListView services = (ListView) activity.findViewById(R.id.vlist);
        services.performItemClick(null, 0, 0);
        idle();
        return shown().getView();
    }

    private AmazonLoginFragment openLogin() {
        openAmazon().findViewById(R.id.id_amazon_login).performClick();
        idle();
        return (AmazonLoginFragment) shown();
    }

    private static String awaitSession(AmazonLoginFragment login) throws InterruptedException {
        // The last loaded URL stays null until the session id has arrived and its page has been
        // loaded.
        for (int i = 0; i < 100 && shadowOf(login.webView).getLastLoadedUrl() == null; i++) {
            pause();
        }
        String url = shadowOf(login.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PAGE));
        return url.substring(PAGE.length());
    }

    private AmazonMainFragment awaitAmazonScreen() throws InterruptedException {
        for (int i = 0; i < 100 && !(shown() instanceof AmazonMainFragment); i++) {
            pause();
        }
        return (AmazonMainFragment) shown();
    }

    private static void awaitWaitDialogHidden() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            pause();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void signIn(String id) throws Exception {
        HttpURLConnection form = (HttpURLConnection) new URL(
                address(R.string.provision_address) + "/provision/" + id).openConnection();
        form.setDoOutput(true);
        OutputStream out = form.getOutputStream();
        out.write("account=listener%40example.org".getBytes("UTF-8"));
        out.close();
        assertEquals(200, form.getResponseCode());
    }
}
