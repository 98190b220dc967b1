/*
 * Wires an OTP fragment's views into the fragment's fields. The constructor looks up three
 * required views in the source view and fails if an id is missing. It attaches a debounced click
 * handler that calls the target's onClick. unbind clears the fields and the listener, and it may
 * run only once.
 */
package ralmenix.com.ralmenix.otpverify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralmenix.com.ralmenix.R;

/**
 * Binds the OTP field, the verify button, whose click goes to onClick, and the root layout.
 */
public class OTPFragment_ViewBinding implements Unbinder {
  private OTPFragment target;

  private View viewBtnOtpVerify;

  @UiThread
  public OTPFragment_ViewBinding(final OTPFragment target, View source) {
    this.target = target;

    target.edtOtp = Utils.findRequiredViewAsType(source, R.id.edtOtp, "field 'edtOtp'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btnOtpVerify, "field 'btnOtpVerify' and method 'onClick'");
    target.btnOtpVerify = Utils.castView(view, R.id.btnOtpVerify, "field 'btnOtpVerify'", Button.class);
    // Kept so that unbind can detach the click listener after the target's fields have been
    // cleared.
    viewBtnOtpVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOtp = null;
    target.btnOtpVerify = null;
    target.image = null;

    viewBtnOtpVerify.setOnClickListener(null);
    viewBtnOtpVerify = null;
  }
}
