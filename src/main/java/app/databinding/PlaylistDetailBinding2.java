package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Playlist;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
import app.binding.view.ViewBindings;
import app.playlist.ui.PlaylistViewModel;
import app.binding.text.TextBindingAdapters;
import app.util.AppUtils;

/**
 * Data binding class for the playlist detail layout.
 */
public class PlaylistDetailBinding2 extends MainBindingBase {

    /**
     * Maps view ids to slots 6 to 17 of the component array. Slots 0 to 5 are views bound by tag,
     * which the constructor reads directly.
     */
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.appBarLayout, 6);
        viewIndexMap.put(R.id.collapsingToolbar, 7);
        viewIndexMap.put(R.id.layoutPlaylistDetail, 8);
        viewIndexMap.put(R.id.toolbar, 9);
        viewIndexMap.put(R.id.btnMore, 10);
        viewIndexMap.put(R.id.btnMediaPrev, 11);
        viewIndexMap.put(R.id.btnMediaPlay, 12);
        viewIndexMap.put(R.id.btnMediaNext, 13);
        viewIndexMap.put(R.id.btnAddRecording, 14);
        viewIndexMap.put(R.id.icon, 15);
        viewIndexMap.put(R.id.recycler_view, 16);
        viewIndexMap.put(R.id.fragment, 17);
        viewIndexMap.put(R.id.captionIcon, 18);
        viewIndexMap.put(R.id.followControl, 19);
        viewIndexMap.put(R.id.messageView, 20);
    }

    /**
     * Bits: 0x1 means the playlist LiveData changed, 0x2 the view model was replaced, and 0x4 a
     * full invalidate. 0x40 means the subtitle must be built. The starting -1 is replaced by
     * invalidateAll in the constructor.
     */
    public long dirtyFlags = -1;

    @NonNull public final TextView nameText;
    /** Follow caption, its control and the error line of a visitor's view of the playlist. */
    @NonNull public final TextView captionIcon;
    @NonNull public final View followControl;
    @NonNull public final BackgroundMessageView messageView;
    /** Layout variables: the shown playlist, its recording count and whether a request runs. */
    @Nullable private Playlist data;
    private int count;
    private boolean loading;
    @NonNull public final TextView subtitleText;
    @NonNull public final ImageView iconImage;

    public PlaylistDetailBinding2(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // 18 is the size of the component array, one slot for each index from 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, viewIndexMap));
    }

    private PlaylistDetailBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] components
    ) {
        // The indices must match viewIndexMap and the tagged slots. A wrong index throws
        // ClassCastException or binds the wrong view.
        super(
                bindingComponent, root, (AppBarLayout) components[6],
                (RelativeLayout) components[14], (ImageView) components[13],
                (ImageView) components[12], (ImageView) components[11],
                (ImageView) components[10], (CoordinatorLayout) components[0],
                (RecyclerView) components[16], (AppCompatImageView) components[1],
                (Toolbar) components[9], (TextView) components[5]
        );
        // Slots 0 to 5 have their binding tags cleared once they are mapped.
        this.avatarImage.setTag(null);

        // Assign the component to the root layout.
        this.coordinatorLayout.setTag(null);
        this.nameText = (TextView) components[2];
        this.nameText.setTag(null);
        this.subtitleText = (TextView) components[3];
        this.subtitleText.setTag(null);
        this.iconImage = (ImageView) components[4];
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.captionIcon = (TextView) components[18];
        this.followControl = (View) components[19];
        this.messageView = (BackgroundMessageView) components[20];
        // Called after the tag clearing above, so it is not undone by it.
        setRootTag(root);

        // Schedules the first full bind. Without it, views stay empty until a variable or the
        // LiveData changes.
        invalidateAll();
    }

    @Nullable
    public Playlist getData() {
        return data;
    }

    public void setData(@Nullable Playlist data) {
        this.data = data;
        notifyPropertyChanged(0);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(0);
    }

    public boolean getLoading() {
        return loading;
    }

    /** While a request runs the follow control takes no taps. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        followControl.setClickable(!loading);
        notifyPropertyChanged(0);
    }

    @Override
    public final void invalidateAll() {
        // The flags are written by the observer and setter paths and taken by executeBindings,
        // always under this lock.
        synchronized (this) {
            // Overwrites rather than ORs. 0x4 falls inside the 0x7 mask, so every view is rebound.
            dirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePlaylistData((LiveData) object, fieldId);
        }

        return false;
    }

    /**
     * Returning true makes the binding schedule a rebind. Other field ids are ignored.
     */
    private boolean onChangePlaylistData(LiveData object, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for any change of the observed data.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }

                return true;
        }

        return false;
    }

    @Override
    public final boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {
        switch (variableId) {
            // Variable id of the view model.
            case 30:
                // Throws ClassCastException if id 30 is given anything but a PlaylistViewModel or
                // null.
                setViewModel((PlaylistViewModel) variable);
                return true;
        }

        return false;
    }

    private void setViewModel(PlaylistViewModel mViewModel) {
        this.mViewModel = mViewModel;

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }

        // Notifies first, then requests the rebind that reads flag 0x2.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        Playlist playlist = null;
        LiveData playlistLiveData = null;
        String formattedSubtitle = null;
        String name = null;
        String avatar = null;
        Drawable icon = null;

        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step lets a change that arrives during
            // binding set fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // UI data displayed in the view.
        String subtitle = null;
        int itemCount = 0;
        User user = null;
        int privacy = 0;
        boolean valid = false;
        boolean isPublic = false;

        // Any of the three input bits rebinds the name, icon, avatar and title together.
        if ((dirtyFlags & 0x7L) != 0) {
            if (mViewModel != null) {
                // Gets the LiveData from the view model.
                playlistLiveData = mViewModel.playlist;
            }

            // Observes the playlist object.
            this.updateLiveDataRegistration(0, playlistLiveData);

            // Registration above uses local field 0, which onFieldChange routes to
            // onChangePlaylistData. It runs even when the LiveData is null.
            if (playlistLiveData != null) {
                // Gets the value of the LiveData from the view model.
                playlist = (Playlist) playlistLiveData.getValue();
            }

            // Evaluates the value of the playlist object.
            if (playlist != null) {
                // Gets the playlist's image field.
                avatar = playlist.getImage();

                // Gets the playlist's name field.
                name = playlist.getName();

                // Gets the playlist's privacy field.
                privacy = playlist.getPrivacy();
            }

            // valid and 0x40 are both set only for a loaded playlist, so the subtitle is never
            // formatted from an empty one.
            if (playlist != null) {
                // Means the playlist is loaded successfully.
                valid = true;

                // The subtitle is only built if the playlist exists.
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }

            // A privacy level of 0 marks a public playlist.
            isPublic = privacy == 0;

            if ((dirtyFlags & 0x7L) != 0) {
                if (isPublic) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // With no playlist, privacy stays 0, so the public icon is shown.
            if (isPublic) {
                // Sets the icon drawable based on public playlist.
                icon = AppUtils.loadDrawable(iconImage.getContext(), R.drawable.ic_public);
            } else {
                // Sets the icon drawable based on private playlist.
                icon = AppUtils.loadDrawable(iconImage.getContext(), R.drawable.ic_lock);
            }
        }

        // The subtitle is formatted only in a pass where the playlist was non-null.
        if ((dirtyFlags & 0x40L) != 0) {
            if (playlist != null) {
                // Gets the playlist's user object.
                user = playlist.getUser();

                // Gets the playlist's item count field.
                itemCount = playlist.getItemCount();
            }

            // Gets the user's full name field.
            String fullName = user != null ? user.getFullName() : null;

            final Resources resources = subtitleText.getResources();
            final String subtitleFormat = resources.getString(R.string.msg_playlist_detail_subtitle);

            // The owner's full name fills the first argument and the item count the second. A
            // playlist without a user passes a null name.
            formattedSubtitle = String.format(subtitleFormat, fullName, itemCount);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // An unloaded playlist clears the subtitle to an empty string.
            subtitle = valid ? formattedSubtitle : "";

            // Displays the data in the UI elements.
            TextBindingAdapters.setText(this.nameText, name);
            TextBindingAdapters.setText(this.subtitleText, subtitle);
            this.iconImage.setImageDrawable(icon);

            // Displays the playlist's image.
            ViewBindings.loadImage(
                    this.avatarImage,
                    avatar,
                    null,
                    null,
                    true,
                    false,
                    false,
                    10,
                    false,
                    null
            );

            // Displays the playlist's title.
            TextBindingAdapters.setText(this.titleText, name);
        }
    }

}
