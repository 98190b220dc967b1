/*
 * Presenter that sends code checks to the server and reports the results back to the view. Each
 * check builds a Retrofit call through AppController and runs it on the app's default background
 * scheduler. The result is delivered on the Android main thread, and the subscription is kept in
 * one shared CompositeSubscription. A response goes to OTPVerfiySuccess and a failure goes to
 * OTPVerfiyServerError. The view must call unsubscribe when its views are destroyed.
 */
package ralmenix.com.ralmenix.otpverify.presenter;

import android.util.Log;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.otpverify.model.ModelForOTP;
import ralmenix.com.ralmenix.otpverify.view.OTPView;

public class OTPPresenterCompl implements OTPPresenter {

    private final OTPView otpView;
    /**
     * Once this is unsubscribed, RxJava unsubscribes any subscription added later right away, so
     * requests issued after unsubscribe deliver nothing.
     */
    private final CompositeSubscription subscription = new CompositeSubscription();

    public OTPPresenterCompl(OTPView otpView) {
        this.otpView = otpView;

    }

    @Override
    public void doOTPVerification(String otp, String id) {
        // Each request is kept so that the view can drop it when it is gone.
        subscription.add(AppController.getInstance().getRetrofitServices().verifyOtp(otp,
                id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AppController.getInstance().defaultSubscribeScheduler())
                .subscribe(new Subscriber<ModelForOTP>() {
                    // Nothing to do on completion, because the single result has already been
                    // passed on in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("this", "signIn Error:" + e.getMessage());
                        // e.getMessage() can be null, and in that case the view receives null as
                        // the message.
                        otpView.OTPVerfiyServerError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModelForOTP modelForOTP) {
                        otpView.OTPVerfiySuccess(modelForOTP);

                    }
                }));

    }

    @Override
    public void setProgressBarVisiblity(int visibility) {
        otpView.onSetProgressBarVisibility(visibility);
    }

    @Override
    public void doOTPAdmissionVerification(String otp, String id) {
        // Same flow as doOTPVerification, but against the admission code endpoint. Both report to
        // the same view callbacks.
        subscription.add(AppController.getInstance().getRetrofitServices().verifyAdmissionOtp(otp,
                id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AppController.getInstance().defaultSubscribeScheduler())
                .subscribe(new Subscriber<ModelForOTP>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("this", "signIn Error:" + e.getMessage());
                        otpView.OTPVerfiyServerError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModelForOTP modelForOTP) {
                        otpView.OTPVerfiySuccess(modelForOTP);

                    }
                }));
    }

    /**
     * Drops the requests still running, so that no answer reaches a screen that is gone.
     */
    public void unsubscribe() {
        subscription.unsubscribe();
    }
}
