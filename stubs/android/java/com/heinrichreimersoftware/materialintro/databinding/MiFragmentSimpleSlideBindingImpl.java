// Stand-in for material-intro's generated binding of layout/mi_fragment_simple_slide.
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/mi_fragment_simple_slide.
 */
public class MiFragmentSimpleSlideBindingImpl extends MiBinding {

    public MiFragmentSimpleSlideBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
