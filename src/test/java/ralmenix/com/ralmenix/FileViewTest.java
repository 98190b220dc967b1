/*
 * Drives the file viewer as a user would under Robolectric. Each test fetches unit data from the
 * backend and clicks a chapter's icon in the study-list adapter to obtain the launch intent. It
 * then starts FileViewActivity with that intent and inspects the fragment in the content area. PDF
 * tests wait for the downloaded pager or the failure text, and one covers recreation after process
 * death. Media tests check the addresses loaded by the WebView and VideoView, and drive the audio
 * players through their buttons and notification actions.
 */
package ralmenix.com.ralmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.example.jean.jcplayer.JcAudio;
import com.example.jean.jcplayer.JcAudioPlayer;
import com.example.jean.jcplayer.JcPlayerNotificationReceiver;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.fileview.FileViewActivity;
import ralmenix.com.ralmenix.fileview.PDFFragment;
import ralmenix.com.ralmenix.lessons.adapter.SecondLevelAdapter;
import ralmenix.com.ralmenix.lessons.model.ModelForUnitDetaile.UnitBean.ChaptersBean;

/**
 * Opens a chapter's PDF, book, video and audio from its icons in the study list, as the app does.
 */
public class FileViewTest extends AppTestCase {

    /**
     * Every media source reports a 1000 ms duration and no preparation delay. Without this the
     * shadow players would have no info for these sources and could not prepare or play.
     */
    @Before
    public void playableMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Blocks on the backend's unit-detail answer for unit id "101" and returns the chapters at the
     * given 0-based unit position.
     */
    private static List<ChaptersBean> chapters(int unit) {
        return AppController.getInstance().getRetrofitServices().getUnitDetail("101").toBlocking().first()
                .getDatabeen().get(unit).getChapters();
    }

    /** Clicks a chapter's content icon in the study list and starts the screen it opens. */
    private static ActivityController<FileViewActivity> open(int unit, int chapter, int icon) {
        // A bare activity serves as the adapter's context. Robolectric only records the started
        // intent, so the intent is read back from the application's shadow and the screen is built
        // by hand.
        List<ChaptersBean> chapters = chapters(unit);
        AppCompatActivity study = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The chapter index is the group position, and child 0 is the view holding the icons. No
        // recycled view and no parent are passed.
        new SecondLevelAdapter(study, chapters, chapters).getChildView(chapter, 0, true, null, null)
                .findViewById(icon).performClick();
        return Robolectric.buildActivity(FileViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    private static View content(ActivityController<FileViewActivity> screen) {
        return screen.get().getSupportFragmentManager().findFragmentById(R.id.content_main).getView();
    }

    private static int row(ActivityController<FileViewActivity> screen) {
        return screen.get().findViewById(R.id.horizontalScroll).getVisibility();
    }

    /** Presses a player's button: 0 Previous, 1 Play/Pause, 2 Next. */
    private static void press(View player, int button) {
        ((ViewGroup) ((ViewGroup) player).getChildAt(1)).getChildAt(button).performClick();
        // Runs the work the click posted, so the caller's assertions see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JcAudio current() {
        return JcAudioPlayer.getInstance().getCurrentAudio();
    }

    @Test
    public void pdfIsDownloadedAndPagedOrTheFailureTextShows() throws Exception {
        ActivityController<FileViewActivity> pdf = open(0, 0, R.id.pdf);
        // PDFs show this horizontal row, while the book screen hides it.
        assertEquals(View.VISIBLE, row(pdf));
        final ViewGroup root = (ViewGroup) content(pdf).findViewById(R.id.root);
        // The pager appears only once the download completes, so the test polls until it is root's
        // only child. The served document has three pages.
        waitUntil(() -> root.getChildCount() == 1 && root.getChildAt(0) instanceof RemotePDFViewPager);
        assertEquals(3, ((ViewPager) root.getChildAt(0)).getAdapter().getCount());

        // The PDF of unit 1, chapter 1 cannot be shown, so the screen's failure view must become
        // visible instead.
        final View missing = content(open(1, 1, R.id.pdf)).findViewById(R.id.visible);
        waitUntil(() -> missing.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPdfScreenLeftAndRecreatedAfterItsProcessDiedShowsTheDocumentAgain() throws Exception {
        ActivityController<FileViewActivity> killed = open(0, 0, R.id.pdf);
        PDFFragment left = (PDFFragment) killed.get().getSupportFragmentManager().findFragmentById(R.id.content_main);
        Bundle saved = new Bundle();
        // Saving state and then destroying the screen mimics the system killing it in the
        // background.
        killed.saveInstanceState(saved).pause().stop().destroy();
        // The old fragment's download completes after its screen is gone. This call must not throw
        // for the test to go on.
        left.onSuccess(chapters(0).get(0).getPDF(), "");
        // Field.set with a null object works only on static fields, so both are statics of
        // FileViewActivity. Clearing them mimics a new process in which statics start empty.
        for (String field : new String[] {"fragment", "title"}) {
            Field lost = FileViewActivity.class.getDeclaredField(field);
            lost.setAccessible(true);
            lost.set(null, null);
        }

        // Rebuilt from the same intent and the saved bundle, as the system does after process
        // death. The title and the document must come back from those alone.
        ActivityController<FileViewActivity> pdf = Robolectric.buildActivity(FileViewActivity.class,
                killed.getIntent()).setup(saved);
        assertEquals("PDF View", pdf.get().getSupportActionBar().getTitle());
        final ViewGroup root = (ViewGroup) content(pdf).findViewById(R.id.root);
        waitUntil(() -> root.getChildCount() == 1 && root.getChildAt(0) instanceof RemotePDFViewPager);
    }

    @Test
    public void bookAndVideoShowTheChaptersContent() {
        ChaptersBean chapter = chapters(0).get(0);
        ActivityController<FileViewActivity> book = open(0, 0, R.id.webview);
        assertEquals(View.GONE, row(book));
        // The backend serves book.html and video.mp4 for chapter 0. The views must load exactly
        // the chapter's addresses.
        assertTrue(chapter.getBook_content().endsWith("/files/book.html"));
        assertEquals(chapter.getBook_content(), shadowOf((WebView) content(book)).getLastLoadedUrl());

        VideoView video = (VideoView) content(open(0, 0, R.id.youtube));
        assertTrue(chapter.getVideo().endsWith("/files/video.mp4"));
        assertEquals(chapter.getVideo(), shadowOf(video).getVideoURIString());
    }

    @Test
    public void audioHasOnePlayerPerAddressEachWithTrackThenAssetAndPauseKillsThem() {
        // Chapter 0 has five audio addresses and chapter 1 has one, so all five players show for
        // the first but only the first player shows for the second.
        int[] players = {R.id.jcplayer, R.id.jcplayer1, R.id.jcplayer2, R.id.jcplayer3, R.id.jcplayer4};
        // Chapter 1's screen is opened first and neither screen is destroyed, so the views of both
        // can be checked side by side.
        View partsOf = content(open(0, 1, R.id.audioview));
        ActivityController<FileViewActivity> screen = open(0, 0, R.id.audioview);
        for (int i = 0; i < players.length; i++) {
            assertEquals(View.VISIBLE, content(screen).findViewById(players[i]).getVisibility());
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, partsOf.findViewById(players[i]).getVisibility());
        }

        View player = content(screen).findViewById(R.id.jcplayer4);
        // Play on the fifth player starts the chapter's fifth audio address from its URL. Next
        // then moves to the bundled audio.mp3 asset.
        press(player, 1);
        assertTrue(JcAudioPlayer.getInstance().isPlaying());
        assertEquals(chapters(0).get(0).getAudio5(), current().getPath());
        assertEquals(JcAudio.Origin.URL, current().getOrigin());
        press(player, 2);
        assertEquals("audio.mp3", current().getPath());
        assertEquals(JcAudio.Origin.ASSETS, current().getOrigin());

        // Pausing the screen ends the player, so the shared instance becomes null.
        screen.pause();
        assertNull(JcAudioPlayer.getInstance());
    }

    @Test
    public void notificationButtonsActOnThePlayingAudio() throws Exception {
        ActivityController<FileViewActivity> screen = open(0, 1, R.id.audioview);
        press(content(screen).findViewById(R.id.jcplayer), 1);
        JcAudioPlayer player = JcAudioPlayer.getInstance();
        assertEquals(JcAudio.Origin.URL, player.getCurrentAudio().getOrigin());

        // Notification actions follow the player's button order. Action 1 toggles pause and play,
        // 2 moves to the asset, and 0 returns to the URL track.
        send(1);
        assertFalse(player.isPlaying());
        send(1);
        assertTrue(player.isPlaying());
        send(2);
        assertEquals(JcAudio.Origin.ASSETS, player.getCurrentAudio().getOrigin());
        send(0);
        assertEquals(JcAudio.Origin.URL, player.getCurrentAudio().getOrigin());
        screen.pause();

        // These broadcasts arrive after the player has ended and nothing is asserted. The test
        // only requires that handling them raises nothing while the looper runs.
        for (String action : new String[] {"NEXT", "PREVIOUS"}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RuntimeEnvironment.getApplication(),
                    JcPlayerNotificationReceiver.class).putExtra("ACTION", action));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(4711);
    }

    /**
     * Fires the action's PendingIntent, then idles the main looper so the resulting broadcast is
     * handled before the next assertion.
     */
    private static void send(int action) throws Exception {
        notification().actions[action].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
