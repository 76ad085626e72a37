/*
 * Holds five views of a content screen (header, body, footer, extra section and label) as final
 * fields that a concrete binding fills once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseContentBinding extends androidx.databinding.ViewDataBinding {

    // region ====================================== FIELDS ======================================

    public final LinearLayout layoutBody;
    public final LinearLayout layoutExtra;
    public final LinearLayout layoutFooter;
    public final LinearLayout layoutHeader;
    public final TextView txtLabel;

    // endregion

    // region ================================ CONSTRUCTORS ==============================

    public BaseContentBinding(View root,
                                              LinearLayout layoutHeader,
                                              LinearLayout layoutBody,
                                              LinearLayout layoutFooter,
                                              LinearLayout layoutExtra,
                                              TextView txtLabel,
                                              androidx.databinding.DataBindingComponent bindingComponent
    ) {
        // Passing zero as the local field count reserves no observable slots at this level.
        super(bindingComponent, root, 0);
        // The parameters come in a different order from the field declarations, so callers must
        // pass the views by position: header, body, footer, extra, then label.
        this.layoutHeader = layoutHeader;
        this.layoutBody = layoutBody;
        this.layoutFooter = layoutFooter;
        this.layoutExtra = layoutExtra;
        this.txtLabel = txtLabel;
    }

    // endregion

}
