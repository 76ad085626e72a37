/*
 * Holds the views of an edit form (three text inputs, a submit button, three dividers and several
 * text views) and exposes seven of them a second time under other names. bind() turns an already
 * inflated view into this binding through DataBindingUtil. No field is observed, and the
 * constructor only stores what it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding to an edit form.
 */
public abstract class EditFormBinding extends ViewDataBinding {

    // Fields.

    public static final int emptyFlag = 0;

    public final ConstraintLayout rootLayout;
    public final ImageView backImage;
    public final MaterialButton submitButton;
    public final View topDivider;
    public final View midDivider;
    public final View bottomDivider;
    public final ConstraintLayout formLayout;
    public final NestedScrollView scrollView;
    public final TextView titleText;

    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextView labelText;
    public final TextInputEditText thirdInput;

    public final TextView hintText;

    public final TextView errorText;

    // The same views under their layout ids (fragment_lixi_diamond_custom.xml).
    public final ConstraintLayout bottomArea;
    public final View dividerReceivers;
    public final View dividerTime;
    public final View dividerTotal;
    public final TextView tvErrorReceivers;
    public final TextView tvErrorTime;
    public final TextView tvErrorTotal;

    /** Binds an inflated fragment_lixi_diamond_custom view (the mapper gives TransferFormBinding2). */
    public static EditFormBinding bind(View view) {
        // DataBindingUtil.bind returns null for a view that is not a binding layout root, and null
        // passes this cast. A binding of a class that does not extend EditFormBinding throws
        // ClassCastException here.
        return (EditFormBinding) androidx.databinding.DataBindingUtil.bind(view);
    }

    // Ctor.

    public EditFormBinding(
            DataBindingComponent bindingComponent,
            View root,
            ConstraintLayout rootLayout,
            ImageView backImage,
            MaterialButton submitButton,
            View topDivider,
            View midDivider,
            View bottomDivider,
            TextInputEditText firstInput,
            TextInputEditText secondInput,
            TextInputEditText thirdInput,
            ConstraintLayout formLayout,
            NestedScrollView scrollView,
            TextView titleText,
            TextView labelText,
            TextView hintText,
            TextView errorText
    ) {
        // Zero observed fields. The parameter order differs from the declaration order above: the
        // three inputs come before formLayout, scrollView and the texts. Callers must therefore
        // follow the parameter list, not the fields.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.submitButton = submitButton;
        this.topDivider = topDivider;
        this.midDivider = midDivider;
        this.bottomDivider = bottomDivider;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.formLayout = formLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
        // Second names for existing views: rootLayout becomes bottomArea, and the top, mid and
        // bottom dividers become the receivers, time and total dividers in that order.
        this.bottomArea = rootLayout;
        this.dividerReceivers = topDivider;
        this.dividerTime = midDivider;
        this.dividerTotal = bottomDivider;
        // The error texts are titleText, labelText and hintText themselves, so an error written
        // through tvErrorTime replaces what labelText shows. errorText gets no second name.
        this.tvErrorReceivers = titleText;
        this.tvErrorTime = labelText;
        this.tvErrorTotal = hintText;
    }

}
