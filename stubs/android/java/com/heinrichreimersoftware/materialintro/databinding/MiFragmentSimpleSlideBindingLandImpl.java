// Stand-in for material-intro's generated binding of layout-land/mi_fragment_simple_slide.
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-land/mi_fragment_simple_slide.
 */
public class MiFragmentSimpleSlideBindingLandImpl extends MiBinding {

    public MiFragmentSimpleSlideBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
