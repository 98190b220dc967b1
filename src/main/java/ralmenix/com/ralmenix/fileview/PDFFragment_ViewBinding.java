/*
 * Finds the failure text and the root layout in PDFFragment's inflated view, stores them in the
 * fragment's fields, and sets both fields back to null in unbind.
 */
package ralmenix.com.ralmenix.fileview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralmenix.com.ralmenix.R;

/**
 * Binds the failure text and the root layout that the PDF pager goes into.
 */
public class PDFFragment_ViewBinding implements Unbinder {
  private PDFFragment target;

  @UiThread
  public PDFFragment_ViewBinding(PDFFragment target, View source) {
    this.target = target;

    // Throws with the field name in the message if the layout lacks this id or the view has
    // another type.
    target.visible = Utils.findRequiredViewAsType(source, R.id.visible, "field 'visible'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFFragment target = this.target;
    // A second unbind throws instead of doing nothing, so each binding may be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visible = null;
    target.root = null;
  }
}
