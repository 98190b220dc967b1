/*
 * Screen where the user enters a one-time code and has the server check it. Creating the view
 * binds the fields, reads the stored login id, makes a presenter and registers for incoming SMS
 * codes, which fill the input field. Pressing the button checks that the field is not blank, shows
 * a progress dialog and asks the presenter for one of two checks, picked by a stored flag. The
 * presenter calls back OTPVerfiySuccess or OTPVerfiyServerError, and both hide the dialog. A
 * successful result is saved in preferences and the app moves on to MainActivity.
 */
package ralmenix.com.ralmenix.otpverify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ralmenix.com.ralmenix.R;
import ralmenix.com.ralmenix.app.AppController;
import ralmenix.com.ralmenix.main.MainActivity;
import ralmenix.com.ralmenix.otpverify.linstner.SmsListener;
import ralmenix.com.ralmenix.otpverify.linstner.SmsReceiver;
import ralmenix.com.ralmenix.otpverify.model.ModelForOTP;
import ralmenix.com.ralmenix.otpverify.presenter.OTPPresenterCompl;
import ralmenix.com.ralmenix.otpverify.view.OTPView;
import ralmenix.com.ralmenix.utility.DialogUtils;

public class OTPFragment extends Fragment implements OTPView {

    public static final String TAG = OTPFragment.class.getSimpleName();
    public static final String OTP_REGEX = "[0-9]{1,6}";
    private View rootView;
    @BindView(R.id.edtOtp)
    EditText edtOtp;
    @BindView(R.id.btnOtpVerify)
    Button btnOtpVerify;
    @BindView(R.id.image)
    LinearLayout image;
    /**
     * otp holds the trimmed text from the last button press. id is the stored login id, read once
     * when the view is created, and falls back to the given default when none is stored.
     */
    private String otp, id;
    private OTPPresenterCompl otpPresenterCompl;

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
        container.clearDisappearingChildren();
        rootView = inflater.inflate(R.layout.fragment_otp, container, false);
        ButterKnife.bind(this, rootView);
        id = AppController.getInstance().getPreference().getString("login_id", "");
        otpPresenterCompl = new OTPPresenterCompl(this);

        // Received codes arrive as text, so leading zeros stay, and are written into the field.
        SmsReceiver.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {
                Log.e("Message", "Message  ::::: " + messageText);

                edtOtp.setText(messageText);
            }
        });
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still running, so its callback cannot touch views that no longer
        // exist.
        otpPresenterCompl.unsubscribe();
    }

    @OnClick(R.id.btnOtpVerify)
    public void onClick() {
        // Because of the trim, a field holding only spaces counts as empty and gets the
        // mandatory-field error instead of sending a request.
        otp = edtOtp.getText().toString().trim();
        if (TextUtils.isEmpty(otp)) {
            edtOtp.setError(getResources().getString(R.string.error_mandatory));
        } else {
            otpPresenterCompl.setProgressBarVisiblity(0);
            // A missing otp_status flag defaults to true, so the plain verification runs unless
            // the flag was stored as false.
            if (AppController.getInstance().getPreference().getBoolean("otp_status", true))
                otpPresenterCompl.doOTPVerification(otp, id);
            else
                otpPresenterCompl.doOTPAdmissionVerification(otp, id);
        }
    }

    @Override
    public void onSetProgressBarVisibility(int visiblity) {
        // Shows the shared progress dialog. It stays up until one of the two result callbacks
        // hides it.
        AppController.getInstance().showProgressDialog(getActivity());
    }

    @Override
    public void OTPVerfiySuccess(ModelForOTP modelForotp) {
        AppController.getInstance().hideProgressDialog();
        // When isError() returns true, the user is marked logged in and the whole result is stored
        // as JSON under login_json_data, which the profile screen reads back later. Otherwise the
        // server's message is shown and the user stays on this screen.
        if (modelForotp.isError()) {
            AppController
                    .getInstance()
                    .getPreferenceEditor()
                    .putBoolean("login_status", true)
                    .commit();
            AppController
                    .getInstance()
                    .getPreferenceEditor()
                    .putString("login_json_data", AppController.getInstance().getGson().toJson(modelForotp))
                    .commit();

            startActivity(new Intent(getActivity(), MainActivity.class));
            // Finishing the host activity keeps the back button from returning to the code screen.
            getActivity().finish();
        } else {
            DialogUtils.showDialog(getActivity(),
                    modelForotp.getMsg());
        }
    }

    @Override
    public void OTPVerfiyServerError(String msg) {
        AppController.getInstance().hideProgressDialog();
        DialogUtils.showDialog(getActivity(), msg);
    }
}
