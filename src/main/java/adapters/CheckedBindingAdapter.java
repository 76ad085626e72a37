package adapters;

import android.widget.CompoundButton;

/** Checked-state setter the bindings call; a null value reads as unchecked. */
public final class CheckedBindingAdapter {

    private CheckedBindingAdapter() {
    }

    public static void setChecked(CompoundButton view, Boolean checked) {
        boolean value = checked != null && checked;
        if (view.isChecked() != value) {
            view.setChecked(value);
        }
    }
}
