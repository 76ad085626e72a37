package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.e_2;

/**
 * container is typed View so that either constructor can fill it, with a LinearLayout or with an
 * icon.
 */
public abstract class ContainerDataBinding extends androidx.databinding.o_2  {
    public final View container;
    public Object mData;

    public ContainerDataBinding(e_2 _bindingComponent, View _root
        , LinearLayout container, ContainerBinding2 data) {
        super(1, _root, _bindingComponent);
        this.container = container;
        this.mData = data;
    }

    /**
     * Leaves mData null and passes 0, where the other constructor passes 1.
     */
    public ContainerDataBinding(e_2 _bindingComponent, View _root, AppCompatImageView icon) {
        super(0, _root, _bindingComponent);
        this.container = icon;
    }
}
