/*
 * Sends the unit_detail request for a subject, runs it on AppController's I/O scheduler, and
 * delivers the answer or the failure to LessonsView on the main thread. setProgressBarVisiblity
 * passes its value to the view, which decides what to show.
 */
package ralmenix.com.ralmenix.lessons.presenter;

import android.util.Log;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.lessons.model.ModelForUnitDetaile;
import ralmenix.com.ralmenix.lessons.view.LessonsView;

/**
 * Fetches a subject's units and chapters and reports the result to the view on the main thread.
 */
public class LessonsPresenterCompl {
    private final LessonsView lessonsView;
    private Subscription subscription;

    public LessonsPresenterCompl(LessonsView lessonsView) {
        this.lessonsView = lessonsView;
    }

    public void setProgressBarVisiblity(int visiblity) {
        lessonsView.onSetProgressBarVisibility(visiblity);
    }

    public void getUnitDetail(String subjectId) {
        // Each call overwrites the stored subscription. observeOn puts the callbacks on the main
        // thread so the view may touch widgets, and subscribeOn puts the request itself on I/O
        // threads.
        subscription = AppController.getInstance().getRetrofitServices().getUnitDetail(subjectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AppController.getInstance().defaultSubscribeScheduler())
                .subscribe(new Subscriber<ModelForUnitDetaile>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures arrive here, and the exception's message,
                        // which may be null, is passed to the view as it is.
                        Log.e("this", "signIn Error:" + e.getMessage());
                        lessonsView.unitDetailServerError(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModelForUnitDetaile modelForUnitDetaile) {
                        // The answer is passed on without checking its error flag; the view
                        // decides what the flag means.
                        lessonsView.unitDetailSuccess(modelForUnitDetaile);
                    }
                });
    }
}
