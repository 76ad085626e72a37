/*
 * Binds one mention row: setVariable stores the User, marks bit 0x1, notifies listeners and
 * schedules a rebind. executeBindings then writes the user's full name into nameView and loads the
 * avatar into avatarView. invalidateAll sets bit 0x2, and the 0x3 mask in executeBindings covers
 * both bits.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;
/** Binding for item_mention.xml: the mention card (UserCardBinding, as MentionDelegate reads it) with the user's name and avatar. */
public class ItemMentionBinding extends UserCardBinding {
    /**
     * Only itemLayout needs an id. The avatar (slot 1) and name (slot 2) have bound expressions,
     * so mapBindings finds them by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.itemLayout, 3);
    }

    private long mDirtyFlags = -1L;

    public ItemMentionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemMentionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // UserCardBinding takes the root first and the binding component last, and the name view
        // (slot 2) goes in before the avatar (slot 1).
        super(root, (RelativeLayout) bindings[3], (TextView) bindings[2], (AppCompatImageView) bindings[1], bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the binding tags, which were needed only to locate these views.
        this.nameView.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /** Variable 22 is the row's user, as BindingListAdapter sets it. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (22 != variableId) {
            return false;
        }
        this.mUser = (User) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any property-change callbacks registered on this binding that property 22 changed.
        notifyPropertyChanged(22);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = this.mUser;
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.text.TextBindingAdapters.setText(this.nameView, user != null ? user.getFullName() : null);
            // A null user passes null as the image source to loadImage; the other arguments are
            // the same for every row.
            app.binding.view.ViewBindings.loadImage(this.avatarView, user != null ? user.getAvatar() : null, null, null, true, false, true, 0, false, null);
        }
    }
}
