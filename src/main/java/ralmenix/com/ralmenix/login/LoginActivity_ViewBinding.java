/*
 * Connects LoginActivity to its layout. It fills the two EditText fields and hooks one
 * DebouncingOnClickListener onto the login, forgot-password, Facebook and Google views; the
 * listener forwards each click to onViewClicked, which tells the views apart by id. The
 * one-argument constructor binds against the window's decor view, so setContentView must already
 * have run. unbind detaches the listeners and clears every reference, and may run only once.
 */
package ralmenix.com.ralmenix.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralmenix.com.ralmenix.R;

/**
 * Binds the login fields and sends the four buttons' clicks to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBtnLogin;
  private View viewTxtForgotPassword;
  private View viewBtnFacebook;
  private View viewBtnGoogle;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The fields are looked up in the whole window, which holds the layout only after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.edtmobileNo = Utils.findRequiredViewAsType(source, R.id.edtmobileNo, "field 'edtmobileNo'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    // One listener serves all four views and ignores further clicks until the main thread
    // re-enables it, so a quick double tap sends a single request.
    DebouncingOnClickListener onViewClicked = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // The views are kept only so that unbind can remove the listener from them.
    viewBtnLogin = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    viewBtnLogin.setOnClickListener(onViewClicked);
    viewTxtForgotPassword = Utils.findRequiredView(source, R.id.txtForgotPassword, "method 'onViewClicked'");
    viewTxtForgotPassword.setOnClickListener(onViewClicked);
    viewBtnFacebook = Utils.findRequiredView(source, R.id.btnFacebook, "method 'onViewClicked'");
    viewBtnFacebook.setOnClickListener(onViewClicked);
    viewBtnGoogle = Utils.findRequiredView(source, R.id.btnGoogle, "method 'onViewClicked'");
    viewBtnGoogle.setOnClickListener(onViewClicked);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtmobileNo = null;
    target.edtPassword = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // cleared activity.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTxtForgotPassword.setOnClickListener(null);
    viewTxtForgotPassword = null;
    viewBtnFacebook.setOnClickListener(null);
    viewBtnFacebook = null;
    viewBtnGoogle.setOnClickListener(null);
    viewBtnGoogle = null;
  }
}
