/*
 * Routes the launch once. onCreate reads the login_status flag from the app's preference store,
 * with false as the default. It starts MainActivity or LoginActivity accordingly, then finishes so
 * the splash is not left behind them.
 */
package ralmenix.com.ralmenix.spalsh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.login.LoginActivity;
import ralmenix.com.ralmenix.main.MainActivity;

/**
 * The launcher: a stored login goes straight to MainActivity, anything else to the login screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppController.getInstance().getPreference().getBoolean("login_status", false)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
