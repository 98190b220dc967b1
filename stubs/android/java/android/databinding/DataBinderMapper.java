// Stand-in for the data-binding compiler's generated DataBinderMapper class.
package android.databinding;

import android.view.View;

/**
 * Turns inflated layouts into their binding objects; DataBinderMapperImpl fills in the table.
 */
public abstract class DataBinderMapper {
    /** Read by ViewDataBinding 1.3.1 when it loads: the app's minSdkVersion. */
    static final int TARGET_MIN_SDK = 16;

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);
}
