/*
 * Fills LessonsFragment's recyclerView field from the inflated layout and sets it back to null in
 * unbind, so that after unbind the fragment no longer references the list.
 */
package ralmenix.com.ralmenix.lessons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralmenix.com.ralmenix.R;

/**
 * Binds and clears the units list of LessonsFragment.
 */
public class LessonsFragment_ViewBinding implements Unbinder {
  private LessonsFragment target;

  @UiThread
  public LessonsFragment_ViewBinding(LessonsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonsFragment target = this.target;
    // Unbinding twice throws, so the fragment must release this binding once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
