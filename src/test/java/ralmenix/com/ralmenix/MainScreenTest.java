/*
 * Drives MainActivity under Robolectric after logIn has stored a session, checking the profile
 * header, the drawer menu built from the subject list the backend returns, and the options-menu
 * actions for profile, password change and logout. mainScreen builds the activity and waits until
 * the subject request has either filled the drawer or finished the screen. choose taps toolbar
 * items, and assertLoggedOut checks the cleared preferences and follows the started intents from
 * splash to login. Each test must call logIn before mainScreen, because the screen reads the
 * stored login while it is being set up.
 */
package ralmenix.com.ralmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.lessons.StudyFragment;
import ralmenix.com.ralmenix.login.LoginActivity;
import ralmenix.com.ralmenix.main.MainActivity;
import ralmenix.com.ralmenix.profile.MyProfileFragment;
import ralmenix.com.ralmenix.spalsh.SplashActivity;

/** The main screen: profile, one drawer item per subject, the menu's actions. */
public class MainScreenTest extends AppTestCase {

    /**
     * The number every test logs in with; the assertions expect the backend to know it with
     * password secret1 and the profile Asha Verma, RAL1001.
     */
    private static final String MOBILE = "9876543210";

    /** The main screen for the stored login, once its subject list was answered. */
    private static MainActivity mainScreen() throws Exception {
        // setup() runs create, start and resume, so the layout is inflated and the subject request
        // is already sent when the views are looked up.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final NavigationView drawer = main.findViewById(R.id.nav_view);
        // Waiting on the menu size alone would never end for a refused subject list, which
        // finishes the activity with an empty drawer, as in the last step of
        // logoutAndARefusedSubjectListGoBackToTheSplash.
        waitUntil(() -> main.isFinishing() || drawer.getMenu().size() > 0);
        return main;
    }

    /** Taps an item of the options menu. */
    private static void choose(MainActivity main, int id) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The stored login is cleared and the screen went to the splash, which opens the login screen. */
    private static void assertLoggedOut(Activity main) {
        // Logout must end MainActivity, not only start another screen.
        assertTrue(main.isFinishing());
        SharedPreferences stored = AppController.getInstance().getPreference();
        // The default true makes a missing key fail, so this passes only when false was actually
        // stored.
        assertFalse(stored.getBoolean("login_status", true));
        // A missing key gives null, which concatenates as "null", so this passes only when both
        // keys hold empty strings.
        assertEquals("", stored.getString("login_json_data", null) + stored.getString("login_id", null));
        // The splash is built from the exact intent MainActivity started, so the check that it
        // then opens LoginActivity follows the real path out of the main screen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheProfileAndOneDrawerItemPerSubject() throws Exception {
        logIn(MOBILE, "secret1");
        MainActivity main = mainScreen();
        assertEquals("Asha Verma", text(main, R.id.name));
        assertEquals("RAL1001", text(main, R.id.enrollment_no));
        NavigationView drawer = main.findViewById(R.id.nav_view);
        assertEquals("Asha Verma", ((TextView) drawer.getHeaderView(0).findViewById(R.id.Name)).getText().toString());
        Menu subjects = drawer.getMenu();
        // Three subjects come back for this student, and the titles of items 0 and 2 pin their
        // order.
        assertEquals(3, subjects.size());
        assertEquals("Computer Fundamentals", subjects.getItem(0).getTitle().toString());
        assertEquals("Internet Basics", subjects.getItem(2).getTitle().toString());

        ((MenuBuilder) subjects).performItemAction(subjects.getItem(1), 0);
        // The subject item opens StudyFragment, and the action bar takes that item's title, here
        // item 1, "MS Office".
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(StudyFragment.TAG) != null);
        assertEquals("MS Office", main.getSupportActionBar().getTitle().toString());

        // The profile entry swaps in MyProfileFragment and sets its own title.
        choose(main, R.id.action_my_profile);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(MyProfileFragment.TAG) != null);
        assertEquals("My Profile", main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void changesThePasswordOnlyWhenOneIsTyped() throws Exception {
        logIn(MOBILE, "secret1");
        MainActivity main = mainScreen();
        choose(main, R.id.action_reset_password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.edtPassword);
        // With the field empty, the click only sets an error; the same dialog staying the latest
        // shows that none was dismissed or replaced.
        dialog.findViewById(R.id.btnforgotPassword).performClick();
        assertEquals("Please Enter Password", password.getError().toString());
        assertSame(dialog, ShadowDialog.getLatestDialog());

        password.setText("newpass1");
        dialog.findViewById(R.id.btnforgotPassword).performClick();
        assertEquals("Password changed successfully", dialogMessage());
        assertTrue(logIn(MOBILE, "newpass1").isError());
        // Calls the login endpoint straight through the Retrofit service, and toBlocking().first()
        // waits for the single response instead of going through a screen.
        assertFalse(AppController.getInstance().getRetrofitServices().doLogin(MOBILE, "secret1").toBlocking().first().isError());
    }

    @Test
    public void logoutAndARefusedSubjectListGoBackToTheSplash() throws Exception {
        logIn(MOBILE, "secret1");
        MainActivity main = mainScreen();
        choose(main, R.id.action_logout);
        assertLoggedOut(main);

        // A session for id 99, a student the backend has no subjects for, so the subject list is
        // refused and mainScreen returns once the screen has finished.
        AppController.getInstance().getPreferenceEditor().putBoolean("login_status", true).putString("login_id", "99")
                .putString("login_json_data", "{\"id\":\"99\",\"name\":\"Nobody\"}").commit();
        assertLoggedOut(mainScreen());
    }
}
