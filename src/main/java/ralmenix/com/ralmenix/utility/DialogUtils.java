package ralmenix.com.ralmenix.utility;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Shows a message, such as the server's answer, in a dialog with an OK button.
 */
public class DialogUtils {

    public static void showDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
