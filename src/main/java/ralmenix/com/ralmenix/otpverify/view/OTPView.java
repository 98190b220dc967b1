/*
 * Callbacks the code screen receives: a verification result, a server error message and progress
 * display.
 */
package ralmenix.com.ralmenix.otpverify.view;

import ralmenix.com.ralmenix.otpverify.model.ModelForOTP;

public interface OTPView {
    void OTPVerfiySuccess(ModelForOTP modelForotp);

    void OTPVerfiyServerError(String msg);

    void onSetProgressBarVisibility(int visibility);
}
