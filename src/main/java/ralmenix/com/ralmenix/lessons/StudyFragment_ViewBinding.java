/*
 * Connects StudyFragment's expandableListView field to the view with id expandible_listview inside
 * the given root, and clears that field again on unbind.
 */
package ralmenix.com.ralmenix.lessons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralmenix.com.ralmenix.R;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  @UiThread
  public StudyFragment_ViewBinding(StudyFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, rather than leaving the field null.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandible_listview, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // A second unbind call throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
  }
}
