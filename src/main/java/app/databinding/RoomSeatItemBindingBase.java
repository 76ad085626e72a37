/*
 * Holds the views of one seat row, passed in by a subclass, plus two queue buttons it looks up
 * itself from the root view. It keeps the seat model and three row flags as fields. Their setters
 * are abstract, so a subclass decides how setting a seat number, lock state or self flag changes
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenmevik.karaoke.data.model.RoomSeat;

/** Views of a seat-queue row, the seat it shows and the row flags. */
public abstract class RoomSeatItemBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView lblLock;

    @NonNull
    public final TextView lblSelf;

    @NonNull
    public final ImageView avatarFrameImage;

    @NonNull
    public final TextView mc;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView roleText;

    @NonNull
    public final TextView seatNumberText;

    @NonNull
    public final TextView singer;

    @NonNull
    public final AppCompatImageView icon;

    @Nullable
    public RoomSeat roomSeat;

    @Nullable
    protected int seatNumber;

    @Nullable
    protected boolean isLocked;

    @Nullable
    protected boolean self;

    protected RoomSeatItemBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            TextView lblLock,
            TextView lblSelf,
            ImageView avatarFrameImage,
            TextView mc,
            TextView nameText,
            TextView priceText,
            TextView roleText,
            TextView seatNumberText,
            TextView singer,
            AppCompatImageView icon) {
        // The 0 is the count of observable local fields, so this base registers no field
        // listeners.
        super(bindingComponent, root, 0);
        this.lblLock = lblLock;
        this.lblSelf = lblSelf;
        this.avatarFrameImage = avatarFrameImage;
        this.mc = mc;
        this.nameText = nameText;
        this.priceText = priceText;
        this.roleText = roleText;
        this.seatNumberText = seatNumberText;
        this.singer = singer;
        this.icon = icon;
        // The queue row's two action buttons, found by id.
        this.btnRemove = root.findViewById(com.fenmevik.karaoke.R.id.btnRemove);
        this.btnApprove = root.findViewById(com.fenmevik.karaoke.R.id.btnApprove);
    }

    public final TextView btnRemove;

    public final TextView btnApprove;

    /**
     * Each subclass supplies how the seat number reaches the views; nothing shown here writes the
     * seatNumber field.
     */
    public abstract void setSeatNumber(int seatNumber);

    public abstract void setIsLocked(boolean isLocked);

    public abstract void setSelf(boolean self);
}
