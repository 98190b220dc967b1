/*
 * Requests the code screen makes: two kinds of code check and progress display.
 */
package ralmenix.com.ralmenix.otpverify.presenter;

public interface OTPPresenter {

    void doOTPVerification(String otp, String id);

    void setProgressBarVisiblity(int visibility);

    void doOTPAdmissionVerification(String otp, String id);
}
