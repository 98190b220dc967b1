/*
 * Binds and releases the view fields of MyProfileFragment for ButterKnife. The constructor looks
 * up each field's view by id in the inflated layout and assigns it to the fragment. unbind clears
 * the target and all those fields, so the fragment no longer holds the views.
 */
package ralmenix.com.ralmenix.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralmenix.com.ralmenix.R;

public class MyProfileFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private MyProfileFragment target;

  @UiThread
  public MyProfileFragment_ViewBinding(MyProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, and names the field in the message.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.fatherName = Utils.findRequiredViewAsType(source, R.id.father_name, "field 'fatherName'", TextView.class);
    target.course = Utils.findRequiredViewAsType(source, R.id.course, "field 'course'", TextView.class);
    target.enrollmentNo = Utils.findRequiredViewAsType(source, R.id.enrollment_no, "field 'enrollmentNo'", TextView.class);
    target.admissionDate = Utils.findRequiredViewAsType(source, R.id.admission_date, "field 'admissionDate'", TextView.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobileNo'", TextView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", TextView.class);
    target.emailId = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'emailId'", TextView.class);
    target.centerName = Utils.findRequiredViewAsType(source, R.id.center_name, "field 'centerName'", TextView.class);
    target.Address = Utils.findRequiredViewAsType(source, R.id.Address, "field 'Address'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfileFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer holds a reference to the
    // fragment.
    this.target = null;

    target.photo = null;
    target.name = null;
    target.fatherName = null;
    target.course = null;
    target.enrollmentNo = null;
    target.admissionDate = null;
    target.mobileNo = null;
    target.dob = null;
    target.emailId = null;
    target.centerName = null;
    target.Address = null;
    target.city = null;
    target.pincode = null;
  }
}
