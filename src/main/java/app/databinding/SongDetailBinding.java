/*
 * Binds a Song held by a SongDetailViewModel onto the song detail header: two thumbnail images,
 * the name, the uploader and a formatted recording count. The constructor maps the inflated layout
 * into a 21-slot array, passes the views to MainTabsBinding2 and calls invalidateAll, so the first
 * pass fills every view. setVariable and the LiveData callback only set bits in dirtyFlags under a
 * lock and request a rebind. executeBindings later reads and clears those bits and, if any is set,
 * rereads the song and rewrites all six bound views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Song;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.songdetail.SongDetailViewModel;

public class SongDetailBinding extends MainTabsBinding2 {

    /**
     * Maps each untagged layout id to its slot in the bindings array. Slots 0 to 6 are left for
     * the seven views whose tags the constructor clears, so these numbers must match the casts in
     * the private constructor.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.appBarLayout, 7);
        viewIndexes.put(R.id.collapsingToolbar, 8);
        viewIndexes.put(R.id.headerLayout, 9);
        viewIndexes.put(R.id.dimView, 10);
        viewIndexes.put(R.id.songDetailLayout, 11);
        viewIndexes.put(R.id.song_content, 12);
        viewIndexes.put(R.id.btnSing, 13);
        viewIndexes.put(R.id.toolbar, 14);
        viewIndexes.put(R.id.toolbarLayout, 15);
        viewIndexes.put(R.id.btnBack, 16);
        viewIndexes.put(R.id.btnMore, 17);
        viewIndexes.put(R.id.toolbarLine, 18);
        viewIndexes.put(R.id.tabs, 19);
        viewIndexes.put(R.id.pages, 20);
    }

    public SongDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, null, viewIndexes));
    }

    private SongDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the view type the parent constructor takes at that position. A
        // mismatch between viewIndexes and these casts fails with a ClassCastException when the
        // binding is built.
        super(bindingComponent, view, (AppBarLayout) bindings[7], (ImageView) bindings[16], (ImageView) bindings[17], (TextView) bindings[13], (CoordinatorLayout) bindings[0], (View) bindings[10], (AppCompatImageView) bindings[1], (ViewPager2) bindings[20], (TextView) bindings[4], (RelativeLayout) bindings[11], (TextView) bindings[3], (TextView) bindings[5], (TabLayout) bindings[19], (AppCompatImageView) bindings[2], (Toolbar) bindings[14], (LinearLayout) bindings[15], (View) bindings[18], (TextView) bindings[6]);
        this.coordinatorLayout.setTag(null);
        this.backIcon.setTag(null);
        this.subtitleView.setTag(null);
        this.labelView.setTag(null);
        this.badgeView.setTag(null);
        this.menuIcon.setTag(null);
        this.hintView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind. It replaces any bits already set rather than adding
                // to them, which loses nothing because executeBindings treats all three bits
                // alike.
                dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 30 is the only variable id this binding accepts; any other id leaves state unchanged and
        // returns false.
        if (30 == variableId) {
            this.mPresenter = (SongDetailViewModel) variable;
            synchronized(this) {
                // Bit 0x2 records that the presenter changed, so the next pass re-registers on the
                // new presenter's songLiveData.
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(30);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterSongLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterSongLiveData(androidx.lifecycle.LiveData PresenterSongLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A change that arrives during
            // this pass then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SongDetailViewModel Presenter = mPresenter;
        String thumbnail = null;
        String name = null;
        String uploader = null;
        int recordCount = 0;
        androidx.lifecycle.LiveData presenterSongLiveData = null;
        Song presenterSong = null;
        // Mask 7 covers bits 0x1, 0x2 and 0x4, so any pending change redoes the whole read below.
        long dirtyFlagsAndViewModel = dirtyFlags & 7;
        if (dirtyFlagsAndViewModel != 0) {
            if (Presenter != null) {
                // read viewModel.songLiveData
                presenterSongLiveData = Presenter.songLiveData;
            }
            // Registration slot 0 is updated to the current LiveData, null included, so replacing
            // the presenter moves the observer to the new song stream.
            updateLiveDataRegistration(0, presenterSongLiveData);


            if (presenterSongLiveData != null) {
                // read viewModel.songLiveData.getValue()
                presenterSong = (Song) presenterSongLiveData.getValue();
            }
            // With no presenter, no LiveData or no value yet, the locals keep their defaults: null
            // strings and a record count of 0.
            if (presenterSong != null) {

                thumbnail = presenterSong.getThumbnail();
                name = presenterSong.getName();
                recordCount = presenterSong.getRecordCount();
                uploader = presenterSong.getUploader();
            }
        }
        java.lang.String badgeViewAndroidStringMsgRecordingCountPresenterSongLiveDataSub3GetObsolete = null;
        if ((dirtyFlags & 7) != 0) {
            // The count is formatted into the msg_recording_count resource. With no song this
            // still runs with 0, so the badge shows the formatted zero rather than staying blank.
            badgeViewAndroidStringMsgRecordingCountPresenterSongLiveDataSub3GetObsolete = String.format(badgeView.getResources().getString(R.string.msg_recording_count), recordCount);
        }
        if ((dirtyFlags & 7) != 0) {
            // backIcon and menuIcon load the same thumbnail with different options, such as 0
            // versus 10 in the eighth argument. labelView and hintView both show the name.
            ViewBindings.loadImage(this.backIcon, thumbnail, null, null, true, false, false, 0, true, null);
            TextBindingAdapters.setText(this.subtitleView, uploader);
            TextBindingAdapters.setText(this.labelView, name);
            TextBindingAdapters.setText(this.badgeView, badgeViewAndroidStringMsgRecordingCountPresenterSongLiveDataSub3GetObsolete);
            ViewBindings.loadImage(this.menuIcon, thumbnail, null, null, true, false, false, 10, false, null);
            TextBindingAdapters.setText(this.hintView, name);
        }
    }
    // Bit 0x1: presenter.songLiveData, bit 0x2: presenter, bit 0x4: full rebind.
    public long dirtyFlags = 0xffffffffffffffffL;
}
