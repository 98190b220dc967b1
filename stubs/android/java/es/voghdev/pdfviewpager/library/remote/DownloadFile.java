// Stand-in for the pdfviewpager library's DownloadFile.
package es.voghdev.pdfviewpager.library.remote;

/**
 * A file download; its Listener hears the outcome.
 */
public interface DownloadFile {

    /** Told about progress and the outcome, on the main thread. */
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
