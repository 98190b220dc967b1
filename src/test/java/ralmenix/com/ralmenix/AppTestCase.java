package ralmenix.com.ralmenix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.otpverify.model.ModelForOTP;

/**
 * Runs each test against a fresh backend replacement on the port of the app's base_url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        server = BackendServer.start(Uri.parse(baseUrl).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stops the backend and holds its port: requests get no answer until the socket is closed. */
    protected ServerSocket holdRequests() throws IOException {
        server.stop();
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        return new ServerSocket(Uri.parse(baseUrl).getPort());
    }

    /** Gives a released request time to fail, then runs the main looper; a crash there is thrown. */
    protected static void settle() throws Throwable {
        Throwable[] crash = new Throwable[1];
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        main.setUncaughtExceptionHandler(before);
        if (crash[0] != null) {
            throw crash[0];
        }
    }

    /** Runs the main looper, where the app's answers arrive, until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.call());
    }

    /** The message of the dialog shown last, once one is showing; the dialog is then closed. */
    protected static String dialogMessage() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        ShadowDialog.getLatestDialog().dismiss();
        return message.getText().toString();
    }

    /** The first number in the last SMS the backend sent to that mobile. */
    protected String smsNumber(String mobile) {
        Matcher matcher = Pattern.compile("[0-9]+").matcher(server.lastSms(mobile));
        matcher.find();
        return matcher.group();
    }

    /** Stores a verified login of a seeded student, as the OTP screen does. */
    protected ModelForOTP logIn(String mobile, String password) {
        AppController app = AppController.getInstance();
        String id = app.getRetrofitServices().doLogin(mobile, password).toBlocking().first().getId();
        ModelForOTP profile = app.getRetrofitServices().verifyOtp(smsNumber(mobile), id).toBlocking().first();
        app.getPreferenceEditor().putBoolean("login_status", true).putString("login_id", id)
                .putString("login_json_data", app.getGson().toJson(profile)).commit();
        return profile;
    }

    /** An incoming-SMS broadcast carrying the text, as a GSM SMS-DELIVER PDU in UCS-2. */
    protected static Intent smsIntent(String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        byte[] header = {0, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0, 0x08,
                0x62, 0x21, 0x71, 0x21, 0x43, 0x65, 0, (byte) body.length};
        byte[] pdu = new byte[header.length + body.length];
        System.arraycopy(header, 0, pdu, 0, header.length);
        System.arraycopy(body, 0, pdu, header.length, body.length);
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp");
    }
}
