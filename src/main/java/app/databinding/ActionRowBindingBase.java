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
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final TextView captionText;

    /**
     * Unlike the other bases, root comes first and bindingComponent last. The 0 passed on means
     * there are no observable slots, so subclasses cannot register LiveData.
     */
    public ActionRowBindingBase(View root, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
                                LinearLayout fourthRow, TextView captionText, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.firstRow = firstRow;
        this.captionText = captionText;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
    }
}
