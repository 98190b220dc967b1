/*
 * Fills and clears AudioFragment's five player fields. The constructor looks up each view by id
 * under the given root and assigns it, and unbind nulls the same fields again.
 * ButterKnife.bind(this, rootView) in the fragment is what creates this binder.
 */
package ralmenix.com.ralmenix.fileview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jean.jcplayer.JcPlayerView;

import ralmenix.com.ralmenix.R;

public class AudioFragment_ViewBinding implements Unbinder {
  private AudioFragment target;

  @UiThread
  public AudioFragment_ViewBinding(AudioFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is not a JcPlayerView, so the
    // layout must hold all five players.
    target.jcplayer = Utils.findRequiredViewAsType(source, R.id.jcplayer, "field 'jcplayer'", JcPlayerView.class);
    target.jcplayer1 = Utils.findRequiredViewAsType(source, R.id.jcplayer1, "field 'jcplayer1'", JcPlayerView.class);
    target.jcplayer2 = Utils.findRequiredViewAsType(source, R.id.jcplayer2, "field 'jcplayer2'", JcPlayerView.class);
    target.jcplayer3 = Utils.findRequiredViewAsType(source, R.id.jcplayer3, "field 'jcplayer3'", JcPlayerView.class);
    target.jcplayer4 = Utils.findRequiredViewAsType(source, R.id.jcplayer4, "field 'jcplayer4'", JcPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioFragment target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jcplayer = null;
    target.jcplayer1 = null;
    target.jcplayer2 = null;
    target.jcplayer3 = null;
    target.jcplayer4 = null;
  }
}
