/*
 * Holds a row's views, stored from the constructor: a divider, a title, a separator, and left and
 * right LinearLayout panels. It declares no variables and reserves no observable slots.
 */
package app.databinding;

public abstract class RowItemBinding extends androidx.databinding.ViewDataBinding {
    public RowItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root
            , @androidx.annotation.NonNull android.view.View divider
            , @androidx.annotation.NonNull android.widget.TextView titleView
            , @androidx.annotation.NonNull android.view.View separator
            , @androidx.annotation.NonNull android.widget.LinearLayout leftPanel
            , @androidx.annotation.NonNull android.widget.LinearLayout rightPanel
    ) {
        super(bindingComponent, root, 0);
        // divider and separator are both plain Views passed as separate arguments, so swapping
        // them at the call site still compiles.
        this.divider = divider;
        this.titleView = titleView;
        this.separator = separator;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }


    // views
    @androidx.annotation.NonNull
    public final android.view.View divider;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    @androidx.annotation.NonNull
    public final android.view.View separator;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout leftPanel;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rightPanel;

}
