/*
 * Binds the playlist detail screen to a PlaylistViewModel. setVariable stores the view model;
 * executeBindings then reads its playlist LiveData, registers to observe it, and writes the
 * playlist's name into searchInput and its image into clearButton. mDirtyFlags links these steps:
 * 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full invalidate. Each path sets a
 * bit and a rebind follows, and executeBindings takes and clears all the bits under synchronized
 * (this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBindings;
import app.playlist.ui.PlaylistViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Playlist;

/**
 * Data binding for the playlist detail screen.
 * Binds the name and image of the view model's playlist live data.
 */
public class PlaylistDetailBinding extends SearchBinding6 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Slots 1 and 2 are absent from this map; mapBindings locates those views by their binding
        // tags instead of by id.
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.collapsingToolbar, 4);
        sViewsWithIds.put(R.id.layoutPlaylistDetail, 5);
        sViewsWithIds.put(R.id.btnUploadImage, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbarTitle, 8);
        sViewsWithIds.put(R.id.btnCreate, 9);
        sViewsWithIds.put(R.id.progress_loading, 10);
    }

    /** The views of the create screen under their layout ids' names. */
    public final TextView btnCreate;
    public final TextView toolbarTitle;
    public final ImageView btnUploadImage;
    public final AppCompatImageView thumbnail;

    public PlaylistDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, indexed 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private PlaylistDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[9], (ImageView) bindings[6],
                (CoordinatorLayout) bindings[0], (EditText) bindings[2], (ProgressBar) bindings[10],
                (AppCompatImageView) bindings[1], (Toolbar) bindings[7], (TextView) bindings[8]);
        // The base class keeps no reference to these views; they are only type-checked.
        AppBarLayout appBarLayout = (AppBarLayout) bindings[3];
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[4];
        RelativeLayout layoutPlaylistDetail = (RelativeLayout) bindings[5];
        // Tags are cleared only on the three views that carry binding tags: the root coordinator,
        // searchInput and clearButton.
        this.coordinator.setTag(null);
        this.searchInput.setTag(null);
        this.clearButton.setTag(null);
        // Each alias holds the same object as a base field, so btnCreate and titleView are one
        // view, as are thumbnail and clearButton; the image loaded into clearButton is therefore
        // what thumbnail shows.
        this.btnCreate = this.titleView;
        this.toolbarTitle = this.emptyView;
        this.btnUploadImage = this.backButton;
        this.thumbnail = this.clearButton;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 on its own makes playlistFlags nonzero in executeBindings, so the first pass
            // reads the playlist.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 30 is the id of the view model variable
        if (30 == variableId) {
            // A null view model is accepted; executeBindings then registers null for slot 0 and
            // passes a null name and image to the views.
            this.viewModel = (PlaylistViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            // Tells listeners of this binding that variable 30 has changed.
            notifyPropertyChanged(30);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the playlist LiveData registered in executeBindings; returning true for
        // fieldId 0 is what makes the runtime schedule a rebind.
        if (localFieldId == 0) {
            androidx.lifecycle.LiveData viewModelPlaylist = (androidx.lifecycle.LiveData) object;
            // 0 is BR._all
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PlaylistViewModel viewModel = this.viewModel;
        // Any of the three bits triggers the read. For example, a new view model alone gives 0x2 &
        // 0x7 = 0x2, so both the text and the image are set again.
        long playlistFlags = dirtyFlags & 0x7L;
        String viewModelPlaylistName = null;
        String viewModelPlaylistImage;

        if (playlistFlags != 0L) {
            androidx.lifecycle.LiveData viewModelPlaylist;
            if (viewModel != null) {
                // read viewModel.playlist
                viewModelPlaylist = viewModel.playlist;
            } else {
                viewModelPlaylist = null;
            }
            // Registering again on each pass moves the observer to the current LiveData, so
            // replacing the view model stops updates from the old playlist; passing null drops the
            // observer.
            updateLiveDataRegistration(0, viewModelPlaylist);

            Playlist viewModelPlaylistValue;
            if (viewModelPlaylist != null) {
                viewModelPlaylistValue = (Playlist) viewModelPlaylist.getValue();
            } else {
                viewModelPlaylistValue = null;
            }

            // If the LiveData holds no playlist yet, both the name and the image stay null.
            if (viewModelPlaylistValue != null) {
                // read viewModel.playlist.value.image
                viewModelPlaylistImage = viewModelPlaylistValue.getImage();
                // read viewModel.playlist.value.name
                viewModelPlaylistName = viewModelPlaylistValue.getName();
            } else {
                viewModelPlaylistImage = null;
            }
        } else {
            viewModelPlaylistImage = null;
        }
        if (playlistFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelPlaylistName);
            ViewBindings.loadImage(this.clearButton, viewModelPlaylistImage, null, null, true, false, false, 10, false, null);
        }
    }
}
