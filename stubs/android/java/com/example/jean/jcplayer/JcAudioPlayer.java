// Stand-in for the JcPlayer library's JcAudioPlayer.
package com.example.jean.jcplayer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.example.jean.jcplayer.JcPlayerExceptions.AudioListNullPointerException;

import java.io.IOException;
import java.util.List;

import ralmenix.com.ralmenix.R;

/**
 * Plays a playlist with a MediaPlayer and mirrors its state in a notification with Previous,
 * Play/Pause and Next buttons. The player that last started playing is the current one.
 */
public class JcAudioPlayer {

    private static final String CHANNEL = "jcplayer";
    private static final int NOTIFICATION_ID = 4711;
    private static JcAudioPlayer instance;

    private final Context context;
    private final List<JcAudio> playlist;
    private MediaPlayer mediaPlayer;
    private JcAudio current;
    private boolean playing;
    private boolean prepared;
    private Runnable onChange;

    public JcAudioPlayer(Context context, List<JcAudio> playlist) {
        this.context = context.getApplicationContext();
        this.playlist = playlist;
        current = playlist == null || playlist.isEmpty() ? null : playlist.get(0);
    }

    /** The player that last started playing, or null. */
    public static JcAudioPlayer getInstance() {
        return instance;
    }

    public JcAudio getCurrentAudio() {
        return current;
    }

    /** True from a play request until pause, kill, an error or the track's end. */
    public boolean isPlaying() {
        return playing;
    }

    public void pauseAudio() throws AudioListNullPointerException {
        checkPlaylist();
        playing = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        changed();
    }

    /** Resumes the current track, or starts it if it has no MediaPlayer yet. */
    public void continueAudio() throws AudioListNullPointerException {
        checkPlaylist();
        if (mediaPlayer == null) {
            play(current);
            return;
        }
        playing = true;
        instance = this;
        if (prepared) {
            mediaPlayer.start();
        }
        changed();
    }

    /** Plays the following track, wrapping to the first. */
    public void nextAudio() throws AudioListNullPointerException {
        checkPlaylist();
        play(playlist.get((playlist.indexOf(current) + 1) % playlist.size()));
    }

    /** Plays the preceding track, wrapping to the last. */
    public void previousAudio() throws AudioListNullPointerException {
        checkPlaylist();
        int size = playlist.size();
        play(playlist.get((playlist.indexOf(current) - 1 + size) % size));
    }

    /** Posts the notification for the current track. */
    public void updateNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager().createNotificationChannel(new NotificationChannel(CHANNEL, "Audio player",
                    NotificationManager.IMPORTANCE_LOW));
        }
        manager().notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(current.getTitle())
                .addAction(0, "Previous", action("PREVIOUS", 1))
                .addAction(0, playing ? "Pause" : "Play", action(playing ? "PAUSE" : "PLAY", playing ? 2 : 3))
                .addAction(0, "Next", action("NEXT", 4))
                .build());
    }

    /** Stops and releases the MediaPlayer; if this is the current player, drops its notification. */
    public void kill() {
        release();
        playing = false;
        if (instance == this) {
            instance = null;
            manager().cancel(NOTIFICATION_ID);
        }
        changed();
    }

    /** Lets JcPlayerView follow changes made elsewhere (the notification, the track's end). */
    void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    private void play(JcAudio audio) {
        release();
        current = audio;
        playing = true;
        instance = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playing) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            playing = false;
            changed();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            playing = false;
            changed();
            return true;
        });
        try {
            if (audio.getOrigin() == JcAudio.Origin.URL) {
                mediaPlayer.setDataSource(audio.getPath());
            } else {
                AssetFileDescriptor fd = context.getAssets().openFd(audio.getPath());
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            }
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            release();
            playing = false;
        }
        changed();
    }

    private void release() {
        if (mediaPlayer != null) {
            if (prepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
        if (instance == this) {
            updateNotification();
        }
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private PendingIntent action(String action, int requestCode) {
        Intent intent = new Intent(context, JcPlayerNotificationReceiver.class).putExtra("ACTION", action);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
    }

    private void checkPlaylist() throws AudioListNullPointerException {
        if (current == null) {
            throw new AudioListNullPointerException();
        }
    }
}
