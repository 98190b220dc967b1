/*
 * Checks the mobile and password fields and hands login and forgot-password requests to
 * LoginPresenterCompl, which calls back through the LoginView methods on the main thread. The
 * shared progress dialog is shown before each request, and each callback hides it before showing
 * the server's message or moving on. A successful login saves the returned id and an OTP flag in
 * the preferences and swaps OTPFragment into the activity's root layout. The Facebook and Google
 * buttons sign in through SignInStandIn, save the name and e-mail with a number marking the
 * source, and open the registration screen.
 */
package ralmenix.com.ralmenix.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import ralmenix.com.ralmenix.R;
import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.login.model.ModelForForgotPassword;
import ralmenix.com.ralmenix.login.model.ModelForLogin;
import ralmenix.com.ralmenix.login.presenter.LoginPresenterCompl;
import ralmenix.com.ralmenix.login.view.LoginView;
import ralmenix.com.ralmenix.otpverify.OTPFragment;
import ralmenix.com.ralmenix.registaration.RegistartionFragment;
import ralmenix.com.ralmenix.utility.DialogUtils;
import ralmenix.com.ralmenix.utility.FragmentManagerUtil;
import signin.SignInStandIn;

/**
 * Logs in with mobile and password, after which the OTP screen is shown over the form, and starts
 * the sign-up through Facebook or Google.
 */
public class LoginActivity extends AppCompatActivity implements LoginView {

    @BindView(R.id.edtmobileNo)
    EditText edtmobileNo;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    /**
     * Created in onCreate after binding, with this activity as its view.
     */
    private LoginPresenterCompl loginPresenterCompl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must run before any click can arrive, since onViewClicked reads both bound
        // fields.
        ButterKnife.bind(this);
        loginPresenterCompl = new LoginPresenterCompl(this);
        // Asks at start for permission to receive SMS and to read and write storage, in one
        // request with code 0.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }

    @OnClick({R.id.btnLogin, R.id.txtForgotPassword, R.id.btnFacebook, R.id.btnGoogle})
    public void onViewClicked(View view) {
        // Read and trimmed for every button, though only login and forgot-password use it.
        String mobile = edtmobileNo.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btnLogin:
                // Not trimmed, so spaces count as password characters.
                String password = edtPassword.getText().toString();
                // Only the first empty field is marked, and a request is sent only when both
                // fields are filled.
                if (TextUtils.isEmpty(mobile)) {
                    edtmobileNo.setError(getResources().getString(R.string.error_mandatory));
                } else if (TextUtils.isEmpty(password)) {
                    edtPassword.setError(getResources().getString(R.string.error_mandatory));
                } else {
                    // Shows the dialog before the request so that each callback can hide it.
                    loginPresenterCompl.setProgressBarVisiblity(1);
                    loginPresenterCompl.doLogin(mobile, password);
                }
                break;
            case R.id.txtForgotPassword:
                if (TextUtils.isEmpty(mobile)) {
                    edtmobileNo.setError(getResources().getString(R.string.error_mandatory));
                } else {
                    loginPresenterCompl.setProgressBarVisiblity(1);
                    loginPresenterCompl.forgotPassword(mobile);
                }
                break;
            case R.id.btnFacebook:
                // The callback runs once sign-in succeeds, with the name and e-mail it returned.
                SignInStandIn.signIn(this, "Facebook", new SignInStandIn.Callback() {
                    @Override
                    public void onSignedIn(String name, String email) {
                        // RegistartionFragment reads the Graph user JSON back as FBGraphResponse.
                        JsonObject graphUser = new JsonObject();
                        graphUser.addProperty("name", name);
                        graphUser.addProperty("email", email);
                        // registartionn 1 marks a Facebook sign-up, whose data sits under
                        // "facebook"; commit writes synchronously, so the values are saved before
                        // startActivity runs.
                        AppController.getInstance().getPreferenceEditor()
                                .putInt("registartionn", 1)
                                .putString("facebook", graphUser.toString())
                                .commit();
                        startActivity(new Intent(LoginActivity.this, RegistartionFragment.class));
                    }
                });
                break;
            case R.id.btnGoogle:
                SignInStandIn.signIn(this, "Google", new SignInStandIn.Callback() {
                    @Override
                    public void onSignedIn(String name, String email) {
                        // Google data goes into two plain string keys instead of JSON, and the
                        // value 2 tells this source apart from Facebook.
                        AppController.getInstance().getPreferenceEditor()
                                .putInt("registartionn", 2)
                                .putString("google_name", name)
                                .putString("google_email", email)
                                .commit();
                        startActivity(new Intent(LoginActivity.this, RegistartionFragment.class));
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onSetProgressBarVisibility(int visibility) {
        // The visibility value is not read; each call shows a new dialog over this activity,
        // replacing one still showing.
        AppController.getInstance().showProgressDialog(this);
    }

    @Override
    public void loginSuccess(ModelForLogin modelForLogin) {
        AppController.getInstance().hideProgressDialog();
        // A true isError() means the OTP was sent: OTPFragment verifies it for this id.
        if (modelForLogin.isError()) {
            // Each put opens and commits its own editor, so the id and the OTP flag are saved one
            // after the other.
            AppController.getInstance().getPreferenceEditor().putString("login_id", modelForLogin.getId()).commit();
            AppController.getInstance().getPreferenceEditor().putBoolean("otp_status", true).commit();
            // OTPFragment is put into the activity_login container under its TAG.
            FragmentManagerUtil.replaceFragment(getSupportFragmentManager(), R.id.activity_login, new OTPFragment(), false, OTPFragment.TAG);
        } else {
            // A false flag means the login was refused, and the server's message gives the reason.
            DialogUtils.showDialog(this, modelForLogin.getMsg());
        }
    }

    @Override
    public void forgotPasswordSuccess(ModelForForgotPassword modelForForgotPassword) {
        AppController.getInstance().hideProgressDialog();
        // ModelForForgotPassword carries only the message, so the message is shown whatever the
        // outcome.
        DialogUtils.showDialog(this, modelForForgotPassword.getMsg());
    }

    @Override
    public void loginServerError(String message) {
        // Network or parse failures of both login and forgot-password arrive here.
        AppController.getInstance().hideProgressDialog();
        DialogUtils.showDialog(this, message);
    }
}
