package ralmenix.com.ralmenix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.login.LoginActivity;
import ralmenix.com.ralmenix.main.MainActivity;
import ralmenix.com.ralmenix.otpverify.OTPFragment;
import ralmenix.com.ralmenix.otpverify.model.ModelForOTP;
import ralmenix.com.ralmenix.registaration.RegistartionFragment;

/** Signs up through Facebook or Google and registers a new student with a photo. */
public class RegistrationTest extends AppTestCase {

    /**
     * The bytes written as the photo file, compared with what the server serves back for the
     * registered profile.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};

    /** The device's media store: a scanned file keeps its URI; the picked image is PICKED. */
    public static class Media extends ContentProvider {
        /**
         * Any image URI whose last segment isn't "0" resolves to this file, so the test must write
         * it before such a pick is expected to succeed.
         */
        static final File PICKED = new File(System.getProperty("java.io.tmpdir"), "picked.jpg");
        /**
         * Answers a call with a file URI built from the given path, placed under EXTRA_STREAM.
         */
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        public Cursor query(Uri u, String[] columns, String s, String[] a, String o) {
            MatrixCursor found = new MatrixCursor(columns);
            // A media id of "0" yields an empty cursor, so a gallery pick of .../media/0 finds no
            // file and the photo stays missing.
            if (!u.getLastPathSegment().equals("0")) {
                // The row has one value, so MatrixCursor accepts it only when the query asked for
                // exactly one column; any other count throws.
                found.addRow(new Object[] {PICKED.getPath()});
            }
            return found;
        }
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The form, opened with no provider data, once the courses arrived. */
    private static RegistartionFragment form() throws Exception {
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        // Committed before the activity is built, so the value is already stored when setup()
        // creates the form.
        AppController.getInstance().getPreferenceEditor().putInt("registartionn", 0).commit();
        RegistartionFragment form = Robolectric.buildActivity(RegistartionFragment.class).setup().get();
        // Three entries means the courses arrived: the "Please select Course" hint at position 0
        // plus two courses.
        waitUntil(() -> ((Spinner) form.findViewById(R.id.spinnercourse)).getCount() == 3);
        return form;
    }

    private static void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** ButterKnife takes a click only once the looper has run. */
    private static void click(Activity activity, int id) {
        // Running queued main-looper work first lets the click listeners be bound before the click
        // lands.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /**
     * Presses sign-up and returns the error set on the given field, null if that field was
     * accepted.
     */
    private static CharSequence submit(Activity form, int field) {
        click(form, R.id.btnSignUp);
        return ((TextView) form.findViewById(field)).getError();
    }

    /**
     * Opens the photo chooser and picks an entry, 0 for the camera or 1 for the gallery in these
     * tests, then returns the intent the form started for it.
     */
    private static Intent addPhoto(Activity form, int item) {
        click(form, R.id.txtPhoto);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void signUpWithFacebookOrGooglePrefillsTheForm() throws Exception {
        // The name includes the button's id, so each pass proves its prefill came from its own
        // dialog and not from the previous pass.
        for (int button : new int[] {R.id.btnFacebook, R.id.btnGoogle}) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(button).performClick();
            AlertDialog signIn = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog's focusable views in forward order; the first is taken as the name field
            // and the second as the email.
            List<View> fields = signIn.getWindow().getDecorView().getFocusables(View.FOCUS_FORWARD);
            ((TextView) fields.get(0)).setText("Ravi " + button);
            ((TextView) fields.get(1)).setText("ravi@example.com");
            signIn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets the work started by the positive button finish before the started intent
            // is read.
            shadowOf(Looper.getMainLooper()).idle();

            // The form is built from the intent LoginActivity started, so the name and email can
            // only arrive through that intent.
            Activity form = Robolectric.buildActivity(RegistartionFragment.class,
                    shadowOf(login).getNextStartedActivity()).setup().get();
            assertEquals("Ravi " + button, text(form, R.id.edtname));
            assertEquals("ravi@example.com", text(form, R.id.edtLoginEmail));
        }
    }

    @Test
    public void aNewStudentWithACameraPhotoIsAdmittedByOtp() throws Exception {
        RegistartionFragment form = form();
        Spinner courses = (Spinner) form.findViewById(R.id.spinnercourse);
        assertEquals("Please select Course", courses.getItemAtPosition(0));
        // Position 2 is the second course, which the stored profile later reports as "Tally and
        // Accounting".
        courses.setSelection(2);
        set(form, R.id.edtname, "Ravi Kumar");
        set(form, R.id.edtmobileNo, "9000000001");
        set(form, R.id.edtfatherName, "Suresh Kumar");
        set(form, R.id.edtLoginEmail, "ravi@example.com");
        Intent camera = addPhoto(form, 0);
        // The camera intent carries the file URI to write; writing the bytes there stands in for
        // the camera, which is why the result has null data.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), JPEG);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        click(form, R.id.btnSignUp);
        // A valid sign-up swaps in OTPFragment and sends an SMS to the new number.
        waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag(OTPFragment.TAG) != null);

        set(form, R.id.edtOtp, smsNumber("9000000001"));
        // The code typed is the one the server texted to 9000000001, read back through smsNumber.
        click(form, R.id.btnOtpVerify);
        waitUntil(form::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        AppController app = AppController.getInstance();
        // The logged-in profile is kept as JSON under login_json_data and parsed with the app's
        // Gson into ModelForOTP.
        ModelForOTP profile = app.getGson().fromJson(app.getPreference().getString("login_json_data", ""), ModelForOTP.class);
        assertEquals("Ravi Kumar", profile.getName());
        assertEquals("RAL1003", profile.getEnroll_no());
        assertEquals("Tally and Accounting", profile.getCourse());
        // Downloads the photo URL from the profile and compares it byte for byte, proving the
        // camera file itself was uploaded.
        assertArrayEquals(JPEG, new URL(profile.getPhoto()).openStream().readAllBytes());
    }

    @Test
    public void leavingTheFormDropsItsPendingCourseList() throws Throwable {
        AppController.getInstance().getPreferenceEditor().putInt("registartionn", 0).commit();
        ActivityController<RegistartionFragment> form;
        // While the socket is held the course request started by setup() can't complete, so the
        // form is destroyed with it still pending.
        try (ServerSocket held = holdRequests()) {
            form = Robolectric.buildActivity(RegistartionFragment.class).setup();
            form.pause().stop().destroy();
        }
        settle();
        // The progress dialog still being the latest shows that nothing opened a dialog for the
        // course request after the form was gone.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void theFirstEmptyFieldOrARegisteredMobileStopsTheSignUp() throws Exception {
        RegistartionFragment form = form();
        String mandatory = form.getString(R.string.error_mandatory);
        assertEquals(mandatory, submit(form, R.id.edtname));
        set(form, R.id.edtname, "Ravi Kumar");
        assertEquals(mandatory, submit(form, R.id.edtmobileNo));
        set(form, R.id.edtmobileNo, "9876543210");
        // The course error is set on txtspinner, next to the spinner, since a Spinner can't show
        // one itself.
        assertEquals(mandatory, submit(form, R.id.txtspinner));
        ((Spinner) form.findViewById(R.id.spinnercourse)).setSelection(1);
        assertEquals(mandatory, submit(form, R.id.edtfatherName));
        set(form, R.id.edtfatherName, "Suresh Kumar");
        assertEquals(mandatory, submit(form, R.id.edtLoginEmail));
        set(form, R.id.edtLoginEmail, "ravi@example.com");
        assertEquals(mandatory, submit(form, R.id.txtPhoto));
        // A gallery pick of media id 0 resolves to no file through Media, so the next submit still
        // flags the photo.
        shadowOf(form).receiveResult(addPhoto(form, 1), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/0")));
        assertEquals(mandatory, submit(form, R.id.txtPhoto));
        // No SMS went to the number, so none of these submits reached the backend.
        assertNull(server.lastSms("9876543210"));

        // Writing the picked file first makes the id-7 pick resolve to real bytes.
        Files.write(Media.PICKED.toPath(), JPEG);
        shadowOf(form).receiveResult(addPhoto(form, 1), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        click(form, R.id.btnSignUp);
        // 9876543210 is the number the other tests log in with, so the backend refuses it as
        // taken.
        assertEquals("Mobile number already registered", dialogMessage());
    }
}
