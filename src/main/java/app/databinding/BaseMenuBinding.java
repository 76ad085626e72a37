package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Views of the recording menu sheet: one row per action and the pin label. */
public abstract class BaseMenuBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout menuAddPlaylist;

    @NonNull
    public final LinearLayout menuDelete;

    @NonNull
    public final LinearLayout menuDownload;

    @NonNull
    public final LinearLayout menuEditCaption;

    @NonNull
    public final LinearLayout menuEditImage;

    @NonNull
    public final LinearLayout menuPin;

    @NonNull
    public final LinearLayout menuPrivacy;

    @NonNull
    public final LinearLayout menuReprocess;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView txtPin;

    /**
     * Rows that only some options sheets have (play, collect, add to queue, repost, share, follow,
     * report); the concrete binding sets the ones its layout holds.
     */
    public View tvPlay;
    public View tvCollect;
    public View tvAddToQueue;
    public View layoutRepost;
    public View layoutShare;
    public View layoutFollowing;
    public View layoutReport;
    /** The extra row that the profile's recording sheet reveals for the entity it was opened with. */
    public LinearLayout menuExtra;

    /** Inflates the recording options sheet (bottom_sheet_recording_menu). */
    public static BaseMenuBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.fenmevik.karaoke.R.layout.bottom_sheet_recording_menu, null, false);
    }

    protected BaseMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            LinearLayout menuAddPlaylist,
            LinearLayout menuDelete,
            LinearLayout menuDownload,
            LinearLayout menuEditCaption,
            LinearLayout menuEditImage,
            LinearLayout menuPin,
            LinearLayout menuPrivacy,
            LinearLayout menuReprocess,
            LinearLayout rootLayout,
            TextView txtPin) {
        super(bindingComponent, root, 0);
        this.menuAddPlaylist = menuAddPlaylist;
        this.menuDelete = menuDelete;
        this.menuDownload = menuDownload;
        this.menuEditCaption = menuEditCaption;
        this.menuEditImage = menuEditImage;
        this.menuPin = menuPin;
        this.menuPrivacy = menuPrivacy;
        this.menuReprocess = menuReprocess;
        this.rootLayout = rootLayout;
        this.txtPin = txtPin;
    }
}
