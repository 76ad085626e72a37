/*
 * Abstract data-binding holder whose container field is filled by one of two constructors, from
 * either a LinearLayout or an AppCompatImageView.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

public abstract class ContainerDataBinding extends androidx.databinding.ViewDataBinding  {
    public final View container;
    public Object mData;

    public ContainerDataBinding(DataBindingComponent _bindingComponent, View _root
        , LinearLayout container, ContainerBinding2 data) {
        // Reserves one local field slot and keeps the ContainerBinding2 argument in mData, typed
        // as Object.
        super(_bindingComponent, _root, 1);
        this.container = container;
        this.mData = data;
    }

    public ContainerDataBinding(DataBindingComponent _bindingComponent, View _root, AppCompatImageView icon) {
        // Reserves no local field slot and leaves mData null.
        super(_bindingComponent, _root, 0);
        this.container = icon;
    }
}
