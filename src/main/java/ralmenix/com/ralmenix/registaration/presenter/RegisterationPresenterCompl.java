/*
 * Turns the registration screen's calls into network requests and sends each outcome back through
 * RegistrationView. doRegister wraps the text fields as plain-text bodies and sends them with the
 * photo part; getCourseList fetches the courses. Both requests are held in one
 * CompositeSubscription, which unsubscribe clears when the screen is destroyed. Failures of either
 * request reach the view through registerServerError.
 */
package ralmenix.com.ralmenix.registaration.presenter;

import android.util.Log;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.registaration.model.ModelForCourse;
import ralmenix.com.ralmenix.registaration.model.ModelForRegistration;
import ralmenix.com.ralmenix.registaration.view.RegistrationView;

public class RegisterationPresenterCompl implements RegisterationPresenter {
    private final RegistrationView registrationView;
    /**
     * Once unsubscribed, a CompositeSubscription also unsubscribes anything added later, so a
     * request started after unsubscribe never delivers.
     */
    private final CompositeSubscription subscription = new CompositeSubscription();
    public RegisterationPresenterCompl(RegistrationView registrationView) {
        this.registrationView = registrationView;
    }
    @Override
    public void doRegister(String name, String mobile, String course_name, String fathername, String email, MultipartBody.Part profile_image) {


        // The screen calls this only after every text field is non-empty, so each value here holds
        // text; each becomes its own text/plain part.
        RequestBody namebody = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody mobilebody = RequestBody.create(MediaType.parse("text/plain"), mobile);
        RequestBody coursebody = RequestBody.create(MediaType.parse("text/plain"), course_name);
        RequestBody fathernamebody = RequestBody.create(MediaType.parse("text/plain"), fathername);
        RequestBody emailbody = RequestBody.create(MediaType.parse("text/plain"), email);



        Log.e("this", "here we come"+namebody+"  "+mobilebody+"  "+coursebody+"  "+fathernamebody+"  "+emailbody);


        // The request runs on the app's default subscribe scheduler, and results arrive on the
        // main thread so the view callbacks can update widgets directly. Each subscription is kept
        // so that the screen can drop it when it is destroyed.
        subscription.add(AppController.getInstance().getRetrofitServices().Admission(namebody,mobilebody,coursebody,fathernamebody, emailbody, profile_image)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AppController.getInstance().defaultSubscribeScheduler())
                .subscribe(new Subscriber<ModelForRegistration>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("this", "signIn Error:" + e.getMessage());
                        registrationView.registerServerError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModelForRegistration modelForRegistration) {
                        registrationView.registerSuccess(modelForRegistration);

                    }
                }));

    }

    @Override
    public void getCourseList() {
        // Scheduled the same way as doRegister; the parsed course list reaches the view in
        // courseSuccess.
        subscription.add(AppController.getInstance().getRetrofitServices().getCourseList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AppController.getInstance().defaultSubscribeScheduler())
                .subscribe(new Subscriber<ModelForCourse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("this", "signIn Error:" + e.getMessage());
                        registrationView.registerServerError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModelForCourse modelForCourse) {
                        registrationView.courseSuccess(modelForCourse);

                    }
                }));

    }

    @Override
    public void setProgressBarVisiblity(int visiblity) {
        registrationView.onSetProgressBarVisibility(visiblity);
    }

    /**
     * Drops the requests still running, so that no answer reaches a screen that is gone.
     */
    public void unsubscribe() {
        subscription.unsubscribe();
    }
}
