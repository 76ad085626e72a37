/*
 * Holds one user row (name, info and count texts, the row layout and an included avatar binding)
 * together with the Bag, User and checked state it shows. setUser and setChecked are abstract, so
 * concrete bindings decide how those values reach the views. bag is a plain field with no setter.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.User;

public abstract class UserRowBinding2 extends ViewDataBinding {
    public final TextView nameText;
    /**
     * A child binding of an included layout, not a View.
     */
    public final BagItemBinding avatarInclude;
    public final RelativeLayout rowLayout;
    public final TextView infoText;
    public final TextView countText;
    /** The frame row's subtitle (the expiry text), the same view as countText. */
    public TextView txtSubName;
    /** The frame row's select button, set by the concrete binding whose layout has it. */
    public TextView btnSelect;
    public Bag bag;
    public User user;
    public abstract void setUser(User user);

    /**
     * Boxed, so it can also be null; it is null until it is written.
     */
    public Boolean checked;
    public abstract void setChecked(Boolean checked);
    
    public UserRowBinding2(DataBindingComponent bindingComponent, View root, TextView nameText, BagItemBinding avatarInclude, RelativeLayout rowLayout, TextView infoText, TextView countText) {
        // One observed-field slot.
        super(bindingComponent, root, 1);
        this.nameText = nameText;
        this.avatarInclude = avatarInclude;
        this.rowLayout = rowLayout;
        this.infoText = infoText;
        this.countText = countText;
        // Unlike countText, this field is not final, so reassigning txtSubName later leaves
        // countText unchanged.
        this.txtSubName = countText;
    }
}
