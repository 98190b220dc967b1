/*
 * Runs the main screen's requests as RxJava observables from AppController's service object,
 * subscribing on AppController's default scheduler and delivering results on the Android main
 * thread. Each result or error is passed to the MainView given to the constructor. Every request
 * joins one CompositeSubscription, so unsubscribe cancels all pending requests together.
 */
package ralmenix.com.ralmenix.main.persenter;

import android.util.Log;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.main.model.ModelForChangePassword;
import ralmenix.com.ralmenix.main.model.ModelForNavigation;
import ralmenix.com.ralmenix.main.view.MainView;

public class MainPersenterComple implements MainPersenter {
    private final MainView mainView;
    /**
     * Once unsubscribed, a CompositeSubscription unsubscribes anything added later right away, so
     * requests made after unsubscribe never report back.
     */
    private final CompositeSubscription subscription = new CompositeSubscription();

    public MainPersenterComple(MainView mainView) {
        this.mainView =mainView;
    }

    @Override
    public void getList(String userId) {
        // onNext hands the response to listSuccess and onError hands the exception message to
        // listServerError; onCompleted does nothing, so the view hears of each request once.
        subscription.add(AppController.getInstance().getRetrofitServices().getList(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AppController.getInstance().defaultSubscribeScheduler())
                .subscribe(new Subscriber<ModelForNavigation>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("this","signIn Error:" + e.getMessage());
                        mainView.listServerError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModelForNavigation modelForNavigation) {

                        mainView.listSuccess(modelForNavigation);
                    }
                }));
    }

    @Override
    public void setProgressBarVisiblity(int visiblity) {
        // Passes the value straight to the view without checking it.
        mainView.onSetProgressBarVisibility(visiblity);
    }

    @Override
    public void changePassword(String id, String password) {
        // Failures are reported through listServerError, the same callback the subject list uses,
        // so the view can't tell which request failed.
        subscription.add(AppController.getInstance().getRetrofitServices().changePassword(id,password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AppController.getInstance().defaultSubscribeScheduler())
                .subscribe(new Subscriber<ModelForChangePassword>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("this","signIn Error:" + e.getMessage());
                        mainView.listServerError(e.getMessage());
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(ModelForChangePassword modelForChangePassword) {
                         mainView.chnagePasswordSuccess(modelForChangePassword);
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
