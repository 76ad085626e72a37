package app.databinding;

import android.view.View;

import androidx.databinding.o_2;

/**
 * Passes the local field count, root view and binding component through unchanged.
 */
public abstract class ViewBindingBase extends o_2 {

    public ViewBindingBase(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

}
