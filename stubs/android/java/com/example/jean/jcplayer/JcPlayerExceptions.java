// Stand-in for the JcPlayer library's JcPlayerExceptions.
package com.example.jean.jcplayer;

/**
 * Holds the player's exceptions.
 */
public class JcPlayerExceptions {

    /** Thrown when the player is asked to play but has no playlist, or an empty one. */
    public static class AudioListNullPointerException extends Exception {
        public AudioListNullPointerException() {
            super("The player has no playlist");
        }
    }
}
