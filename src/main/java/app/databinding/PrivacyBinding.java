/*
 * Holds a privacy row's root layout, label and icon views, with a nullable privacy field that
 * starts null.
 */
package app.databinding;

public abstract class PrivacyBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Argument order differs from the other bindings here: the root view comes first and the
     * binding component last. The parameters also carry no null annotations.
     */
    public PrivacyBinding(android.view.View _root, android.widget.RelativeLayout rootLayout, android.widget.TextView labelView, androidx.appcompat.widget.AppCompatImageView iconView,
                             androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, _root, 0);
        this.labelView = labelView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
    }

    // variables
    @androidx.annotation.Nullable
    public com.fenmevik.karaoke.data.model.Privacy privacy;


    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView labelView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;

}
