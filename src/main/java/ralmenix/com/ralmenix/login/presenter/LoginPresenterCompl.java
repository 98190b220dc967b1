/*
 * Implements LoginPresenter by turning doLogin and forgotPassword into Retrofit calls on
 * AppController's service, each subscribed on the I/O scheduler and observed on the main thread. A
 * parsed answer goes to loginSuccess or forgotPasswordSuccess. A failure of either call goes to
 * loginServerError, so the view shows both the same way. setProgressBarVisiblity forwards its
 * value to the view.
 */
package ralmenix.com.ralmenix.login.presenter;

import android.util.Log;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.login.model.ModelForForgotPassword;
import ralmenix.com.ralmenix.login.model.ModelForLogin;
import ralmenix.com.ralmenix.login.view.LoginView;

/**
 * Runs the login and forgot-password requests and reports each result to the view on the main
 * thread.
 */
public class LoginPresenterCompl implements LoginPresenter {
    private final LoginView loginView;
    /**
     * Holds the latest request's subscription, and each new request overwrites it.
     */
    private Subscription subscription;

    public LoginPresenterCompl(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void setProgressBarVisiblity(int visibility) {
        loginView.onSetProgressBarVisibility(visibility);
    }

    @Override
    public void doLogin(String username, String password) {
        // The mobile number is sent as username; the request starts at subscribe on an I/O thread,
        // and its answer returns on the main thread so the view may update widgets.
        subscription = AppController.getInstance().getRetrofitServices().doLogin(username, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AppController.getInstance().defaultSubscribeScheduler())
                .subscribe(new Subscriber<ModelForLogin>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged under the tag "this"; the message may be null and is passed to
                        // the view as it is.
                        Log.e("this", "signIn Error:" + e.getMessage());
                        loginView.loginServerError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModelForLogin modelForLogin) {
                        // The error flag is not checked here; the view chooses between the OTP
                        // screen and the message.
                        loginView.loginSuccess(modelForLogin);
                    }
                });
    }

    @Override
    public void forgotPassword(String username) {
        // Same chain as doLogin, but only the mobile number is sent.
        subscription = AppController.getInstance().getRetrofitServices().forgotPassword(username)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AppController.getInstance().defaultSubscribeScheduler())
                .subscribe(new Subscriber<ModelForForgotPassword>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("this", "signIn Error:" + e.getMessage());
                        // Reported through loginServerError, the same callback as a failed login.
                        loginView.loginServerError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModelForForgotPassword modelForForgotPassword) {
                        loginView.forgotPasswordSuccess(modelForForgotPassword);
                    }
                });
    }
}
