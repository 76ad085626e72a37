/*
 * Stores the lixi dialog's views in public final fields for callers to read after construction; a
 * subclass locates the views and passes them to the protected constructor. The class holds no
 * variables or dirty state and registers no observable fields, so any binding logic belongs to the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** Views of the lucky-money (lixi) open dialog and its reward state. */
public abstract class LixiBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout actionContainer;

    @NonNull
    public final MaterialButton btnAction;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView btnCloseReward;

    @NonNull
    public final ImageView btnSenderFollow;

    @NonNull
    public final MaterialCardView cardDiamond;

    @NonNull
    public final AppCompatImageView imgAvatar;

    @NonNull
    public final AppCompatImageView imgReward;

    @NonNull
    public final ConstraintLayout lixiContainer;

    @NonNull
    public final ConstraintLayout lixiRewardContainer;

    @NonNull
    public final RecyclerView rvGifts;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvDiamondValue;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvSubMessage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final LinearLayout viewReceivers;

    /** The spinner over the card while the lixi loads; hidden when the countdown shows. */
    @NonNull
    public final View loadingView;

    /**
     * Parameters follow the field declarations except at the end, where loadingView comes before
     * viewReceivers, the reverse of the field order. A subclass must pass arguments in this
     * parameter order, not field order. Because loadingView is a plain View, a LinearLayout passed
     * in the wrong place would still compile.
     */
    protected LixiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            FrameLayout actionContainer,
            MaterialButton btnAction,
            ImageView btnClose,
            ImageView btnCloseReward,
            ImageView btnSenderFollow,
            MaterialCardView cardDiamond,
            AppCompatImageView imgAvatar,
            AppCompatImageView imgReward,
            ConstraintLayout lixiContainer,
            ConstraintLayout lixiRewardContainer,
            RecyclerView rvGifts,
            TextView tvCountdown,
            TextView tvDiamondValue,
            TextView tvMessage,
            TextView tvName,
            TextView tvOpen,
            TextView tvSubMessage,
            TextView tvTitle,
            TextView tvTotal,
            View loadingView,
            LinearLayout viewReceivers) {
        // Zero observable local fields, so none of these views is watched for data changes.
        super(bindingComponent, root, 0);
        // Each final field is assigned exactly once here. The @NonNull marks rely on the subclass
        // passing non-null views.
        this.actionContainer = actionContainer;
        this.btnAction = btnAction;
        this.btnClose = btnClose;
        this.btnCloseReward = btnCloseReward;
        this.btnSenderFollow = btnSenderFollow;
        this.cardDiamond = cardDiamond;
        this.imgAvatar = imgAvatar;
        this.imgReward = imgReward;
        this.lixiContainer = lixiContainer;
        this.lixiRewardContainer = lixiRewardContainer;
        this.rvGifts = rvGifts;
        this.tvCountdown = tvCountdown;
        this.tvDiamondValue = tvDiamondValue;
        this.tvMessage = tvMessage;
        this.tvName = tvName;
        this.tvOpen = tvOpen;
        this.tvSubMessage = tvSubMessage;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
        this.viewReceivers = viewReceivers;
        this.loadingView = loadingView;
    }
}
