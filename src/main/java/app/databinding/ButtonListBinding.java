package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding container exposing a button, a RecyclerView list and an
 * empty text.
 */
public abstract class ButtonListBinding extends ViewDataBinding {

    /** Inflates fragment_lixi_diamond.xml; the binding class is the one DataBinderMapperImpl gives for it. */
    public static ButtonListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fenmevik.karaoke.R.layout.fragment_lixi_diamond, root, attachToRoot, null);
    }
    /**
     * This is assigned in the static block rather than inline, so it is not a compile-time
     * constant. Other classes read the field instead of inlining 0.
     */
    public static final int defaultValue;
    public final MaterialButton button2;
    public final RecyclerView list;
    public final TextView emptyText;

    static {
        defaultValue = 0;
    }

    public ButtonListBinding(DataBindingComponent bindingComponent, View root
        , MaterialButton button2, RecyclerView list, TextView emptyText
    ) {
        super(bindingComponent, root, 0);
        this.button2 = button2;
        this.list = list;
        this.emptyText = emptyText;
    }

}
