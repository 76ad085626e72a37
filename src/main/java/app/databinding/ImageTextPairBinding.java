package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding class for a layout that contains two (icon, text) pairs.
 * It exposes the two {@link ImageView} icons and the two {@link TextView}
 * texts but no bindable variables.
 */
public abstract class ImageTextPairBinding extends ViewDataBinding {
    /**
     * This is assigned in the static block, so it is not a compile-time constant; other classes
     * read the field rather than inlining 0.
     */
    public static final int defaultValue;
    public final ImageView icon1;
    public final ImageView icon2;
    public final TextView text1;
    public final TextView text2;

    static {
        defaultValue = 0;
    }

    /**
     * Both pairs share types, so swapping icon1 and icon2, or text1 and text2, at the call site
     * still compiles.
     */
    public ImageTextPairBinding(DataBindingComponent bindingComponent, View root
        , ImageView icon1, ImageView icon2, TextView text1, TextView text2
    ) {
        super(bindingComponent, root, 0);
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.text1 = text1;
        this.text2 = text2;
    }

}
