/*
 * Maps data binding layouts to the binding classes for the intro and slide screens. getDataBinder
 * takes a layout id and a root view, reads the view's tag and builds the binding class that
 * matches that tag. getLayoutId goes the other way, from a tag to a layout id, so every tag
 * accepted in one direction must name the same layout in the other. convertBrIdToString turns a BR
 * id into its name through a small static table indexed by the BR constant values.
 */
package android.databinding;

import android.view.View;

import com.heinrichreimersoftware.materialintro.databinding.MiActivityIntroBinding;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideBindingLandImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingImpl;
import com.heinrichreimersoftware.materialintro.databinding.MiFragmentSimpleSlideScrollableBindingLandImpl;

class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
  public DataBinderMapperImpl() {
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
      case ralmenix.com.ralmenix.R.layout.mi_activity_intro:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/mi_activity_intro_0".equals(tag)) {
              return new MiActivityIntroBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mi_activity_intro is invalid. Received: " + tag);
        }
      case ralmenix.com.ralmenix.R.layout.mi_fragment_simple_slide:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // A layout with a landscape variant accepts two tags, and the tag decides which binding
          // class is built; for example, the tag "layout-land/mi_fragment_simple_slide_0" yields
          // MiFragmentSimpleSlideBindingLandImpl.
          if ("layout/mi_fragment_simple_slide_0".equals(tag)) {
              return new MiFragmentSimpleSlideBindingImpl(bindingComponent, view);
          }
          if ("layout-land/mi_fragment_simple_slide_0".equals(tag)) {
              return new MiFragmentSimpleSlideBindingLandImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mi_fragment_simple_slide is invalid. Received: " + tag);
        }
      case ralmenix.com.ralmenix.R.layout.mi_fragment_simple_slide_scrollable:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
              return new MiFragmentSimpleSlideScrollableBindingImpl(bindingComponent, view);
          }
          if ("layout-land/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
              return new MiFragmentSimpleSlideScrollableBindingLandImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mi_fragment_simple_slide_scrollable is invalid. Received: " + tag);
        }
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/mi_activity_intro_0":
        return ralmenix.com.ralmenix.R.layout.mi_activity_intro;
      // The portrait and landscape tags of one layout both map to the same layout id.
      case "layout-land/mi_fragment_simple_slide_0":
        return ralmenix.com.ralmenix.R.layout.mi_fragment_simple_slide;
      case "layout/mi_fragment_simple_slide_0":
        return ralmenix.com.ralmenix.R.layout.mi_fragment_simple_slide;
      case "layout-land/mi_fragment_simple_slide_scrollable_0":
        return ralmenix.com.ralmenix.R.layout.mi_fragment_simple_slide_scrollable;
      case "layout/mi_fragment_simple_slide_scrollable_0":
        return ralmenix.com.ralmenix.R.layout.mi_fragment_simple_slide_scrollable;
    }
    return 0;
  }
  @Override
  public String convertBrIdToString(int id) {
    // The bounds check keeps negative or too-large ids from indexing the table; with one entry,
    // only id 0 yields "_all", and id 1 or -1 returns null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  private static class InnerBrLookup {
    /**
     * Index i holds the name of the BR constant whose value is i; BR._all is 0, matching entry 0
     * here.
     */
    static String[] sKeys = new String[]{
      "_all"};
  }
}
