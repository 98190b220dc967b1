package ralmenix.com.ralmenix.otpverify.linstner;

/**
 * Receives an OTP code, delivered as the digits of the message, for display.
 */
public interface SmsListener {
    void messageReceived(String messageText);
}
