package ralmenix.com.ralmenix.otpverify.linstner;

/**
 * Receives an OTP code, delivered as an int, for display.
 */
public interface SmsListener {
    void messageReceived(int messageText);
}
