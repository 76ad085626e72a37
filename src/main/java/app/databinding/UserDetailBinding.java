/*
 * Builds a member detail sheet's binding from a 19-slot view array and passes the views and one
 * included layout's binding to the superclass. It then adopts that included binding as a child.
 * The layout holds no data, so invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each work on a dirty flag and forward to the child. The included layout
 * therefore rebinds, reports pending work and follows the lifecycle together with the parent.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.fenmevik.karaoke.R;
/**
 * Binding for room_user_detail_fragment.xml, the room member sheet: header (cover, avatar frame,
 * name, copy-uid badge, uid), the included avatar, bio, counts, the manage button and the action
 * labels. The layout binds no variables.
 */
public class UserDetailBinding extends ProfileDetailBinding {
    /**
     * Of the 19 slots, 0 is the root, 1 to 16 are the id-mapped views and 18 is the include. The
     * include is declared on slot 0, so it sits directly inside the root.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(19);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(0, new String[]{"layout_avatar_user"}, new int[]{18}, new int[]{R.layout.layout_avatar_user});
        sViewsWithIds.put(R.id.nameView, 1);
        sViewsWithIds.put(R.id.photoView, 2);
        sViewsWithIds.put(R.id.bioView, 3);
        sViewsWithIds.put(R.id.btnManager, 4);
        sViewsWithIds.put(R.id.coverView, 5);
        sViewsWithIds.put(R.id.badgeView, 6);
        sViewsWithIds.put(R.id.followersView, 7);
        sViewsWithIds.put(R.id.followingView, 8);
        sViewsWithIds.put(R.id.postsView, 9);
        sViewsWithIds.put(R.id.headerLayout, 10);
        sViewsWithIds.put(R.id.labelView1, 11);
        sViewsWithIds.put(R.id.labelView2, 12);
        sViewsWithIds.put(R.id.labelView3, 13);
        sViewsWithIds.put(R.id.labelView4, 14);
        sViewsWithIds.put(R.id.labelView5, 15);
        sViewsWithIds.put(R.id.dividerView, 16);
    }

    private long mDirtyFlags = -1L;

    public UserDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private UserDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4],
                (ImageView) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[8],
                (TextView) bindings[9], (ConstraintLayout) bindings[10], (BagItemBinding) bindings[18],
                (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14],
                (TextView) bindings[15], (View) bindings[16]);
        // setContainedBinding makes this binding the include's container, so the include's rebind
        // requests go through this binding. The null check covers a root without the include.
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks this binding dirty. The child is invalidated as well, so a full rebind
            // reaches the included layout.
            mDirtyFlags = 0x4L;
        }
        if (this.headerBinding != null) {
            this.headerBinding.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are read under the lock and the child is asked outside it, so pending work in
        // the include alone still counts as pending here.
        return this.headerBinding != null && this.headerBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include shares the parent's lifecycle owner.
        if (this.headerBinding != null) {
            this.headerBinding.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        if (this.headerBinding != null) {
            // executeBindingsOn runs the child's pending bindings inside this pass, after the
            // parent's flag is cleared.
            executeBindingsOn(this.headerBinding);
        }
    }
}
