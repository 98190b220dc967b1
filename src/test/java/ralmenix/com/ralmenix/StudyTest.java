/*
 * Checks the study screen for the first subject: units from the backend in an expandable list,
 * each unit opening into a nested list of chapters, and each chapter's content row showing icons
 * for the content it has. studyFirstSubject logs in, waits for the drawer's three subjects, can
 * stop the server first, and then opens the subject. row maps a flat list position to the view
 * laid out there, and icons turns that row's icon visibility into a string. A last test hosts
 * LessonsFragment alone and counts its rows.
 */
package ralmenix.com.ralmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.lessons.LessonsFragment;
import ralmenix.com.ralmenix.main.MainActivity;

/** A subject's units from the backend, their chapters, each chapter's content icons. */
public class StudyTest extends AppTestCase {

    /** Opens the student's first subject (101) from the drawer and gives its list. */
    private ExpandableListView studyFirstSubject(boolean serverDown) throws Exception {
        logIn("9876543210", "secret1");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final NavigationView drawer = main.findViewById(R.id.nav_view);
        // Waits for the three subjects so the drawer item exists before it is tapped.
        waitUntil(() -> drawer.getMenu().size() == 3);
        if (serverDown) {
            // Stopping the server only after the drawer filled makes the unit request the one that
            // fails.
            server.stop();
        }
        // Item id 0 is the first subject, 101.
        drawer.getMenu().performIdentifierAction(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.expandible_listview);
    }

    /** The row at a flat position, once the main looper has laid the list out. */
    private static View row(ExpandableListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only the views on screen, so the flat position is shifted by the first
        // visible one; for example, position 3 with first visible 0 is child 3.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String title(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Which of the icons pdf, book, video, audio show (1) or not (0). */
    private static String icons(View content) {
        // One character per icon in the order pdf, book, video, audio; a chapter with only a pdf
        // and audio gives "1001".
        String shown = "";
        for (int id : new int[] {R.id.pdf, R.id.webview, R.id.youtube, R.id.audioview}) {
            shown += content.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
        }
        return shown;
    }

    @Test
    public void unitsOpenIntoChaptersWithTheirContentIcons() throws Exception {
        final ExpandableListView units = studyFirstSubject(false);
        waitUntil(() -> units.getExpandableListAdapter() != null);
        assertEquals("Introduction to Computers", title(row(units, 0), R.id.list_tilte_name));

        units.expandGroup(0);
        // Expanding unit 0 puts its child at flat position 1, and that child is itself an
        // ExpandableListView of chapters.
        ExpandableListView chapters = (ExpandableListView) row(units, 1);
        assertEquals("Parts of a Computer", title(row(chapters, 1), R.id.list_tilte_inner_name));
        chapters.expandGroup(0);
        chapters.expandGroup(1);
        // With chapters 0 and 1 both expanded, each with one content row, flat positions run
        // chapter 0, its content, chapter 1, its content, so the content rows sit at 1 and 3.
        assertEquals("1111", icons(row(chapters, 1)));
        assertEquals("1001", icons(row(chapters, 3)));

        units.expandGroup(1);
        // Opening a second unit closes the first, so only one unit is open at a time.
        assertFalse(units.isGroupExpanded(0));
        // With unit 0 closed, unit 1's header moves up to flat position 1.
        assertEquals("Operating Systems", title(row(units, 1), R.id.list_tilte_name));
    }

    @Test
    public void aFailedRequestShowsItsMessage() throws Exception {
        studyFirstSubject(true);
        // With the server stopped, the dialog shows the connection failure's message.
        assertTrue(dialogMessage().startsWith("Failed to connect"));
    }

    @Test
    public void lessonsListsOneRowPerUnit() throws Exception {
        // Stores subject 101 before the fragment is added, since LessonsFragment is hosted without
        // the drawer that would otherwise select it.
        AppController.getInstance().getPreferenceEditor().putString("subject_id", "101").commit();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its RecyclerView can be found right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LessonsFragment()).commitNow();
        final RecyclerView rows = host.findViewById(R.id.recycler_view);
        // Two rows, one per unit of subject 101, and row 1 is the second unit.
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("Operating Systems", title(rows.getChildAt(1), R.id.list_tilte_name));
    }
}
