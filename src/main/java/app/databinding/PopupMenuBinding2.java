package app.databinding;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
/**
 * Binding for draft_menu_bottom_sheet.xml, the name the binder mapper builds it under: the draft menu's binding
 * (EditMenuPopupBinding: continue and delete rows), which DraftActionHandler reads as a TripleLayoutBinding.
 */
public class PopupMenuBinding2 extends EditMenuPopupBinding {
    public PopupMenuBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
