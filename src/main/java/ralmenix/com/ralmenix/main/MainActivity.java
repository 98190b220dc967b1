/*
 * Main screen after login: it shows the profile fragment first, parses the saved login JSON into
 * ModelForOTP and asks the presenter for the user's subject list. When the list arrives, each
 * subject becomes a drawer menu item mapped to its id and name; picking one saves the id under
 * "subject_id" and shows StudyFragment with the subject as title. The options menu offers the
 * profile, a password-change dialog and logout, which clears the stored login and returns to
 * SplashActivity. The presenter answers through the MainView callbacks, and onDestroy cancels its
 * pending requests.
 */
package ralmenix.com.ralmenix.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.jean.jcplayer.JcPlayerView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ralmenix.com.ralmenix.R;
import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.lessons.StudyFragment;
import ralmenix.com.ralmenix.main.model.ModelForChangePassword;
import ralmenix.com.ralmenix.main.model.ModelForNavigation;
import ralmenix.com.ralmenix.main.persenter.MainPersenterComple;
import ralmenix.com.ralmenix.main.view.MainView;
import ralmenix.com.ralmenix.otpverify.model.ModelForOTP;
import ralmenix.com.ralmenix.profile.MyProfileFragment;
import ralmenix.com.ralmenix.spalsh.SplashActivity;
import ralmenix.com.ralmenix.utility.DialogUtils;
import ralmenix.com.ralmenix.utility.FragmentManagerUtil;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener ,MainView,GoogleApiClient.OnConnectionFailedListener{
    /**
     * Index of the menu item that the next added subject will occupy; it grows by one per subject
     * and is never reset.
     */
    private int postion=0;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    /**
     * Keyed by the drawer MenuItem objects themselves; this map gives the subject id to save when
     * an item is tapped.
     */
    Map<MenuItem, String> list_data = new HashMap<MenuItem, String>();
    /**
     * Same keys as list_data, but holds the subject name used as the action bar title.
     */
    Map<MenuItem, String> list_data_name = new HashMap<MenuItem, String>();
    private MainPersenterComple mainPersenterComple;
    private TextView txtHeaderName;
    private ImageView imageHeaderprofile;
    private ModelForOTP modelForOTP;
    @BindView(R.id.content_main)
    RelativeLayout contentMain;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.jcplayer)
    JcPlayerView jcplayer;
    @BindView(R.id.jcplayer1)
    JcPlayerView jcplayer1;
    @BindView(R.id.jcplayer2)
    JcPlayerView jcplayer2;
    @BindView(R.id.jcplayer3)
    JcPlayerView jcplayer3;
    @BindView(R.id.jcplayer4)
    JcPlayerView jcplayer4;
    @BindView(R.id.horizontalScroll)
    HorizontalScrollView horizontalScroll;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Kept as a field so chnagePasswordSuccess can dismiss the dialog that resetPassword opened.
     */
    private AlertDialog closedialog;
    private Menu navigationViewmenu;
    /**
     * Subjects from the last response whose isError() was true.
     */
    private List<ModelForNavigation.SubjectBean> subject = new ArrayList<>();
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.setDrawerListener(toggle);
        toggle.syncState();

        MyProfileFragment myProfile = new MyProfileFragment();
        FragmentManagerUtil.replaceFragment(getSupportFragmentManager(), R.id.content_main,
                myProfile,
                false,
                MyProfileFragment.TAG);
        setActionBarTitle("My Profile");
        // The saved login JSON supplies the user id for both the subject-list request and the
        // password change, and the name and photo for the drawer header.
        modelForOTP = AppController.getInstance().getGson().fromJson
                (AppController.getInstance().getPreference().getString("login_json_data", ""), ModelForOTP.class);

        mainPersenterComple = new MainPersenterComple(this);
        // The number is handed through the presenter to onSetProgressBarVisibility, which shows
        // the progress dialog whatever the value; it stays up until a list or password callback
        // hides it.
        mainPersenterComple.setProgressBarVisiblity(1);
        mainPersenterComple.getList(modelForOTP.getId());


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so their callbacks don't reach this finished activity.
        mainPersenterComple.unsubscribe();
    }

    public void setActionBarTitle(String title) {
        // Works because onCreate installed the toolbar with setSupportActionBar before any title
        // is set.
        getSupportActionBar().setTitle(title);
    }


    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_my_profile) {
            // A new MyProfileFragment replaces whatever is in content_main, the same way onCreate
            // starts the screen.
            MyProfileFragment myProfile = new MyProfileFragment();
            FragmentManagerUtil.replaceFragment(getSupportFragmentManager(), R.id.content_main,
                    myProfile,
                    false,
                    MyProfileFragment.TAG);
            setActionBarTitle("My Profile");
            return true;
        }

        // No return here, so after the dialog opens the item still falls through to the logout
        // check and then to the superclass.
        if (id == R.id.action_reset_password) {
            resetPassword();
        }
        if (id == R.id.action_logout) {

            // Logout clears the three login preferences, each committed at once, then opens
            // SplashActivity; finish() removes this screen so Back can't return to it.
            AppController.getInstance().hideProgressDialog();
            AppController.getInstance().getPreferenceEditor().putBoolean("login_status", false).commit();
            AppController.getInstance().getPreferenceEditor().putString("login_json_data", "").commit();
            AppController.getInstance().getPreferenceEditor().putString("login_id", "").commit();
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A new dialog is built on every call and replaces closedialog. An empty password only sets a
     * field error; otherwise progress is shown and the request is sent with the logged-in user's
     * id. The dialog is dismissed only on success; on failure listServerError hides the progress
     * and shows a toast while the dialog stays open.
     */
    private void resetPassword() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View alertDialog = getLayoutInflater().inflate(R.layout.alert_change_password, null);
        dialogBuilder.setView(alertDialog);
        closedialog = dialogBuilder.create();

        final EditText edtPassword = alertDialog.findViewById(R.id.edtPassword);
        Button btnforgotPassword = alertDialog.findViewById(R.id.btnforgotPassword);

        btnforgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String password = edtPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    edtPassword.setError("Please Enter Password");
                } else {
                    mainPersenterComple.setProgressBarVisiblity(0);
                    mainPersenterComple.changePassword(modelForOTP.getId(), password);
                }
            }
        });
        closedialog.show();
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The tapped item is looked up in the maps built by setNavigationHeaderAndMennuData; its
        // subject id is committed to preferences before StudyFragment replaces the content.
        Log.e("this","DATA IS ::::::"+list_data.get(item).toString());
        AppController.getInstance().getPreferenceEditor().putString("subject_id", list_data.get(item).toString()).commit();

        StudyFragment studyFragment = new StudyFragment();
        FragmentManagerUtil.replaceFragment(getSupportFragmentManager(), R.id.content_main,
                studyFragment,
                false,
                StudyFragment.TAG);
        setActionBarTitle(list_data_name.get(item));

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void listServerError(String message) {
        AppController.getInstance().hideProgressDialog();
        Toast.makeText(getApplication(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void listSuccess(ModelForNavigation modelForNavigation) {
        AppController.getInstance().hideProgressDialog();
        if (modelForNavigation.isError()) {
            subject = modelForNavigation.getSubject();
            setNavigationHeaderAndMennuData(subject);
        } else {
            AppController.getInstance().getPreferenceEditor().putBoolean("login_status", false).commit();
            AppController.getInstance().getPreferenceEditor().putString("login_json_data", "").commit();
            AppController.getInstance().getPreferenceEditor().putString("login_id", "").commit();
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Fills the header with the user's name and a center-cropped photo loaded by Glide, and
     * registers the item listener here, so drawer taps are handled only after the list has loaded.
     * Each subject is appended as an item titled with its name, and the item at index postion is
     * mapped to its id and name; for subjects A (id "5") then B (id "7"), items 0 and 1 map to
     * "5"/"A" and "7"/"B".
     */
    private void setNavigationHeaderAndMennuData(List<ModelForNavigation.SubjectBean> subject) {
        View headerView = navigationView.getHeaderView(0);
        txtHeaderName = headerView.findViewById(R.id.Name);
        imageHeaderprofile = headerView.findViewById(R.id.imageView);
        txtHeaderName.setText(modelForOTP.getName());
        Glide.with(this).load(modelForOTP.getPhoto()).centerCrop().into(imageHeaderprofile);

        navigationView.setNavigationItemSelectedListener(this);

        navigationViewmenu = navigationView.getMenu();
        for (ModelForNavigation.SubjectBean dataBean : subject) {
            navigationViewmenu.add(dataBean.getSubject());
            list_data.put(navigationViewmenu.getItem(postion), dataBean.getSubject_id());
            list_data_name.put(navigationViewmenu.getItem(postion), dataBean.getSubject());
            postion++;
        }

    }

    @Override
    public void onSetProgressBarVisibility(int visibility) {
        AppController.getInstance().showProgressDialog(this);
    }

    @Override
    public void chnagePasswordSuccess(ModelForChangePassword modelForChangePassword) {
        AppController.getInstance().hideProgressDialog();
        closedialog.dismiss();
        DialogUtils.showDialog(MainActivity.this,modelForChangePassword.getMsg());
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
