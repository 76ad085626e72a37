/*
 * Declares the post-recording screen's 17 views as public final fields, plus a nullable
 * DuetViewModel slot. Subclasses inflate the layout, pass the views in a fixed order and implement
 * the binding cycle that ViewDataBinding leaves abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.sing.DuetViewModel;

/** Views of the post-recording screen and its DuetViewModel; three LiveData fields are observed. */
public abstract class RecordingBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final RelativeLayout btnInviteFriendDuet;

    @NonNull
    public final TextView sendText;

    @NonNull
    public final LinearLayout btnPrivacy;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconPrivacy;

    @NonNull
    public final LinearLayout layoutPosting;

    @NonNull
    public final EditText message;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerUsers;

    @NonNull
    public final AppCompatImageView sendButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View toolbarLine;

    @NonNull
    public final TextView txtRecordingTip;

    @NonNull
    public final TextView txtDuration;

    @NonNull
    public final TextView txtMessageProgress;

    @NonNull
    public final TextView txtPrivacy;

    /**
     * The constructor never sets this, so it stays null until a subclass stores a view model.
     */
    @Nullable
    protected DuetViewModel mViewModel;

    /**
     * Views are taken positionally: swapping two arguments of the same type, such as two
     * TextViews, compiles but binds the wrong view.
     */
    protected RecordingBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            AppCompatImageView backButton,
            RelativeLayout btnInviteFriendDuet,
            TextView sendText,
            LinearLayout btnPrivacy,
            TextView subtitleText,
            ImageView iconPrivacy,
            LinearLayout layoutPosting,
            EditText message,
            TextView titleText,
            RecyclerView recyclerUsers,
            AppCompatImageView sendButton,
            Toolbar toolbar,
            View toolbarLine,
            TextView txtRecordingTip,
            TextView txtDuration,
            TextView txtMessageProgress,
            TextView txtPrivacy) {
        // The 3 sizes ViewDataBinding's table of observed fields, so a subclass registering
        // LiveData must use local ids 0 to 2.
        super(bindingComponent, root, 3);
        this.backButton = backButton;
        this.btnInviteFriendDuet = btnInviteFriendDuet;
        this.sendText = sendText;
        this.btnPrivacy = btnPrivacy;
        this.subtitleText = subtitleText;
        this.iconPrivacy = iconPrivacy;
        this.layoutPosting = layoutPosting;
        this.message = message;
        this.titleText = titleText;
        this.recyclerUsers = recyclerUsers;
        this.sendButton = sendButton;
        this.toolbar = toolbar;
        this.toolbarLine = toolbarLine;
        this.txtRecordingTip = txtRecordingTip;
        this.txtDuration = txtDuration;
        this.txtMessageProgress = txtMessageProgress;
        this.txtPrivacy = txtPrivacy;
    }

    @Nullable
    public DuetViewModel getViewModel() {
        // Returns the stored field as is, null before any view model is set.
        return mViewModel;
    }
}
