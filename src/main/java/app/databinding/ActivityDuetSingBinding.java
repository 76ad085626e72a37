/*
 * Binds the duet singing screen's views to a DuetViewModel. The constructor casts the view array
 * built by mapBindings into the parent class's fields, and executeBindings later copies song,
 * user, count and recording LiveData values into images, texts and one visibility. Each LiveData
 * the view model exposes is registered under a local field id. When one changes, onFieldChange
 * turns that id into a bit of mDirtyFlags, and the next executeBindings pass recomputes only the
 * views whose masks share a set bit. An included control layout is bound as a child, and
 * invalidation, pending checks, lifecycle owner and execution are all forwarded to it.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.cgfay.camera.widget.RecordCountDownView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.addon.seekbar.CustomSeekBar;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.User;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.sing.DuetViewModel;

public class ActivityDuetSingBinding extends SingVideoBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 49 slots as the binding array: the view in slot 9 hosts
        // layout_control, and that layout's binding is stored in slot 10, which is handed to the
        // parent as the PlaybackBinding.
        sIncludes = new IncludedLayouts(49);
        sIncludes.setIncludes(9,
                new String[] {"layout_control"},
                new int[] {10},
                new int[] {R.layout.layout_control});
        // Views with ids but no bound expressions are placed into slots 11 to 48 by id; slots 0 to
        // 8 are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dimView, 11);
        sViewsWithIds.put(R.id.playerLayout, 12);
        sViewsWithIds.put(R.id.videoSongView, 13);
        sViewsWithIds.put(R.id.dimPlayer, 14);
        sViewsWithIds.put(R.id.btnExitFullScreen, 15);
        sViewsWithIds.put(R.id.ADuetLayout, 16);
        sViewsWithIds.put(R.id.duetAnimationA, 17);
        sViewsWithIds.put(R.id.BDuetLayout, 18);
        sViewsWithIds.put(R.id.duetAnimationB, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.linearLayout5, 21);
        sViewsWithIds.put(R.id.pointRecording, 22);
        sViewsWithIds.put(R.id.timerTextView, 23);
        sViewsWithIds.put(R.id.layoutNextPrevSecond, 24);
        sViewsWithIds.put(R.id.btnPrevSecond, 25);
        sViewsWithIds.put(R.id.btnNextSecond, 26);
        sViewsWithIds.put(R.id.layoutTips, 27);
        sViewsWithIds.put(R.id.tips_top_line1, 28);
        sViewsWithIds.put(R.id.tips_icon, 29);
        sViewsWithIds.put(R.id.tips_top_line2, 30);
        sViewsWithIds.put(R.id.sing_tips, 31);
        sViewsWithIds.put(R.id.layoutVideoView, 32);
        sViewsWithIds.put(R.id.videoPlayerView, 33);
        sViewsWithIds.put(R.id.fragment_camera_container, 34);
        sViewsWithIds.put(R.id.seekBarContainer, 35);
        sViewsWithIds.put(R.id.seekTime, 36);
        sViewsWithIds.put(R.id.currTime, 37);
        sViewsWithIds.put(R.id.audioDuration, 38);
        sViewsWithIds.put(R.id.songSeekBar, 39);
        sViewsWithIds.put(R.id.icCameraSwitch, 40);
        sViewsWithIds.put(R.id.btnShowCamera, 41);
        sViewsWithIds.put(R.id.btnSingContinue, 42);
        sViewsWithIds.put(R.id.btnFullScreen, 43);
        sViewsWithIds.put(R.id.loading, 44);
        sViewsWithIds.put(R.id.layoutLoopBack, 45);
        sViewsWithIds.put(R.id.isLoopBack, 46);
        sViewsWithIds.put(R.id.countDownViewSing, 47);
        sViewsWithIds.put(R.id.textSeekPrerollMessage, 48);
    }

    /**
     * Bits 0 to 5 follow the local field ids, 0x40 marks a new view model and 0x80 a full
     * invalidation. The initial -1 sets every bit until the constructor's invalidateAll replaces
     * it.
     */
    public long mDirtyFlags = -1L;

    /**
     * Slot 4; executeBindings fills it from the avatar in viewModel.owner under mask 0xc8.
     */
    public final AppCompatImageView imageAvatarA;

    /**
     * Slot 5; executeBindings fills it from the avatar in viewModel.userData under mask 0xc2.
     */
    public final AppCompatImageView imageAvatarB;

    public ActivityDuetSingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root into a 49-slot array and inflates the include, so the private
        // constructor receives every view already located.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the type the parent constructor expects, in its parameter order. If the
     * slot index and the view type disagree, a ClassCastException is thrown at inflation.
     */
    private ActivityDuetSingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                (TextView) bindings[48],
                (AppCompatImageView) bindings[2],
                (TextView) bindings[23],
                (View) bindings[28],
                (View) bindings[30],
                (Toolbar) bindings[20],
                (TextView) bindings[6],
                (VideoView) bindings[33],
                (VideoView) bindings[13],
                (AppCompatImageView) bindings[8],
                (PlaybackBinding) bindings[10]
        );
        // The tags only served mapBindings in finding these views, so they are cleared once the
        // references are held.
        this.rootLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.imageAvatarA = (AppCompatImageView) bindings[4];
        this.imageAvatarA.setTag(null);
        this.imageAvatarB = (AppCompatImageView) bindings[5];
        this.imageAvatarB.setTag(null);
        this.coverImage.setTag(null);
        this.subtitleText.setTag(null);
        this.backImage.setTag(null);
        this.titleText.setTag(null);
        this.shareImage.setTag(null);
        // Links the included control layout back to this binding.
        ViewDataBinding controls = this.includedLayout;
        // Registers the child as contained so that its changes report to this binding; the null
        // check covers a layout inflated without the include.
        if (controls != null) {
            setContainedBinding(controls);
        }
        setRootTag(root);
        // Schedules the first full bind; until it runs, the views show only their layout defaults.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flags are read under the same lock that the change handlers and setVariable write
        // under. The child is asked outside the lock, so a pending child also counts as pending
        // here.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x80 is set, but every update mask (0xc1, 0xc2, 0xc4, 0xc8, 0xe0) contains it,
            // so the next pass rebuilds every view. Overwriting rather than OR-ing loses nothing.
            mDirtyFlags = 128L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateLiveDataRegistration calls in executeBindings: 0 song, 1
        // userData, 2 singType, 3 owner, 5 recordingData, plus 4 for the control binding. An
        // unknown id returns false, so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSongLiveData((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelUserLiveDataA((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelCountLiveData((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelUserLiveDataB((LiveData) object, fieldId);
            case 4 :
                return onChangeControlsBinding((PlaybackBinding) object, fieldId);
            case 5 :
                return onChangeViewModelRecordingLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change a LiveData reports, and returning true lets the
     * framework schedule a rebind. The other handlers below follow the same pattern, each with its
     * own bit.
     */
    private boolean onChangeViewModelSongLiveData(LiveData ViewModelSongLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags |= 0x01L; }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserLiveDataA(LiveData ViewModelUserLiveDataA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags |= 0x02L; }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountLiveData(LiveData ViewModelCountLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags |= 0x04L; }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserLiveDataB(LiveData ViewModelUserLiveDataB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags |= 0x08L; }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which executeBindings leaves out of every value mask, so this only leads to
     * the child being executed again.
     */
    private boolean onChangeControlsBinding(PlaybackBinding ControlsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags |= 0x10L; }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecordingLiveData(LiveData ViewModelRecordingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags |= 0x20L; }
            return true;
        }
        return false;
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the child's LiveData observers follow the same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 30 is the view model. Bit 0x40 sits in every update mask, so every LiveData
        // is re-read from the new model and re-registered. An object of another type throws
        // ClassCastException at the cast.
        if (30 == variableId) {
            this.viewModel = (DuetViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(30);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving while views are updated sets a
        // fresh bit for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DuetViewModel viewModel = this.viewModel;
        String viewModelSongLiveDataName;
        String viewModelUserLiveDataAAvatar;
        int viewModelCountLiveDataZeroCountViewGone;
        String viewModelRecordingLiveDataThumbnail;
        String viewModelUserLiveDataBAvatar;
        String viewModelSongLiveDataUploader;
        String viewModelSongLiveDataThumbnail;

        // 0xef is every low bit except 0x10, so a change reported only by the control binding
        // skips all value reading.
        if ((dirtyFlags & 0xefL) != 0L) {
            // 0xc1 is the song bit, the view model bit and the invalidation bit. For example,
            // after setVariable the flags are 0x40, and 0x40 & 0xc1 is nonzero, so the song is
            // re-read.
            if ((dirtyFlags & 0xc1L) != 0L) {
                LiveData viewModelSongLiveData = null;
                if (viewModel != null) {
                    // read viewModel.songLiveData
                    viewModelSongLiveData = viewModel.songData;
                }
                // Moves observation in slot 0 to this LiveData, or drops it when null. Later
                // changes return through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelSongLiveData);
                Song ViewModelSongLiveDataValue = null;
                if (viewModelSongLiveData != null) {
                    // read viewModel.songLiveData.value
                    ViewModelSongLiveDataValue = (Song) viewModelSongLiveData.getValue();
                }
                // A null view model, LiveData or value leaves all three strings null, and they are
                // still passed to the image loaders and text adapter below.
                if (ViewModelSongLiveDataValue != null) {
                    viewModelSongLiveDataUploader = ViewModelSongLiveDataValue.getUploader();
                    viewModelSongLiveDataThumbnail = ViewModelSongLiveDataValue.getThumbnail();
                    viewModelSongLiveDataName = ViewModelSongLiveDataValue.getName();
                } else {
                    viewModelSongLiveDataName = null;
                    viewModelSongLiveDataUploader = null;
                    viewModelSongLiveDataThumbnail = null;
                }
            } else {
                viewModelSongLiveDataName = null;
                viewModelSongLiveDataUploader = null;
                viewModelSongLiveDataThumbnail = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                LiveData viewModelUserLiveDataA = null;
                if (viewModel != null) {
                    // read viewModel.userLiveDataA
                    viewModelUserLiveDataA = viewModel.userData;
                }
                // Slot 1 pairs with onFieldChange case 1 and bit 0x02.
                updateLiveDataRegistration(1, viewModelUserLiveDataA);
                User ViewModelUserLiveDataAValue = null;
                if (viewModelUserLiveDataA != null) {
                    ViewModelUserLiveDataAValue = (User) viewModelUserLiveDataA.getValue();
                }
                if (ViewModelUserLiveDataAValue != null) {
                    viewModelUserLiveDataAAvatar = ViewModelUserLiveDataAValue.getAvatar();
                } else {
                    viewModelUserLiveDataAAvatar = null;
                }
            } else {
                viewModelUserLiveDataAAvatar = null;
            }
            long countFlags = dirtyFlags & 0xc4L;
            if (countFlags != 0L) {
                LiveData viewModelCountLiveData = null;
                if (viewModel != null) {
                    // read viewModel.countLiveData
                    viewModelCountLiveData = viewModel.singType;
                }
                updateLiveDataRegistration(2, viewModelCountLiveData);
                // read viewModel.countLiveData.getValue() == 0
                boolean viewModelCountLiveDataZeroCount = safeUnbox(viewModelCountLiveData != null
                        ? (Integer) viewModelCountLiveData.getValue() : null) == 0;
                if (countFlags != 0L) {
                    if (viewModelCountLiveDataZeroCount) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                viewModelCountLiveDataZeroCountViewGone = viewModelCountLiveDataZeroCount ? View.GONE : View.VISIBLE;
            } else {
                // This placeholder is never applied, because infoLayout is updated only under the
                // same 0xc4 mask.
                viewModelCountLiveDataZeroCountViewGone = 0;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                LiveData viewModelUserLiveDataB = null;
                if (viewModel != null) {
                    // read viewModel.userLiveDataB
                    viewModelUserLiveDataB = viewModel.owner;
                }
                // Slot 3 pairs with onFieldChange case 3 and bit 0x08.
                updateLiveDataRegistration(3, viewModelUserLiveDataB);
                User ViewModelUserLiveDataBValue = null;
                if (viewModelUserLiveDataB != null) {
                    ViewModelUserLiveDataBValue = (User) viewModelUserLiveDataB.getValue();
                }
                if (ViewModelUserLiveDataBValue != null) {
                    viewModelUserLiveDataBAvatar = ViewModelUserLiveDataBValue.getAvatar();
                } else {
                    viewModelUserLiveDataBAvatar = null;
                }
            } else {
                viewModelUserLiveDataBAvatar = null;
            }
            // 0xe0 is the recording bit 0x20 plus the view model and invalidation bits.
            if ((dirtyFlags & 0xe0L) != 0L) {
                LiveData viewModelRecordingLiveData = null;
                if (viewModel != null) {
                    // read viewModel.recordingLiveData
                    viewModelRecordingLiveData = viewModel.recordingData;
                }
                // Slot 5 pairs with onFieldChange case 5; slot 4 belongs to the control binding.
                updateLiveDataRegistration(5, viewModelRecordingLiveData);
                Recording ViewModelRecordingLiveDataValue = null;
                if (viewModelRecordingLiveData != null) {
                    ViewModelRecordingLiveDataValue = (Recording) viewModelRecordingLiveData.getValue();
                }
                if (ViewModelRecordingLiveDataValue != null) {
                    viewModelRecordingLiveDataThumbnail = ViewModelRecordingLiveDataValue.getThumbnail();
                } else {
                    viewModelRecordingLiveDataThumbnail = null;
                }
            } else {
                viewModelRecordingLiveDataThumbnail = null;
            }
        } else {
            // Reached when only bits outside 0xef are set. Each setter below checks its own mask,
            // so none of these nulls is applied.
            viewModelSongLiveDataUploader = null;
            viewModelCountLiveDataZeroCountViewGone = 0;
            viewModelUserLiveDataAAvatar = null;
            viewModelSongLiveDataName = null;
            viewModelSongLiveDataThumbnail = null;
            viewModelRecordingLiveDataThumbnail = null;
            viewModelUserLiveDataBAvatar = null;
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            this.infoLayout.setVisibility(viewModelCountLiveDataZeroCountViewGone);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            // imageAvatarA takes the owner avatar (mask 0xc8), while imageAvatarB takes the
            // userData avatar (mask 0xc2).
            ViewBindings.loadImage(this.imageAvatarA, viewModelUserLiveDataBAvatar, null, null, true, false, true, 0, false, null);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            ViewBindings.loadImage(this.imageAvatarB, viewModelUserLiveDataAAvatar, null, null, true, false, true, 0, false, null);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            // The song thumbnail feeds both coverImage and backImage; the two calls differ in the
            // loader option arguments.
            ViewBindings.loadImage(this.coverImage, viewModelSongLiveDataThumbnail, null, null, true, false, false, 0, true, null);
            TextBindingAdapters.setText(this.subtitleText, viewModelSongLiveDataUploader);
            ViewBindings.loadImage(this.backImage, viewModelSongLiveDataThumbnail, null, null, true, false, false, 0, false, null);
            TextBindingAdapters.setText(this.titleText, viewModelSongLiveDataName);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            ViewBindings.loadImage(this.shareImage, viewModelRecordingLiveDataThumbnail, null, null, true, false, false, 0, false, null);
        }
        // Runs the child's pending bindings on every pass after this layout's own views, even when
        // no bit of this binding was set.
        executeBindingsOn(includedLayout);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.songData
        flag 1 (0x2L): viewModel.userData
        flag 2 (0x4L): viewModel.singType
        flag 3 (0x8L): viewModel.owner
        flag 4 (0x10L): controls
        flag 5 (0x20L): viewModel.recordingData
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.singType.getValue() == 0 ? View.GONE : View.VISIBLE
        flag 9 (0x200L): viewModel.singType.getValue() == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
