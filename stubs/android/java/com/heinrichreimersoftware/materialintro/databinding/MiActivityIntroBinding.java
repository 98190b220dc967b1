// Stand-in for material-intro's generated binding of layout/mi_activity_intro.
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/mi_activity_intro.
 */
public class MiActivityIntroBinding extends MiBinding {

    public MiActivityIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
