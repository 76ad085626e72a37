package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.text.TextBindingAdapters;
import app.util.AppUtils;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.User;

/**
 * Bits: 0x1 is the included avatar binding, 0x2 the bag, 0x4 checked, 0x8 the user and 0x10 a full
 * invalidate. Each mask tested in executeBindings pairs one variable's bit with 0x10.
 */
public class BagUserItemBinding2 extends UserRowBinding2 {

    // Views included using <include> tag
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray VIEW_IDS;

    static {
        // The avatar layout is included inside slot 1 (rowLayout) and its binding goes in slot 4.
        // Slot 5 is txtSubName, making 6 slots in all.
        // The frame row adds btnSelect in slot 6 (mapBindings is given 7 slots).
        INCLUDES.setIncludes(1, new String[]{"layout_avatar_user"}, new int[]{4}, new int[]{R.layout.layout_avatar_user});

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.txtSubName, 5);
        VIEW_IDS.put(R.id.btnSelect, 6);
    }

    public long dirtyFlags = -1L;

    /**
     * Handle on constructor
     */
    public BagUserItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    
    private BagUserItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[3],
                (BagItemBinding) bindings[4],
                (RelativeLayout) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[5]);
        this.nameText.setTag(null);
        // The included layout's binding is contained in this one
        ViewDataBinding included = this.avatarInclude;
        if (included != null) { setContainedBinding(included);
        }
        ((CardView) bindings[0]).setTag(null);
        this.rowLayout.setTag(null);
        this.infoText.setTag(null);
        this.btnSelect = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The included layout may still have pending bindings
        return this.avatarInclude.hasPendingBindings();
    }

    @Override
    public final void executeBindings() {
        // local flags
        long dirtyFlags;
        synchronized (this) {
            // Handle on global flag and reset to 0
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String name = null;
        String avatarUrl = null;
        int colorTextBy = 0;
        Drawable rowBg = null;
        boolean checked = false;

        // Handle on data module
        Bag item = this.bag;
        String color = null;
        // Check data changed, with condition item changed value too
        if (((dirtyFlags & 0x12L) != 0L) && (item != null)) {
            // Handle on data model
            name = item.getName();
        }

        // Handle on data model
        long dirtyFlag = dirtyFlags & 0x14L;
        if (dirtyFlag != 0L) {
            // Handle on want change
            checked = ViewDataBinding.safeUnbox(this.checked);

            // check if need change UI state
            if (dirtyFlag != 0L) {
                dirtyFlags |= checked ? ((long) 0x540) : ((long) 0x2a0);
            }

            // Handle on color value and string value based on data value
            color = nameText.getResources().getString(
                    checked ? R.string.txt_unselect : R.string.txt_select);
            rowBg = checked ? AppUtils.getDrawable(this.nameText.getContext(), R.drawable.bg_button_gray_basic_corners)
                    : AppUtils.getDrawable(this.nameText.getContext(), R.drawable.bg_button_basic_corners);
            colorTextBy = checked ? ViewDataBinding.getColorFromResource(this.nameText, R.color.black_40)
                    : ViewDataBinding.getColorFromResource(this.nameText, R.color.white_light);
        }

        // Mask 0x18 means a new user or a full invalidate. A null user leaves avatarUrl null, and
        // it is still passed to the include.
        long flag = dirtyFlags & 0x18L;
        if (flag != 0L) {
            // Handle on user data model in recycler view
            if (this.user != null) {
                avatarUrl = this.user.getAvatar();
            }
        }

        if ((dirtyFlags & 0x14L) != 0L) {
            // Handle on target name view
            this.nameText.setBackground(rowBg);
            TextBindingAdapters.setText(this.nameText, color);
            this.nameText.setTextColor(colorTextBy);
        }

        if ((flag) != 0L) {
            // Handle on target sub layout view data change
            this.avatarInclude.setText(avatarUrl);
        }

        // The bag's name goes to infoText, because nameText holds the select label.
        if ((dirtyFlags & 0x12L) != 0L) {
            // Handle on target sub layout view data change
            this.avatarInclude.setBag(item);
            // Handle on target name view
            TextBindingAdapters.setText(this.infoText, name);
        }
        // The size is constant, so it is set only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0L) {
            // set base sub layout size value
            this.avatarInclude.setVolume(50.0F);
        }

        // Executing binding-data on the included layout
        executeBindingsOn(this.avatarInclude);
    }

    @Override
    public final void invalidateAll() {
        // Mask flag avoid triggered when syncGlobal flag
        synchronized (this) {
            // 0x10 is in every mask tested by executeBindings, so this alone rebinds every view.
            dirtyFlags = 0x10L;
        }
        // The included layout is invalidated too
        this.avatarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the only observed field: the included avatar binding.
        if (localFieldId != 0) {
            return false;
        }
        /*
         * Calling onChange of binding-item in its Lifecycle of sub layout
         */
        return onChangeAvatarInclude((BagItemBinding) object, fieldId);
    }

    /**
     * The base LifecycleOwner, Update it for binding-item
     */
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Update Lifecycle owner for the base layout declaring layout, and settings for sub layout at the same time
        super.setLifecycleOwner(lifecycleOwner);
        // include layout settings
        this.avatarInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Calling onChange of binding-item in its Lifecycle of sub layout
     */
    private boolean onChangeAvatarInclude(final BagItemBinding variable, final int fieldId) {
        // Field id 0 stands for any change in the include. It sets 0x1, which keeps
        // hasPendingBindings true until the next pass.
        switch (fieldId) {
            // all fields
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Variable remote has been set, assign Data model
     */
    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        // Id 22 sets the bag inline, while ids 26 and 3 go through setChecked and setUser, which
        // mark their own bits and notify. Unknown ids return false.
        boolean variableSet;
        // Variable remote has been set
        if (22 == variableId) {
            this.bag = (Bag) value;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            variableSet = true;
        } else if (26 == variableId) {
            setChecked((Boolean) value);
            variableSet = true;
        } else if (3 == variableId) {
            setUser((User) value);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setUser(final User user) {
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setChecked(final Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

}
