/*
 * Runs a sign-up screen that prefills name and email from a stored social login, loads a course
 * list into a spinner, and submits the form with a photo as a multipart part. Control goes from
 * onCreate to the presenter's getCourseList, whose answer arrives in courseSuccess and fills the
 * spinner; choosing an entry sets course_name. The photo dialog starts the camera or the gallery,
 * and onActivityResult turns the chosen file into profile_image. Sign-up reads course_name and
 * profile_image from these earlier steps, then calls doRegister, whose outcome comes back through
 * registerSuccess or registerServerError.
 */
package ralmenix.com.ralmenix.registaration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import ralmenix.com.ralmenix.R;
import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.login.model.FBGraphResponse;
import ralmenix.com.ralmenix.otpverify.OTPFragment;
import ralmenix.com.ralmenix.registaration.model.ModelForCourse;
import ralmenix.com.ralmenix.registaration.model.ModelForRegistration;
import ralmenix.com.ralmenix.registaration.presenter.RegisterationPresenterCompl;
import ralmenix.com.ralmenix.registaration.view.RegistrationView;
import ralmenix.com.ralmenix.spalsh.SplashActivity;
import ralmenix.com.ralmenix.utility.DialogUtils;
import ralmenix.com.ralmenix.utility.FragmentManagerUtil;
import ralmenix.com.ralmenix.utility.RetrofitUtils;

/**
 * Implements RegistrationView so the presenter can report progress, course results, sign-up
 * results and failures back to this screen.
 */
public class RegistartionFragment extends AppCompatActivity implements RegistrationView {

    public static final String TAG = RegistartionFragment.class.getSimpleName();
    @BindView(R.id.edtname)
    EditText edtname;
    @BindView(R.id.edtmobileNo)
    EditText edtmobileNo;
    @BindView(R.id.dob)
    TextView dob;
    @BindView(R.id.edtfatherName)
    EditText edtfatherName;
    @BindView(R.id.edtLoginEmail)
    EditText edtLoginEmail;
    @BindView(R.id.btnSignUp)
    Button btnSignUp;
    @BindView(R.id.image)
    LinearLayout image;
    @BindView(R.id.txtPhoto)
    TextView txtPhoto;
    @BindView(R.id.spinnercourse)
    Spinner spinnercourse;
    RelativeLayout activityLogin;
    private RegisterationPresenterCompl registerationPresenterCompl;
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares them to tell a
     * gallery pick (0) from a camera shot (1).
     */
    private static final int SELECT_FILE = 0;
    private static final int REQUEST_CAMERA = 1;

    private String userChoosenTask;
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Holds the chosen course's id as text, not its name; it stays null until a spinner entry
     * other than the prompt is picked, and while null it blocks sign-up.
     */
    private String course_name;
    private static final int SMS_PERMISSION_CODE = 1;
    private ArrayAdapter<String> spinnercourseAdapter;
    /**
     * Spinner labels: index 0 is the prompt, so label index i maps to course entry i-1.
     */
    private List<String> spinnercourseList = new ArrayList<>();
    @BindView(R.id.txtspinner)
    TextView txtspinner;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_registeration);
        ButterKnife.bind(this);
        // The stored login type picks the prefill source: 1, which is also the result when nothing
        // is stored, reads the Facebook JSON; 2 reads the stored Google name and email; any other
        // value leaves both fields blank.
        if (AppController.getInstance().getPreference().getInt("registartionn", 1) == 1) {

            String rawResponse = AppController.getInstance().getPreference().getString("facebook",
                    "");
            // Parses the JSON saved under "facebook" and takes only its email and name.
            FBGraphResponse fbGraphResponse = AppController.getInstance().getGson().fromJson(rawResponse, FBGraphResponse.class);
            String email = fbGraphResponse.getEmail();
            String fbname = fbGraphResponse.getName();
            edtLoginEmail.setText(email);
            edtname.setText(fbname);
        } else if (AppController.getInstance().getPreference().getInt("registartionn", 1) == 2) {
            String googlename = AppController.getInstance().getPreference().getString("google_name", "");
            String googleemail = AppController.getInstance().getPreference().getString("google_email", "");
            edtLoginEmail.setText(googleemail);
            edtname.setText(googlename);
        }
        registerationPresenterCompl = new RegisterationPresenterCompl(this);
        // Shows the progress dialog before the course request; courseSuccess or
        // registerServerError hides it again.
        registerationPresenterCompl.setProgressBarVisiblity(1);
        registerationPresenterCompl.getCourseList();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in onCreate, so it exists here; unsubscribing stops request
        // answers from reaching this screen after it is gone.
        registerationPresenterCompl.unsubscribe();
    }

    @OnClick({R.id.btnSignUp, R.id.txtPhoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSignUp:
                // Fields are checked in a fixed order and the first empty one ends the click, so
                // only that field is marked; with name filled and mobile empty, only the mobile
                // field shows the error.
                String name = edtname.getText().toString();
                String mobile = edtmobileNo.getText().toString();
                String fathername = edtfatherName.getText().toString();
                String email = edtLoginEmail.getText().toString();
                String photo = txtPhoto.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    edtname.setError(getResources().getString(R.string.error_mandatory));
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    edtmobileNo.setError(getResources().getString(R.string.error_mandatory));
                    return;
                }
                // course_name is set only by the spinner listener, so an untouched spinner or the
                // prompt entry leaves it null and sign-up stops here.
                if (TextUtils.isEmpty(course_name)) {
                    txtspinner.setError(getResources().getString(R.string.error_mandatory));
                    return;
                }
              else  if (TextUtils.isEmpty(fathername)) {
                    edtfatherName.setError(getResources().getString(R.string.error_mandatory));
                    return;
                }
              else  if (TextUtils.isEmpty(email)) {
                    edtLoginEmail.setError(getResources().getString(R.string.error_mandatory));
                    return;
                }
                else  if (photo.equals("")) {
                    txtPhoto.setError(getResources().getString(R.string.error_mandatory));
                    return;
                }
                else {

                    // profile_image comes from the last successful camera or gallery result.
                    registerationPresenterCompl.setProgressBarVisiblity(1);
                    registerationPresenterCompl.doRegister(name, mobile, course_name, fathername, email, profile_image);
                }
                break;
            case R.id.txtPhoto:
                selectImage();
                break;
            default:
                break;
        }
    }

    private void selectImage() {
        // The click handler matches on these texts, so the labels here and the strings compared in
        // onClick must stay identical.
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    cameraIntent();

                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    private void galleryIntent() {
        // SELECT_FILE sends the picked image's URI back to the first branch of onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FILE);
    }

    /**
     * initialURI, name and file carry the camera target from cameraIntent to onActivityResult; a
     * gallery pick overwrites file and name as well.
     */
    private Uri initialURI;
    private String name;
    private File file;

    private void cameraIntent() {
        // Allow passing a file:// URI to the camera app on API 24+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent getCameraImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File cameraFolder;

        // Prefers an "image/" folder on external storage when it is mounted, otherwise the app's
        // cache directory; mkdirs creates the folder if it is missing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            cameraFolder = new File(Environment.getExternalStorageDirectory(), "image/");
        else
            cameraFolder = getCacheDir();

        if (!cameraFolder.exists())
            cameraFolder.mkdirs();
        // Naming by the current time in milliseconds gives each shot its own file, e.g.
        // 1234567890123.jpg.
        file = new File(cameraFolder,
                System.currentTimeMillis() + ".jpg");
        // The camera app writes the image into this file, so the camera branch of onActivityResult
        // reads the file and not the result intent.
        getCameraImage.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        initialURI = Uri.fromFile(file);
        name = file.getName();
        startActivityForResult(getCameraImage, REQUEST_CAMERA);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("this", "resultCode" + resultCode);
        // Each branch acts only on RESULT_OK, so a cancelled pick or shot keeps the earlier photo.
        if (requestCode == SELECT_FILE && resultCode == RESULT_OK) {
            Uri selectedImageUri = data.getData();
            String file_path = getPath(selectedImageUri);
            // A pick that the provider cannot resolve to a file leaves the photo unchanged.
            if (file_path == null) return;
            file = new File(file_path);
            // Wraps the file as a JPEG body under the form field "photo"; OkHttp reads the file's
            // bytes when the request is written, not here.
            RequestBody requestFile =
                    RequestBody.create(RetrofitUtils.MEDIA_TYPE_IMAGE_JPG, file);

            profile_image =
                    MultipartBody.Part.createFormData("photo", file.getName(), requestFile);
            name = file.getName();
            txtPhoto.setText(name);


        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {

            // Uses the file fixed in cameraIntent, which the camera app has written to.
            RequestBody requestFile =
                    RequestBody.create(RetrofitUtils.MEDIA_TYPE_IMAGE_JPG, file);

            profile_image =
                    MultipartBody.Part.createFormData("photo", file.getName(), requestFile);
            txtPhoto.setText(name);

        }

    }

    /**
     * Reads only the first row's DATA column. Returns null when the resolver yields no cursor, no
     * row or no such column.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String path = column_index != -1 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
        cursor.close();
        return path;
    }

    /**
     * Set by onActivityResult and sent by doRegister; it stays null until a photo step succeeds.
     */
    private MultipartBody.Part profile_image;


    @Override
    public void onSetProgressBarVisibility(int visibility) {
        // Shows the dialog whatever value is passed; the result callbacks hide it.
        AppController.getInstance().showProgressDialog(this);
    }

    @Override
    public void registerSuccess(ModelForRegistration modelForRegistration) {
        AppController.getInstance().hideProgressDialog();
        // A true isError() stores the returned id as login_id, sets otp_status to false and swaps
        // in the OTP screen; otherwise the server's message is shown in a dialog.
        if (modelForRegistration.isError() == true) {
            AppController.getInstance().getPreferenceEditor().putString("login_id", modelForRegistration.getId()).commit();
            AppController.getInstance().getPreferenceEditor().putBoolean("otp_status", false).commit();
            OTPFragment currentFragment = new OTPFragment();
            FragmentManagerUtil.replaceFragment(getSupportFragmentManager(), R.id.activity_login, currentFragment, false, OTPFragment.TAG);
        } else {
            DialogUtils.showDialog(this, modelForRegistration.getMsg());
        }
    }

    @Override
    public void courseSuccess(ModelForCourse modelForCourse) {
        AppController.getInstance().hideProgressDialog();
        // A true isError() fills the spinner; otherwise the splash activity is started and this
        // screen is finished.
        if (modelForCourse.isError()) {

            final List<ModelForCourse.CourseBean> course
                    = modelForCourse.getCourse();
            // The prompt goes first so that spinner position 0 matches no course.
            spinnercourseList.add("Please select Course");
            for (ModelForCourse.CourseBean dataBean : course) {
                String name = dataBean.getCourse_name();
                spinnercourseList
                        .add(name);

            }

            spinnercourseAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, R.id.textSpinner, spinnercourseList);
            spinnercourse.setAdapter(spinnercourseAdapter);
            spinnercourse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // Position 0 is the "Please select Course" prompt
                    if (pos != 0) {
                        // Subtracts one to skip the prompt: spinner position 3 reads course.get(2)
                        // and stores that course's id as text.
                        course_name = String.valueOf(course.get(spinnercourse.getSelectedItemPosition() -1).getId());
                        Log.d("this","ID'S"+course_name);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void registerServerError(String message) {
        // Called for failures of both the course and the sign-up request, so it hides the dialog
        // that either one opened.
        AppController.getInstance().hideProgressDialog();
        DialogUtils.showDialog(this, message);
        Log.e(TAG, "" + message);
    }

    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
}
