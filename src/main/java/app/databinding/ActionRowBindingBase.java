/*
 * Holds one caption TextView and four LinearLayout rows, each assigned once from the constructor
 * and exposed as a final public field. It reserves no observable slots in ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionRowBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout optionContinue;

    @NonNull
    public final LinearLayout optionDelete;

    @NonNull
    public final LinearLayout optionDraft;

    @NonNull
    public final TextView continueEditing;

    public ActionRowBindingBase(View root, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
                                LinearLayout fourthRow, TextView captionText, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.firstRow = firstRow;
        // The parameter names differ from the field names: captionText goes to continueEditing,
        // and secondRow to fourthRow go to optionContinue, optionDelete and optionDraft.
        this.continueEditing = captionText;
        this.optionContinue = secondRow;
        this.optionDelete = thirdRow;
        this.optionDraft = fourthRow;
    }
}
