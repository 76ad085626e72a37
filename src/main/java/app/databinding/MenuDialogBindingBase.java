/*
 * Keeps the menu sheet's five option rows and its root LinearLayout in public final fields. A
 * subclass locates them and passes them in; nothing here binds data.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Views of the mute-duration menu sheet: one row per duration and the root. */
public abstract class MenuDialogBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout menu15minus;

    @NonNull
    public final LinearLayout menu1hour;

    @NonNull
    public final LinearLayout menu24hour;

    @NonNull
    public final LinearLayout menu8hour;

    @NonNull
    public final LinearLayout menuUntil;

    @NonNull
    public final LinearLayout rootLayout;

    protected MenuDialogBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            LinearLayout menu15minus,
            LinearLayout menu1hour,
            LinearLayout menu24hour,
            LinearLayout menu8hour,
            LinearLayout menuUntil,
            LinearLayout rootLayout) {
        // Zero observable local fields, so no view here is watched for data changes.
        super(bindingComponent, root, 0);
        this.menu15minus = menu15minus;
        this.menu1hour = menu1hour;
        this.menu24hour = menu24hour;
        this.menu8hour = menu8hour;
        this.menuUntil = menuUntil;
        this.rootLayout = rootLayout;
    }
}
