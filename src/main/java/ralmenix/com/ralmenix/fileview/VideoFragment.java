/*
 * Reads the chapter JSON saved under the "chapter" preference, turns it back into a ChaptersBean
 * with the shared Gson, and returns a VideoView that plays that chapter's video address with
 * playback controls.
 */
package ralmenix.com.ralmenix.fileview;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.lessons.model.ModelForUnitDetaile;

/**
 * Plays the video of the chapter stored as JSON in the "chapter" preference.
 */
public class VideoFragment extends Fragment {
    public static final String TAG = VideoFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The chapter must be saved under this key before the fragment shows; it is read again
        // each time the view is created.
        String chapterJson = AppController.getInstance().getPreference().getString("chapter", "");
        ModelForUnitDetaile.UnitBean.ChaptersBean chapterBean = AppController.getInstance().getGson().fromJson(chapterJson, ModelForUnitDetaile.UnitBean.ChaptersBean.class);

        VideoView videoView = new VideoView(getActivity());
        videoView.setMediaController(new MediaController(getActivity()));
        videoView.setVideoURI(Uri.parse(chapterBean.getVideo()));
        // start is called right after the URI is set, so playback begins as soon as the video is
        // prepared.
        videoView.start();
        return videoView;
    }
}
