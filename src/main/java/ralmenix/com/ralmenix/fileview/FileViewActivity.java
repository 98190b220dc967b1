/*
 * Hosts a fragment chosen by the caller beneath a toolbar, with the chapter's audio players
 * alongside it. A caller invokes instansiate with a fragment, a context, a tag and a title. The
 * static fields carry the fragment and tag to onCreate, while the title travels in the Intent.
 * onCreate sets the toolbar title and shows the horizontal scroller only for "PDF View". It builds
 * the same five-player audio setup as AudioFragment from the "chapter" preference, then places the
 * fragment in content_main on first creation only. onPause kills the players, and any toolbar item
 * acts as back.
 */
package ralmenix.com.ralmenix.fileview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jean.jcplayer.JcAudio;
import com.example.jean.jcplayer.JcPlayerView;

import java.util.ArrayList;

import ralmenix.com.ralmenix.R;
import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.lessons.model.ModelForUnitDetaile;
import ralmenix.com.ralmenix.utility.FragmentManagerUtil;

public class FileViewActivity extends AppCompatActivity
{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.jcplayer)
    JcPlayerView jcplayer;
    @BindView(R.id.jcplayer1)
    JcPlayerView jcplayer1;
    @BindView(R.id.jcplayer2)
    JcPlayerView jcplayer2;
    @BindView(R.id.jcplayer3)
    JcPlayerView jcplayer3;
    @BindView(R.id.jcplayer4)
    JcPlayerView jcplayer4;
    @BindView(R.id.horizontalScroll)
    HorizontalScrollView horizontalScroll;
    @BindView(R.id.content_main)
    RelativeLayout contentMain;
    private ModelForUnitDetaile.UnitBean.ChaptersBean chapterBean;

    /**
     * There is one playlist per player, with suffixes one below the chapter getter each one plays;
     * for example, jcAudios1 holds getAudio2.
     */
    ArrayList<JcAudio> jcAudios = new ArrayList<>();
    ArrayList<JcAudio> jcAudios1 = new ArrayList<>();
    ArrayList<JcAudio> jcAudios2 = new ArrayList<>();
    ArrayList<JcAudio> jcAudios3 = new ArrayList<>();
    ArrayList<JcAudio> jcAudios4 = new ArrayList<>();

    /**
     * onCreate reads the fragment and its tag from these fields and then lets the fragment and
     * context go. The title also rides in the launching Intent, so that a screen which the system
     * recreates after its process died keeps it; its fragment then comes back from the saved state.
     */
    private static Fragment fragment;
    private static Context context;
    private static String tag;
    private static String title;

    /**
     * This is the entry point for opening the screen, because onCreate reads the fragment and tag
     * stored here. A second call before the activity is created overwrites the first call's
     * values.
     */
    public static void instansiate(Fragment fragment, Context context, String tag, String title)
    {
        FileViewActivity.fragment = fragment;
        FileViewActivity.context = context;
        FileViewActivity.tag = tag;
        FileViewActivity.title = title;

        context.startActivity(new Intent(context, FileViewActivity.class).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_view);
        ButterKnife.bind(this);

        // getSupportActionBar on the next line returns this toolbar only because it was installed
        // as the action bar here first.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is reread from the Intent, so a recreated activity shows the title it was
        // launched with. The extra must be present, since equals is called on the title below.
        title = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(title);
        // The match is exact and case-sensitive: only "PDF View" shows the horizontal scroller,
        // and any other title, such as "Audio", hides it with GONE.
        if (title.equals("PDF View"))
        {
            horizontalScroll.setVisibility(View.VISIBLE);
        }
        else
        {
            horizontalScroll.setVisibility(View.GONE);
        }

        // This uses the same preference key and parsing as AudioFragment, so both show the players
        // of the one stored chapter.
        String chapterJson = AppController.getInstance().getPreference().getString("chapter", "");
        chapterBean = AppController.getInstance().getGson().fromJson(chapterJson, ModelForUnitDetaile.UnitBean.ChaptersBean.class);


        // Each of the five blocks follows one rule. A non-empty URL gives a visible player with a
        // two-track playlist: the remote URL first, then the bundled audio.mp3 asset. An empty URL
        // hides that player.
        if (!chapterBean.getAudio().equals(""))
        {
            jcAudios.clear();
            jcplayer.setVisibility(View.VISIBLE);
            jcAudios.add(JcAudio.createFromURL("Audio", chapterBean.getAudio()));
            jcAudios.add(JcAudio.createFromAssets("Audio", "audio.mp3"));
            jcplayer.initPlaylist(jcAudios);

        }
        else jcplayer.setVisibility(View.GONE);


        if (!chapterBean.getAudio2().equals(""))
        {
            jcAudios1.clear();
            jcplayer1.setVisibility(View.VISIBLE);
            jcplayer1.setVisibility(View.VISIBLE);
            jcAudios1.add(JcAudio.createFromURL("Audio1", chapterBean.getAudio2()));
            jcAudios1.add(JcAudio.createFromAssets("Audio1", "audio.mp3"));
            jcplayer1.initPlaylist(jcAudios1);
        }
        else jcplayer1.setVisibility(View.GONE);


        if (!chapterBean.getAudio3().equals(""))
        {
            jcAudios2.clear();
            jcplayer2.setVisibility(View.VISIBLE);
            jcAudios2.add(JcAudio.createFromURL("Audio2", chapterBean.getAudio3()));
            jcAudios2.add(JcAudio.createFromAssets("Audio2", "audio.mp3"));
            jcplayer2.initPlaylist(jcAudios2);

        }
        else jcplayer2.setVisibility(View.GONE);


        if (!chapterBean.getAudio4().equals(""))
        {
            jcAudios3.clear();
            jcplayer3.setVisibility(View.VISIBLE);
            jcAudios3.add(JcAudio.createFromURL("Audio3", chapterBean.getAudio4()));
            jcAudios3.add(JcAudio.createFromAssets("Audio3", "audio.mp3"));
            jcplayer3.initPlaylist(jcAudios3);
        }
        else jcplayer3.setVisibility(View.GONE);


        if (!chapterBean.getAudio5().equals(""))
        {
            jcAudios4.clear();
            jcplayer4.setVisibility(View.VISIBLE);
            jcAudios4.add(JcAudio.createFromURL("Audio4", chapterBean.getAudio5()));
            jcAudios4.add(JcAudio.createFromAssets("Audio4", "audio.mp3"));
            jcplayer4.initPlaylist(jcAudios4);
        }
        else jcplayer4.setVisibility(View.GONE);

        // On recreation the fragment manager restores the saved fragment by itself, so replacing
        // here again would add a second copy; the static fragment may also already be null at that
        // point.
        if (savedInstanceState == null)
        {
            FragmentManagerUtil.replaceFragment(getSupportFragmentManager(),
                    R.id.content_main,
                    fragment,
                    false,
                    tag
            );
        }
        fragment = null;
        context = null;
    }


    @Override
    public void onPause()
    {
        super.onPause();
        // Every pause stops all five players, so audio does not keep playing after the user leaves
        // or covers the screen.
        jcplayer.kill();
        jcplayer1.kill();
        jcplayer2.kill();
        jcplayer3.kill();
        jcplayer4.kill();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        // Any menu item, not only the home arrow, leads to back navigation, because item is never
        // inspected.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
