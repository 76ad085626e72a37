/*
 * Binds the sing player screen to a DuetViewModel set as its presenter. Song, owner, user,
 * recording and sing-type LiveData feed avatar and thumbnail images, two texts and the visibility
 * of one row. setVariable stores the presenter, onFieldChange turns LiveData and included-layout
 * changes into dirty bits, and executeBindings reads again only the data whose bits are set before
 * updating the matching views. An included control layout has its own binding, which this class
 * invalidates, checks, gives a lifecycle owner and executes alongside itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.sing.DuetViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.cgfay.camera.widget.RecordCountDownView;
import com.fenmevik.karaoke.addon.seekbar.CustomSeekBar;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.User;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class SingPlayerBinding extends SingBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 48 slots: 0 to 10 hold views and the included binding located through layout tags, and
        // 11 to 47 hold the views mapped by id below.
        sIncludes = new IncludedLayouts(48);
        // The view in slot 9 hosts an included layout_control whose own binding object is stored
        // in slot 10, later passed to the superclass as a PlaybackBinding.
        sIncludes.setIncludes(9, 
            new String[] {"layout_control"},
            new int[] {10},
            new int[] {com.fenmevik.karaoke.R.layout.layout_control});
        // Each entry maps a layout id to its slot in the bindings array; the constructor casts
        // slots by these positions, so an index changed here must change there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.dimView, 11);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.playerLayout, 12);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.youTubePlayerView, 13);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.dimPlayer, 14);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnExitFullScreen, 15);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.ADuetLayout, 16);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.duetAnimationA, 17);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.BDuetLayout, 18);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.duetAnimationB, 19);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.toolbar, 20);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.linearLayout5, 21);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.pointRecording, 22);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.timerTextView, 23);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutNextPrevSecond, 24);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnPrevSecond, 25);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnNextSecond, 26);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutTips, 27);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.tips_top_line1, 28);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.tips_icon, 29);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.tips_top_line2, 30);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.sing_tips, 31);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutVideoView, 32);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.videoPlayerView, 33);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.fragment_camera_container, 34);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.seekBarContainer, 35);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.seekTime, 36);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.currTime, 37);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.audioDuration, 38);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.songSeekBar, 39);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.icCameraSwitch, 40);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnShowCamera, 41);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnSingContinue, 42);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnFullScreen, 43);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.loading, 44);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutLoopBack, 45);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.isLoopBack, 46);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.countDownViewSing, 47);
    }
    // Bits 0x1-0x20 mark the observed fields, 0x40 the presenter, 0x80 a full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The user and artist avatar images, taken from slots 4 and 5, are held here rather than
     * passed to the superclass constructor.
     */
    public final androidx.appcompat.widget.AppCompatImageView userAvatarImage;
    public final androidx.appcompat.widget.AppCompatImageView artistAvatarImage;

    public SingPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills a 48-element array, including the included
        // layout's binding, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    private SingPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow SingBinding's constructor parameter order; each cast
        // fixes which slot feeds which superclass field, for example slot 0 for the
        // ConstraintLayout root and slot 10 for the PlaybackBinding of the included controls.
        super(bindingComponent, root,
            (TextView) bindings[38],
            (ImageView) bindings[15],
            (LinearLayout) bindings[43],
            (TextView) bindings[26],
            (TextView) bindings[25],
            (ImageView) bindings[41],
            (TextView) bindings[42],
            (ConstraintLayout) bindings[0],
            (RelativeLayout) bindings[9],
            (RecordCountDownView) bindings[47],
            (TextView) bindings[37],
            (View) bindings[14],
            (View) bindings[11],
            (LottieAnimationView) bindings[17],
            (LottieAnimationView) bindings[19],
            (RelativeLayout) bindings[3],
            (FrameLayout) bindings[34],
            (ImageView) bindings[40],
            (Switch) bindings[46],
            (LinearLayout) bindings[45],
            (RelativeLayout) bindings[24],
            (LinearLayout) bindings[27],
            (RelativeLayout) bindings[32],
            (LottieAnimationView) bindings[44],
            (RelativeLayout) bindings[12],
            (ImageButton) bindings[22],
            (LinearLayout) bindings[35],
            (LinearLayout) bindings[36],
            (AppCompatImageView) bindings[1],
            (ViewPager) bindings[31],
            (CustomSeekBar) bindings[39],
            (TextView) bindings[7],
            (AppCompatImageView) bindings[2],
            (TextView) bindings[23],
            (View) bindings[28],
            (View) bindings[30],
            (Toolbar) bindings[20],
            (TextView) bindings[6],
            (VideoView) bindings[33],
            (AppCompatImageView) bindings[8],
            (PlaybackBinding) bindings[10],
            (YouTubePlayerView) bindings[13]);
        // Clearing the tags on the views this class binds keeps leftover binding tags off them
        // once lookup is done.
        this.controlsLayout.setTag(null);
        this.overlayLayout.setTag(null);
        this.rowFourth.setTag(null);
        this.userAvatarImage = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.userAvatarImage.setTag(null);
        this.artistAvatarImage = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.artistAvatarImage.setTag(null);
        this.backImage.setTag(null);
        this.elapsedText.setTag(null);
        this.nextImage.setTag(null);
        this.headerText.setTag(null);
        this.closeImage.setTag(null);
        // includedControls is the superclass field filled from slot 10; when present it is
        // registered as a binding contained in this one.
        androidx.databinding.ViewDataBinding includedBinding = includedControls;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        setRootTag(root);
        // Every flag starts set, then invalidateAll narrows them to the full-rebind bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x80 appears in every mask that gates a view update, so this one bit refreshes
                // all views.
                mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated too, because its dirty state is kept apart from
        // these flags.
        includedControls.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included controls counts as pending here, since executeBindings
        // drives them.
        if (includedControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted, as the presenter; the 0x40 bit forces every
        // presenter-derived value to be read again.
        if (30 == variableId) {
            this.presenter = (DuetViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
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
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its LiveData observers follow the same
        // lifecycle.
        includedControls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the slots used in the updateLiveDataRegistration calls: 0 song, 1 owner,
        // 2 sing type, 3 user, 5 recording; 4 reports changes from the included controls.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterSongData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangePresenterArtistData((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangePresenterIndexData((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangePresenterUserData((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeDuetControls((PlaybackBinding) object, fieldId);
            case 5 :
                return onChangePresenterRecordingData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterSongData(androidx.lifecycle.LiveData PresenterSongData, int fieldId) {
        // Only field 0, a change of the LiveData value itself, marks the bit; other field ids are
        // ignored and return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangePresenterArtistData(androidx.lifecycle.LiveData PresenterArtistData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangePresenterIndexData(androidx.lifecycle.LiveData PresenterIndexData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangePresenterUserData(androidx.lifecycle.LiveData PresenterUserData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeDuetControls(PlaybackBinding DuetControls, int fieldId) {
        // Bit 0x10 is left out of every data mask, so a controls change alone skips all presenter
        // reads and only reaches executeBindingsOn at the end.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangePresenterRecordingData(androidx.lifecycle.LiveData PresenterRecordingData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and reset under the lock so a change that lands mid-pass sets new
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DuetViewModel presenter = this.presenter;
        String presenterSongDataGetName;
        String presenterArtistDataGetAvatar;
        int presenterIndexDataInt0Int8;
        String presenterRecordingDataGetThumbnail;
        String presenterUserDataGetAvatar;
        String presenterSongDataGetUploader;
        String presenterSongDataGetThumbnail;
        // 0xef covers every bit except 0x10, so any presenter, data or full-rebind change enters
        // the read phase.
        if ((dirtyFlags & 0xefL) != 0) {
            // 0xc1 combines the song bit with the presenter and full-rebind bits; the same pattern
            // holds for 0xc2 owner, 0xc4 sing type, 0xc8 user and 0xe0 recording.
            if ((dirtyFlags & 0xc1L) != 0) {
                androidx.lifecycle.LiveData presenterSongData = null;
                if (presenter != null) {
                    presenterSongData = presenter.songData;
                }
                // Registering again under local id 0 moves the observer to the current presenter's
                // songData, or removes it when there is none.
                updateLiveDataRegistration(0, presenterSongData);

                Song presenterSongDataGetValue = null;
                if (presenterSongData != null) {
                    presenterSongDataGetValue = (Song) presenterSongData.getValue();
                }

                // One Song value supplies three outputs: uploader for elapsedText, thumbnail for
                // both backImage and nextImage, and name for headerText; a null song leaves all
                // three null.
                if (presenterSongDataGetValue != null) {
                    presenterSongDataGetUploader = presenterSongDataGetValue.getUploader();
                    presenterSongDataGetThumbnail = presenterSongDataGetValue.getThumbnail();
                    presenterSongDataGetName = presenterSongDataGetValue.getName();
                } else {
                    presenterSongDataGetName = null;
                    presenterSongDataGetUploader = null;
                    presenterSongDataGetThumbnail = null;
                }
            } else {
                // These nulls are not applied: the matching view updates use the same 0xc1 test,
                // so with flags 0x2 alone headerText keeps its old text.
                presenterSongDataGetName = null;
                presenterSongDataGetUploader = null;
                presenterSongDataGetThumbnail = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                androidx.lifecycle.LiveData presenterArtistData = null;
                if (presenter != null) {
                    // The artist avatar comes from the presenter's owner LiveData, not from
                    // songData.
                    presenterArtistData = presenter.owner;
                }
                updateLiveDataRegistration(1, presenterArtistData);

                User presenterArtistDataGetValue = null;
                if (presenterArtistData != null) {
                    presenterArtistDataGetValue = (User) presenterArtistData.getValue();
                }

                if (presenterArtistDataGetValue != null) {
                    presenterArtistDataGetAvatar = presenterArtistDataGetValue.getAvatar();
                } else {
                    presenterArtistDataGetAvatar = null;
                }
            } else {
                presenterArtistDataGetAvatar = null;
            }
            long indexFlags = dirtyFlags & 0xc4L;
            if (indexFlags != 0) {
                androidx.lifecycle.LiveData presenterIndexData = null;
                if (presenter != null) {
                    presenterIndexData = presenter.singType;
                }
                updateLiveDataRegistration(2, presenterIndexData);

                // the controls are hidden while the index is 0
                boolean presenterIndexDataIsZero = safeUnbox(presenterIndexData != null ? (Integer) presenterIndexData.getValue() : null) == 0;
                if (indexFlags != 0) {
                    if (presenterIndexDataIsZero) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // A null LiveData or a null value unboxes to 0 as well, so rowFourth is GONE (8)
                // then too; any nonzero value, say 2, gives VISIBLE (0).
                presenterIndexDataInt0Int8 = presenterIndexDataIsZero ? 8 : 0;
            } else {
                presenterIndexDataInt0Int8 = 0;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                androidx.lifecycle.LiveData presenterUserData = null;
                if (presenter != null) {
                    presenterUserData = presenter.userData;
                }
                // Local id 3 tracks userData, which feeds only userAvatarImage.
                updateLiveDataRegistration(3, presenterUserData);

                User presenterUserDataGetValue = null;
                if (presenterUserData != null) {
                    presenterUserDataGetValue = (User) presenterUserData.getValue();
                }

                if (presenterUserDataGetValue != null) {
                    presenterUserDataGetAvatar = presenterUserDataGetValue.getAvatar();
                } else {
                    presenterUserDataGetAvatar = null;
                }
            } else {
                presenterUserDataGetAvatar = null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                androidx.lifecycle.LiveData presenterRecordingData = null;
                if (presenter != null) {
                    presenterRecordingData = presenter.recordingData;
                }
                // Recording data is local id 5; id 4 is taken by the included controls in
                // onFieldChange.
                updateLiveDataRegistration(5, presenterRecordingData);

                Recording presenterRecordingDataGetValue = null;
                if (presenterRecordingData != null) {
                    presenterRecordingDataGetValue = (Recording) presenterRecordingData.getValue();
                }

                if (presenterRecordingDataGetValue != null) {
                    presenterRecordingDataGetThumbnail = presenterRecordingDataGetValue.getThumbnail();
                } else {
                    presenterRecordingDataGetThumbnail = null;
                }
            } else {
                presenterRecordingDataGetThumbnail = null;
            }
        } else {
            // With none of the 0xef bits set, every guarded view update below is skipped, so these
            // defaults are never applied.
            presenterSongDataGetUploader = null;
            presenterIndexDataInt0Int8 = 0;
            presenterArtistDataGetAvatar = null;
            presenterSongDataGetName = null;
            presenterSongDataGetThumbnail = null;
            presenterRecordingDataGetThumbnail = null;
            presenterUserDataGetAvatar = null;
        }
        // rowFourth changes only on the sing-type, presenter or full-rebind bits.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.rowFourth.setVisibility(presenterIndexDataInt0Int8);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Both avatar loads pass true as the seventh argument, where every thumbnail load
            // passes false.
            ViewBindings.loadImage(this.userAvatarImage, presenterUserDataGetAvatar, null, null, true, false, true, 0, false, null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ViewBindings.loadImage(this.artistAvatarImage, presenterArtistDataGetAvatar, null, null, true, false, true, 0, false, null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // backImage and nextImage load the same song thumbnail and differ only in the ninth
            // argument, which is true for backImage.
            ViewBindings.loadImage(this.backImage, presenterSongDataGetThumbnail, null, null, true, false, false, 0, true, null);
            TextBindingAdapters.setText(this.elapsedText, presenterSongDataGetUploader);
            ViewBindings.loadImage(this.nextImage, presenterSongDataGetThumbnail, null, null, true, false, false, 0, false, null);
            TextBindingAdapters.setText(this.headerText, presenterSongDataGetName);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // closeImage shows the recording's thumbnail and is refreshed on the recording,
            // presenter or full-rebind bits.
            ViewBindings.loadImage(this.closeImage, presenterRecordingDataGetThumbnail, null, null, true, false, false, 0, false, null);
        }
        // The included controls are executed at the end of every pass, whatever the flags, so
        // their updates follow this binding's own.
        executeBindingsOn(includedControls);
    }
}
