/*
 * Assigns FileViewActivity's view fields from its layout and clears them again. The one-argument
 * constructor searches the window's decor view, which is the form ButterKnife.bind(activity) uses.
 * It delegates to the two-argument constructor, which fills the toolbar, the five players, the
 * horizontal scroller and the content container. unbind nulls the same eight fields, and only
 * once.
 */
package ralmenix.com.ralmenix.fileview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jean.jcplayer.JcPlayerView;

import ralmenix.com.ralmenix.R;

public class FileViewActivity_ViewBinding implements Unbinder {
  private FileViewActivity target;

  @UiThread
  public FileViewActivity_ViewBinding(FileViewActivity target) {
    // Searching from the decor view needs the content already set, which is why onCreate calls
    // ButterKnife.bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileViewActivity_ViewBinding(FileViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has the wrong type, naming the field in
    // the message, so the layout must contain all eight views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.jcplayer = Utils.findRequiredViewAsType(source, R.id.jcplayer, "field 'jcplayer'", JcPlayerView.class);
    target.jcplayer1 = Utils.findRequiredViewAsType(source, R.id.jcplayer1, "field 'jcplayer1'", JcPlayerView.class);
    target.jcplayer2 = Utils.findRequiredViewAsType(source, R.id.jcplayer2, "field 'jcplayer2'", JcPlayerView.class);
    target.jcplayer3 = Utils.findRequiredViewAsType(source, R.id.jcplayer3, "field 'jcplayer3'", JcPlayerView.class);
    target.jcplayer4 = Utils.findRequiredViewAsType(source, R.id.jcplayer4, "field 'jcplayer4'", JcPlayerView.class);
    target.horizontalScroll = Utils.findRequiredViewAsType(source, R.id.horizontalScroll, "field 'horizontalScroll'", HorizontalScrollView.class);
    target.contentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'contentMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileViewActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.jcplayer = null;
    target.jcplayer1 = null;
    target.jcplayer2 = null;
    target.jcplayer3 = null;
    target.jcplayer4 = null;
    target.horizontalScroll = null;
    target.contentMain = null;
  }
}
