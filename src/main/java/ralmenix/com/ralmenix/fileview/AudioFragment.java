/*
 * Shows up to five audio players for the chapter currently stored in preferences. onCreateView
 * inflates the layout and binds the five player fields through ButterKnife. It then parses the
 * chapter JSON from the "chapter" preference with the app's Gson. For each of the chapter's five
 * audio URLs it either fills a two-track playlist and shows the player or hides it. onPause kills
 * all five players, so playback stops whenever the fragment pauses.
 */
package ralmenix.com.ralmenix.fileview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jean.jcplayer.JcAudio;
import com.example.jean.jcplayer.JcPlayerView;

import java.util.ArrayList;

import ralmenix.com.ralmenix.R;
import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.lessons.model.ModelForUnitDetaile;

public class AudioFragment extends Fragment
{
    public static final String TAG = AudioFragment.class.getSimpleName();

    /**
     * Player fields pair with the list of the same suffix below, and their suffixes run one behind
     * the chapter getters: jcplayer plays getAudio, jcplayer1 plays getAudio2, up to jcplayer4
     * with getAudio5.
     */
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
    private View rootView;
    private ModelForUnitDetaile.UnitBean.ChaptersBean chapterBean;

    /**
     * These are the playlists handed to initPlaylist; each is cleared before being refilled, so a
     * second onCreateView on the same instance still gives exactly two tracks rather than four.
     */
    ArrayList<JcAudio>jcAudios=new ArrayList<>();
    ArrayList<JcAudio>jcAudios1=new ArrayList<>();
    ArrayList<JcAudio>jcAudios2=new ArrayList<>();
    ArrayList<JcAudio>jcAudios3=new ArrayList<>();
    ArrayList<JcAudio>jcAudios4=new ArrayList<>();


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        Log.d(TAG, "onAttach");
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        Log.d(TAG, "onDetach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        rootView = inflater.inflate(R.layout.fragment_audio, container, false);
        // The player fields stay null until this bind runs, so it must come before any of them is
        // touched below.
        ButterKnife.bind(this, rootView);

        // The chapter arrives through preferences as JSON rather than fragment arguments, so
        // whichever screen stores it must do so before this fragment's view is created.
        String chapterJson = AppController.getInstance().getPreference().getString("chapter", "");
        chapterBean = AppController.getInstance().getGson().fromJson(chapterJson, ModelForUnitDetaile.UnitBean.ChaptersBean.class);


        // A non-empty URL makes the player visible with the remote track first and the bundled
        // audio.mp3 asset second. An empty string hides the player with GONE, so it takes no
        // space. getAudio must not return null, since equals is called on it.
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


        return rootView;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Every player is killed on each pause, including those that were hidden because their URL
        // was empty.
        jcplayer.kill();
        jcplayer1.kill();
        jcplayer2.kill();
        jcplayer3.kill();
        jcplayer4.kill();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }
}
