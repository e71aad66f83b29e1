/*
 * Base for Robolectric tests that talk to a real local HTTP stub on port 8765. A ReplacementServer
 * is started before each test and stopped after it, so every test begins from the server's seed
 * data. Helpers post forms straight to that port and sign in by storing the reply's session in
 * UserPrefs. waitFor polls the main looper until asynchronous replies have reached the UI.
 */
package com.velnotix.neighbor_express;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;
import unnamed.UserPrefs;

/**
 * Starts the replacement server with its seed data for each test, and waits for replies on the
 * main looper.
 */
public abstract class ServerTest {
    protected ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        // Test runs on this machine share the server's port: one JVM holds it at a time.
        if (System.getProperties().get("neighbor_express.port_lock") == null) {
            System.getProperties().put("neighbor_express.port_lock", java.nio.channels.FileChannel.open(
                    java.nio.file.Paths.get(System.getProperty("java.io.tmpdir"), "neighbor_express-8765.lock"),
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE).lock());
        }
        server = ReplacementServer.start(8765);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The looper is idled before each check so that posted callbacks run, and the short sleep
        // gives the server's threads time to answer. The deadline is only checked after a failed
        // check, so a condition that turns true late still passes.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs in on the server and stores the session as LoginBaseActivity does. */
    protected String signIn(String phone, String password) throws Exception {
        // The form is built without encoding, so callers pass digits only. getJSONObject throws
        // when the reply has no data, which fails the test on a bad login.
        JSONObject data = post("login", "telephone=" + phone + "&password=" + password + "&type=deliveryman")
                .getJSONObject("data");
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        prefs.token().put(data.getString("token"));
        prefs.phone().put(phone);
        prefs.status().put(data.getInt("status"));
        prefs.user().put(data.getString("name"));
        return data.getString("token");
    }

    /** Posts a form straight to the server, as another app or a second user would. */
    protected static JSONObject post(String path, String form) throws Exception {
        // Opening the output stream makes the request a POST. Reading the input stream throws on
        // an HTTP error status, so a failed call fails the test. The \A delimiter reads the whole
        // body as one token.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8765/api/" + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    protected static String encode(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }

    /** The text of the snackbar the activity shows, or null when none shows. */
    public static String snackbarText(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first snackbar text view found is read; AccountTest.assertSnackbar searches the
        // whole view tree.
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
