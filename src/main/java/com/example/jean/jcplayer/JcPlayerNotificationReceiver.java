package com.example.jean.jcplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.jean.jcplayer.JcPlayerExceptions.AudioListNullPointerException;

/**
 * Handles presses on the player's notification buttons. The pressed button arrives as the "ACTION"
 * string extra.
 */
public class JcPlayerNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Create instance of JcAudioPlayer.
        JcAudioPlayer jcAudioCurrent = JcAudioPlayer.getInstance();
        // Without a player instance no button has anything to act on.
        if (jcAudioCurrent == null) {
            return;
        }

        // Starts as an empty string so that an intent without the extra matches no case and does
        // nothing.
        String action = "";
        if(intent.hasExtra("ACTION")){
            action = intent.getStringExtra("ACTION");
        }

        // Verify which button is pressed.
        switch (action){

            case "PAUSE":
                // Pause is skipped when there is no player instance. Failures are only logged.
                if (jcAudioCurrent != null) {

                    try {

                        // Pause the audio.
                        jcAudioCurrent.pauseAudio();

                        // Update the notification layout.
                        jcAudioCurrent.updateNotification();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;

            case "PLAY":
                try {

                    // Continue the current audio.
                    jcAudioCurrent.continueAudio();

                    // Update the notification layout.
                    jcAudioCurrent.updateNotification();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // If there is no audio list to advance through, the current audio keeps playing
            // instead. Only AudioListNullPointerException triggers this fallback.
            case "NEXT":
                try {

                    // Skip to next audio.
                    jcAudioCurrent.nextAudio();
                } catch (AudioListNullPointerException e) {
                    try {

                        // Continue the current audio.
                        jcAudioCurrent.continueAudio();
                    } catch (AudioListNullPointerException e2) {
                        e2.printStackTrace();
                    }
                }

                break;

            // Any exception from moving back falls back to continuing the current audio.
            case "PREVIOUS":
                try {

                    // Back to previous audio.
                    jcAudioCurrent.previousAudio();
                } catch (Exception e) {
                    try {

                        // Continue the current audio.
                        jcAudioCurrent.continueAudio();
                    } catch (AudioListNullPointerException e2) {
                        e2.printStackTrace();
                    }
                }

                break;
        }
    }
}
