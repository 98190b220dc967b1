/*
 * Profile screen that shows the details of the logged-in user. It makes no server call. When its
 * view is created, it parses the JSON that the code screen stored under login_json_data back into
 * a ModelForOTP. It then copies each field into a bound text view and loads the photo with Glide.
 * It depends on a successful verification having written that stored entry before this screen
 * opens.
 */
package ralmenix.com.ralmenix.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import ralmenix.com.ralmenix.R;
import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.otpverify.model.ModelForOTP;

public class MyProfileFragment extends Fragment {

    public static final String TAG = MyProfileFragment.class.getSimpleName();
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.father_name)
    TextView fatherName;
    @BindView(R.id.course)
    TextView course;
    @BindView(R.id.enrollment_no)
    TextView enrollmentNo;
    @BindView(R.id.admission_date)
    TextView admissionDate;
    @BindView(R.id.mobile_no)
    TextView mobileNo;
    @BindView(R.id.dob)
    TextView dob;
    @BindView(R.id.email_id)
    TextView emailId;
    @BindView(R.id.center_name)
    TextView centerName;
    @BindView(R.id.Address)
    TextView Address;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.pincode)
    TextView pincode;
    private View rootView;
    /**
     * Parsed from preferences each time the view is created, so it reflects the latest stored
     * login data.
     */
    private ModelForOTP modelForOTP;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // Views must be bound before setProfileData runs, because it writes into the bound fields.
        ButterKnife.bind(this, rootView);
        modelForOTP = AppController
                .getInstance()
                .getGson()
                .fromJson(
                        AppController.getInstance().getPreference().getString("login_json_data",
                                ""),
                        ModelForOTP.class);
        setProfileData();
        return rootView;
    }

    private void setProfileData() {
        // Glide fetches the photo asynchronously and shows the launcher icon until it arrives. It
        // center-crops the photo to fill the image view, and the load is tied to the activity's
        // lifecycle.
        Glide
                .with(getActivity())
                .load(modelForOTP.getPhoto())
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(photo);
        // Each text field is set straight from the matching getter with no formatting, so dates
        // and numbers appear exactly as stored.
        name.setText(modelForOTP.getName());
        fatherName.setText(modelForOTP.getFathername());
        course.setText(modelForOTP.getCourse());
        enrollmentNo.setText(modelForOTP.getEnroll_no());
        admissionDate.setText(modelForOTP.getAdmission_date());
        mobileNo.setText(modelForOTP.getMobile());
        dob.setText(modelForOTP.getDob());
        emailId.setText(modelForOTP.getEmail());
        centerName.setText(modelForOTP.getCenter_name());
        Address.setText(modelForOTP.getAddress());
        city.setText(modelForOTP.getCity());
        pincode.setText(modelForOTP.getPincode());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
