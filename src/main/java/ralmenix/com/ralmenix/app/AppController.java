/*
 * Builds the app-wide Gson, the private "ralmenix" preference file and the Retrofit client once in
 * onCreate, and hands them out through the static instance that getInstance returns. Retrofit
 * parses every answer with that same Gson and wraps each call as an RxJava Observable, which
 * presenters subscribe on defaultSubscribeScheduler and observe on the main thread. The progress
 * dialog is shared state: one field holds it, and showProgressDialog hides the previous one first,
 * so each show must be matched by a hide from the screen that receives the answer.
 */
package ralmenix.com.ralmenix.app;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Scheduler;
import rx.schedulers.Schedulers;

import ralmenix.com.ralmenix.R;

/**
 * The application: one Gson, one preference file, the backend's Retrofit services and the one
 * progress dialog that the screens show while a request runs.
 */
public class AppController extends Application {

    /**
     * Set in onCreate and null until then, so getInstance must not be called before the
     * Application is created.
     */
    private static AppController instance;
    private Gson gson;
    private SharedPreferences preference;
    private RetrofitServices retrofitServices;
    private ProgressDialog progressDialog;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other fields so that anything reached from the rest of onCreate can
        // already use getInstance.
        instance = this;
        gson = new Gson();
        // MODE_PRIVATE keeps the file readable by this app only.
        preference = getSharedPreferences("ralmenix", MODE_PRIVATE);
        // The backend's address is a setting, base_url.
        retrofitServices = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RetrofitServices.class);
    }

    public Gson getGson() {
        return gson;
    }

    public SharedPreferences getPreference() {
        return preference;
    }

    /**
     * Each call returns a new editor, so chained puts must end with commit or apply on that same
     * editor.
     */
    public SharedPreferences.Editor getPreferenceEditor() {
        return preference.edit();
    }

    public RetrofitServices getRetrofitServices() {
        return retrofitServices;
    }

    /**
     * Presenters subscribe on this I/O scheduler so that network calls run off the main thread.
     */
    public Scheduler defaultSubscribeScheduler() {
        return Schedulers.io();
    }

    /**
     * Shows the progress dialog over the given screen, replacing one that is still showing.
     */
    public void showProgressDialog(Context context) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already dismissed, so a later hide does nothing and the
        // old screen's Context is no longer referenced.
        progressDialog = null;
    }
}
