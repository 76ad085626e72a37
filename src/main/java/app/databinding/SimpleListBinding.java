/*
 * Holds a LinearLayout container and a recycler view, both stored from the constructor. It has no
 * variables and reserves no observable slots.
 */
package app.databinding;

public abstract class SimpleListBinding extends androidx.databinding.ViewDataBinding {
    public SimpleListBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root
            , @androidx.annotation.NonNull android.widget.LinearLayout container
            , @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView listView
    ) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.listView = listView;
    }


    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;

}
