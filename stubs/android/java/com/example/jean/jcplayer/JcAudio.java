// Stand-in for the JcPlayer library's JcAudio.
package com.example.jean.jcplayer;

/**
 * One track of a playlist: a title and where to play it from, a URL or a file in the app's assets.
 */
public class JcAudio {

    /** Where the path points. */
    public enum Origin { URL, ASSETS }

    private final String title;
    private final String path;
    private final Origin origin;

    private JcAudio(String title, String path, Origin origin) {
        this.title = title;
        this.path = path;
        this.origin = origin;
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url, Origin.URL);
    }

    public static JcAudio createFromAssets(String title, String assetName) {
        return new JcAudio(title, assetName, Origin.ASSETS);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public Origin getOrigin() {
        return origin;
    }
}
