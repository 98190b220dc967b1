package ralmenix.com.ralmenix.otpverify.presenter;

import android.util.Log;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.otpverify.model.ModelForOTP;
import ralmenix.com.ralmenix.otpverify.view.OTPView;

/**
 * Runs the two OTP requests and reports each result to the view on the main thread.
 */
public class OTPPresenterCompl implements OTPPresenter {

    private final OTPView otpView;
    private Subscription subscription;

    public OTPPresenterCompl(OTPView otpView) {
        this.otpView = otpView;

    }

    @Override
    public void doOTPVerification(String otp, String id) {
        // Each call replaces the stored subscription with the new request.
        subscription = AppController.getInstance().getRetrofitServices().verifyOtp(otp,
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
                        // Whatever message the throwable carries is passed to the view as the text
                        // to show.
                        otpView.OTPVerfiyServerError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModelForOTP modelForOTP) {
                        otpView.OTPVerfiySuccess(modelForOTP);

                    }
                });

    }

    @Override
    public void setProgressBarVisiblity(int i) {
        otpView.onSetProgressBarVisibility(i);
    }

    @Override
    public void doOTPAdmissionVerification(String otp, String id) {
        // Same flow as doOTPVerification, but it calls the admission endpoint.
        subscription = AppController.getInstance().getRetrofitServices().verifyAdmissionOtp(otp,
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
                });
    }
}
