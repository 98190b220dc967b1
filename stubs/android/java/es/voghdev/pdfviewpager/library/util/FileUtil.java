// Stand-in for the pdfviewpager library's FileUtil.
package es.voghdev.pdfviewpager.library.util;

/**
 * File name helpers.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** The part of the URL after its last '/'. */
    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
