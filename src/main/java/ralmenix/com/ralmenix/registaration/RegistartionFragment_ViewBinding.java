/*
 * Wires a registration form's views into the target's fields. Eight views are found by type. The
 * sign-up button and the photo text are also kept as plain views and given one shared debounced
 * listener, which forwards the clicked view to onViewClicked. unbind nulls every field, then
 * detaches both listeners, and it may run only once.
 */
package ralmenix.com.ralmenix.registaration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralmenix.com.ralmenix.R;

/**
 * Binds the registration form and sends the sign-up and photo clicks to onViewClicked.
 */
public class RegistartionFragment_ViewBinding implements Unbinder {
  private RegistartionFragment target;

  private View viewBtnSignUp;
  private View viewTxtPhoto;

  @UiThread
  public RegistartionFragment_ViewBinding(RegistartionFragment target) {
    // Binds against the target's window decor view, so every id below is searched across that
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistartionFragment_ViewBinding(final RegistartionFragment target, View source) {
    this.target = target;

    // One listener serves both clickable views, and onViewClicked receives the clicked view. Its
    // code must therefore tell the sign-up button and the photo text apart by that view, for
    // example by its id.
    DebouncingOnClickListener onViewClicked = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.edtname = Utils.findRequiredViewAsType(source, R.id.edtname, "field 'edtname'", EditText.class);
    target.edtmobileNo = Utils.findRequiredViewAsType(source, R.id.edtmobileNo, "field 'edtmobileNo'", EditText.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", TextView.class);
    target.edtfatherName = Utils.findRequiredViewAsType(source, R.id.edtfatherName, "field 'edtfatherName'", EditText.class);
    target.edtLoginEmail = Utils.findRequiredViewAsType(source, R.id.edtLoginEmail, "field 'edtLoginEmail'", EditText.class);
    // Looked up as a plain View first so the listener can be attached and the view kept for
    // unbind; it is then cast for the field.
    viewBtnSignUp = Utils.findRequiredView(source, R.id.btnSignUp, "field 'btnSignUp' and method 'onViewClicked'");
    target.btnSignUp = Utils.castView(viewBtnSignUp, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
    viewBtnSignUp.setOnClickListener(onViewClicked);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", LinearLayout.class);
    viewTxtPhoto = Utils.findRequiredView(source, R.id.txtPhoto, "field 'txtPhoto' and method 'onViewClicked'");
    target.txtPhoto = Utils.castView(viewTxtPhoto, R.id.txtPhoto, "field 'txtPhoto'", TextView.class);
    viewTxtPhoto.setOnClickListener(onViewClicked);
    target.spinnercourse = Utils.findRequiredViewAsType(source, R.id.spinnercourse, "field 'spinnercourse'", Spinner.class);
    target.txtspinner = Utils.findRequiredViewAsType(source, R.id.txtspinner, "field 'txtspinner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistartionFragment target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtname = null;
    target.edtmobileNo = null;
    target.dob = null;
    target.edtfatherName = null;
    target.edtLoginEmail = null;
    target.btnSignUp = null;
    target.image = null;
    target.txtPhoto = null;
    target.spinnercourse = null;
    target.txtspinner = null;

    // Listeners are detached through the kept views rather than the target's fields, because those
    // fields were nulled above.
    viewBtnSignUp.setOnClickListener(null);
    viewBtnSignUp = null;
    viewTxtPhoto.setOnClickListener(null);
    viewTxtPhoto = null;
  }
}
