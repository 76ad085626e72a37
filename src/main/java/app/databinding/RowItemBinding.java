package app.databinding;

/**
 * Holds a row's views with no bound variables. divider and separator are typed as plain View, so
 * any view class fits there.
 */
public abstract class RowItemBinding extends androidx.databinding.o_2 {
    public RowItemBinding(@androidx.annotation.NonNull androidx.databinding.e_2 bindingComponent, @androidx.annotation.NonNull android.view.View root
            , @androidx.annotation.NonNull android.view.View divider
            , @androidx.annotation.NonNull android.widget.TextView titleView
            , @androidx.annotation.NonNull android.view.View separator
            , @androidx.annotation.NonNull android.widget.LinearLayout leftPanel
            , @androidx.annotation.NonNull android.widget.LinearLayout rightPanel
    ) {
        // Each field is final and set exactly once, here.
        super(0, root, bindingComponent);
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
