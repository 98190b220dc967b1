// Stand-in for the JcPlayer library's JcPlayerView.
package com.example.jean.jcplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jean.jcplayer.JcPlayerExceptions.AudioListNullPointerException;

import java.util.List;

/**
 * A small player: the current track's title above Previous, Play/Pause and Next buttons, driving
 * its own JcAudioPlayer.
 */
public class JcPlayerView extends LinearLayout {

    private interface Command {
        void run() throws AudioListNullPointerException;
    }

    private final TextView title;
    private final Button play;
    private JcAudioPlayer player;

    public JcPlayerView(Context context) {
        this(context, null);
    }

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub builds only a title and three text buttons in code; the library's view
        // inflates its own layout, which also has a seek bar and current and total time labels.
        setOrientation(VERTICAL);
        title = new TextView(context);
        addView(title);
        LinearLayout buttons = new LinearLayout(context);
        button(buttons, "Previous", () -> player.previousAudio());
        play = button(buttons, "Play", () -> {
            if (player.isPlaying()) {
                player.pauseAudio();
            } else {
                player.continueAudio();
            }
        });
        button(buttons, "Next", () -> player.nextAudio());
        addView(buttons);
    }

    /** Gives the view its playlist and a new player for it; shows the first title. */
    public void initPlaylist(List<JcAudio> playlist) {
        kill();
        player = new JcAudioPlayer(getContext(), playlist);
        player.setOnChange(this::refresh);
        refresh();
    }

    /** Stops this view's player, if it has one. */
    public void kill() {
        if (player != null) {
            player.kill();
        }
    }

    private Button button(LinearLayout row, String label, Command command) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(v -> {
            if (player != null) {
                try {
                    command.run();
                } catch (AudioListNullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        row.addView(button);
        return button;
    }

    private void refresh() {
        JcAudio audio = player.getCurrentAudio();
        title.setText(audio != null ? audio.getTitle() : "");
        play.setText(player.isPlaying() ? "Pause" : "Play");
    }
}
