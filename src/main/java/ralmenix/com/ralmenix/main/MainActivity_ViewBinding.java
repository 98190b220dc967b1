/*
 * Fills MainActivity's fields from its layout and sets them all back to null in unbind. The fields
 * are the drawer and its navigation view, the toolbar, the content container, a horizontal scroll
 * view and five JcPlayerView players. Every lookup is required, so a missing id or a view of
 * another type throws while the activity is being bound. The one-argument constructor searches the
 * whole window, so it must run after the content view is set.
 */
package ralmenix.com.ralmenix.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jean.jcplayer.JcPlayerView;

import ralmenix.com.ralmenix.R;

/**
 * Binds the main screen's drawer, navigation view, toolbar, players and content container.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the decor view, which holds the content layout once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.contentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'contentMain'", RelativeLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    // Each of the five players is bound to its own id and cleared separately in unbind, so adding
    // a player means changing both places.
    target.jcplayer = Utils.findRequiredViewAsType(source, R.id.jcplayer, "field 'jcplayer'", JcPlayerView.class);
    target.jcplayer1 = Utils.findRequiredViewAsType(source, R.id.jcplayer1, "field 'jcplayer1'", JcPlayerView.class);
    target.jcplayer2 = Utils.findRequiredViewAsType(source, R.id.jcplayer2, "field 'jcplayer2'", JcPlayerView.class);
    target.jcplayer3 = Utils.findRequiredViewAsType(source, R.id.jcplayer3, "field 'jcplayer3'", JcPlayerView.class);
    target.jcplayer4 = Utils.findRequiredViewAsType(source, R.id.jcplayer4, "field 'jcplayer4'", JcPlayerView.class);
    target.horizontalScroll = Utils.findRequiredViewAsType(source, R.id.horizontalScroll, "field 'horizontalScroll'", HorizontalScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, so the activity must release this binding once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity no longer references any view of its layout through these
    // fields.
    target.navigationView = null;
    target.contentMain = null;
    target.drawer = null;
    target.jcplayer = null;
    target.jcplayer1 = null;
    target.jcplayer2 = null;
    target.jcplayer3 = null;
    target.jcplayer4 = null;
    target.horizontalScroll = null;
    target.toolbar = null;
  }
}
