// Stand-in for Facebook Login and Google Sign-In, sign-in services that are not rebuilt here.
package signin;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for Facebook Login and Google Sign-In, sign-in services that are not rebuilt here: it
 * asks for the name and email that the provider would hand back.
 */
public class SignInStandIn {

    public interface Callback {
        void onSignedIn(String name, String email);
    }

    public static void signIn(Context context, String provider, final Callback callback) {
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(context);
        name.setHint("Name");
        final EditText email = new EditText(context);
        email.setHint("Email");
        form.addView(name);
        form.addView(email);
        new AlertDialog.Builder(context)
                .setTitle("Sign in with " + provider)
                .setView(form)
                .setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSignedIn(name.getText().toString(), email.getText().toString());
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
