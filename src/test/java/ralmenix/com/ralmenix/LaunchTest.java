/*
 * Drives login from the app's launcher. launch builds SplashActivity from the package's launch
 * intent and returns the intent it started. loginScreen starts LoginActivity with that intent and
 * fills the form. The tests cover the OTP arriving by SMS broadcast, a stored login sending later
 * launches to MainActivity, and a verification left pending when its screen is destroyed. They
 * also cover the refusal messages and a forgotten password, with the backend's sent SMS texts
 * supplying the codes and passwords.
 */
package ralmenix.com.ralmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ralmenix.com.ralmenix.login.LoginActivity;
import ralmenix.com.ralmenix.main.MainActivity;
import ralmenix.com.ralmenix.otpverify.OTPFragment;
import ralmenix.com.ralmenix.spalsh.SplashActivity;

/**
 * Starts the app from its launcher and logs a seeded student in with the OTP that arrives by SMS.
 */
public class LaunchTest extends AppTestCase {

    /**
     * The seeded student's mobile; in these tests secret1 is accepted as its password and "wrong"
     * is refused.
     */
    private static final String MOBILE = "9876543210";

    /** Starts the app as the launcher does and names the screen it opens. */
    private static Intent launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash finishes itself after routing, so the next started activity is the screen it
        // chose.
        assertTrue(splash.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static LoginActivity loginScreen(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch()).setup().get();
        ((EditText) login.findViewById(R.id.edtmobileNo)).setText(mobile);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        return login;
    }

    @Test
    public void studentLogsInWithTheSmsOtpAndStaysLoggedIn() throws Exception {
        final LoginActivity login = loginScreen(MOBILE, "secret1");
        // The login screen must have asked for RECEIVE_SMS, which SMS-based OTP delivery depends
        // on.
        assertTrue(Arrays.asList(shadowOf(login).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECEIVE_SMS));
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag(OTPFragment.TAG) != null);

        final EditText otp = (EditText) login.findViewById(R.id.edtOtp);
        // Any SMS whose text matches the OTP pattern fills the field: "Your OTP is 012345" puts
        // 012345 there, leading zero kept. The backend's own SMS then overwrites it with the code
        // the server expects.
        RuntimeEnvironment.getApplication().sendBroadcast(smsIntent("Your OTP is 012345"));
        waitUntil(() -> otp.getText().toString().equals("012345"));
        RuntimeEnvironment.getApplication().sendBroadcast(smsIntent(server.lastSms(MOBILE)));
        waitUntil(() -> otp.getText().toString().equals(smsNumber(MOBILE)));
        login.findViewById(R.id.btnOtpVerify).performClick();
        // Successful verification finishes the login screen and starts MainActivity.
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // A second launch goes straight to MainActivity, which shows the login was stored.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void leavingTheOtpScreenDropsItsPendingVerification() throws Throwable {
        // Built without the launcher intent, since login does not need it.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity login = screen.get();
        ((EditText) login.findViewById(R.id.edtmobileNo)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.edtPassword)).setText("secret1");
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> login.findViewById(R.id.edtOtp) != null);
        ((EditText) login.findViewById(R.id.edtOtp)).setText(smsNumber(MOBILE));
        // The backend is stopped and its port held, so the verify request hangs. The socket closes
        // only at the end of the block, after the screen is destroyed, so the request fails only
        // once its screen is gone.
        try (ServerSocket held = holdRequests()) {
            login.findViewById(R.id.btnOtpVerify).performClick();
            screen.pause().stop().destroy();
        }
        // Lets the released request fail and runs the looper. A crash in a callback that reaches
        // the destroyed screen would be thrown here.
        settle();
    }

    @Test
    public void refusalsShowTheirMessages() throws Exception {
        LoginActivity empty = loginScreen("", "secret1");
        // Validation runs on the click itself, so the field error can be read at once and no
        // request is made; that is why no SMS exists.
        empty.findViewById(R.id.btnLogin).performClick();
        assertEquals(empty.getString(R.string.error_mandatory),
                ((EditText) empty.findViewById(R.id.edtmobileNo)).getError().toString());
        assertNull(server.lastSms(MOBILE));

        // The refused password's server message must appear in a dialog.
        loginScreen(MOBILE, "wrong").findViewById(R.id.btnLogin).performClick();
        assertEquals("Invalid mobile number or password", dialogMessage());

        final LoginActivity login = loginScreen(MOBILE, "secret1");
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> login.findViewById(R.id.edtOtp) != null);
        ((EditText) login.findViewById(R.id.edtOtp)).setText("1");
        login.findViewById(R.id.btnOtpVerify).performClick();
        assertEquals("Invalid OTP", dialogMessage());
    }

    @Test
    public void forgotPasswordSendsANewOne() throws Exception {
        // The password field is left empty, because forgot-password needs only the mobile number.
        LoginActivity login = loginScreen(MOBILE, "");
        login.findViewById(R.id.txtForgotPassword).performClick();
        assertEquals("New password sent to your mobile", dialogMessage());
        // The greedy ".* " strips everything up to the last space, keeping the final word: "a b c"
        // becomes "c".
        String password = server.lastSms(MOBILE).replaceAll(".* ", "");
        // logIn stores a login and returns the verification answer, and this test expects that
        // answer's error flag to be set.
        assertEquals(true, logIn(MOBILE, password).isError());
    }
}
