/*
 * Turns an incoming SMS broadcast into a code for one listener held in a static field. onReceive
 * decodes each PDU in turn, searches its body with OTPFragment.OTP_REGEX, and passes the first
 * match to the listener.
 */
package ralmenix.com.ralmenix.otpverify.linstner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ralmenix.com.ralmenix.otpverify.OTPFragment;

/**
 * Reads incoming SMS and hands the first OTP_REGEX match of their text to the bound listener.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * Static, so it outlives each receiver instance the system creates; bindListener replaces any
     * listener bound earlier.
     */
    private static SmsListener mListener;

    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        if (data == null || mListener == null) {
            return;
        }
        Object[] pdus = (Object[]) data.get("pdus");
        String format = data.getString("format");
        Pattern pattern = Pattern.compile(OTPFragment.OTP_REGEX);
        for (Object pdu : pdus) {
            // From API 23 the format extra is needed to decode the PDU; older versions use the
            // single-argument form.
            SmsMessage smsMessage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? SmsMessage.createFromPdu((byte[]) pdu, format)
                    : SmsMessage.createFromPdu((byte[]) pdu);
            Matcher matcher = pattern.matcher(smsMessage.getMessageBody());
            if (matcher.find()) {
                // Only the first match is delivered, and any later PDUs in the same broadcast are
                // not examined.
                mListener.messageReceived(matcher.group());
                return;
            }
        }
    }
}
