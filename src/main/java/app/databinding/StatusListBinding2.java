package app.databinding;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
/** Binding for image_fragment.xml: the image grid, its two progress bars and its status view, bound as PagedListBinding. */
public class StatusListBinding2 extends PagedListBinding {
    public StatusListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
