/*
 * Holds the fifteen views of a money-sending form as final public fields, so screens reach them
 * directly without findViewById. It binds nothing itself: a subclass finds each view and passes it
 * into the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/** Views of the custom lucky-money form: total, receivers and time fields with their errors. */
public abstract class TransferFormBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomArea;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final MaterialButton btnSend;

    @NonNull
    public final View dividerReceivers;

    @NonNull
    public final View dividerTime;

    @NonNull
    public final View dividerTotal;

    /**
     * Each of the three inputs pairs with a divider and an error label of the same suffix (Total,
     * Receivers, Time). Changing one field's behaviour usually means touching all three views.
     */
    @NonNull
    public final TextInputEditText edtReceivers;

    @NonNull
    public final TextInputEditText edtTime;

    @NonNull
    public final TextInputEditText edtTotal;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvErrorReceivers;

    @NonNull
    public final TextView tvErrorTime;

    @NonNull
    public final TextView tvErrorTotal;

    @NonNull
    public final TextView tvRule;

    /**
     * Parameters arrive in alphabetical order of field name, not screen order. Callers must keep
     * that order, because several neighbours share a type and a swap would still compile.
     */
    protected TransferFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            ConstraintLayout bottomArea,
            ImageView btnBack,
            MaterialButton btnSend,
            View dividerReceivers,
            View dividerTime,
            View dividerTotal,
            TextInputEditText edtReceivers,
            TextInputEditText edtTime,
            TextInputEditText edtTotal,
            ConstraintLayout rootLayout,
            NestedScrollView scrollView,
            TextView tvErrorReceivers,
            TextView tvErrorTime,
            TextView tvErrorTotal,
            TextView tvRule) {
        // With 0 observable local fields, the form registers no property listeners, so its views
        // change only when code writes to them.
        super(bindingComponent, root, 0);
        this.bottomArea = bottomArea;
        this.btnBack = btnBack;
        this.btnSend = btnSend;
        this.dividerReceivers = dividerReceivers;
        this.dividerTime = dividerTime;
        this.dividerTotal = dividerTotal;
        this.edtReceivers = edtReceivers;
        this.edtTime = edtTime;
        this.edtTotal = edtTotal;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.tvErrorReceivers = tvErrorReceivers;
        this.tvErrorTime = tvErrorTime;
        this.tvErrorTotal = tvErrorTotal;
        this.tvRule = tvRule;
    }
}
