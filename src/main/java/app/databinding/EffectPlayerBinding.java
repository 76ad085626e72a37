/*
 * Binds the effect player layout: a 33-slot view array is filled from an included controls layout
 * and an id table, and the slots are passed to PlayerBinding as typed views. The DuetViewModel
 * supplied through setVariable exposes recording LiveData. executeBindings observes it and, from
 * the recording's status and thumbnail, toggles timeText and loads iconImage. The included
 * PlaybackControlsBinding is treated as a child: invalidation, pending checks, the lifecycle owner
 * and each binding pass are forwarded to it. Changes set bits in mDirtyFlags under a lock, and
 * executeBindings takes and clears them before binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.fenmevik.karaoke.ui.widgets.CircleProgressBar;
import com.fenmevik.karaoke.ui.widgets.VideoTextureView;

import app.binding.view.ViewBindings;
import app.entity.RecordingEntity;
import app.sing.DuetViewModel;

public class EffectPlayerBinding extends PlayerBinding {

    // region ====================================== FIELDS ======================================

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The include table and the id table share one slot space of 33 entries, which must exceed
        // the largest index used (32, for spaceDuet). Slot 0 is the root that hosts the included
        // layout, whose binding lands in slot 3.
        sIncludes = new IncludedLayouts(33);
        sIncludes.setIncludes(0, new String[]{"layout_effect_custom"}, new int[]{3}, new int[]{com.fenmevik.karaoke.R.layout.layout_effect_custom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.singBackground, 4);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutPlayer, 5);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.videoPlayerViewDuet, 6);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.videoPlayerView, 7);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.dimVideoView, 8);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.imagePlayer, 9);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.kenBurnsView, 10);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.dimView, 11);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.txtVoiceCachePreparing, 12);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnCreateVideo, 13);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.seekBarControl, 14);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnPlay, 15);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.currTime, 16);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.seekBar, 17);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.durationTime, 18);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.toolbar, 19);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.toolbarTitle, 20);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutPagerEffect, 21);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.effect_tab_layout, 22);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.effect_view_pager, 23);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnContinue, 24);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutLoadingNoise, 25);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.txtLoadingNoise, 26);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutSaveMixing, 27);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.processProgressBar, 28);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.txtProgress, 29);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.imgProgressSuccess, 30);
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.txtMessageProgress, 31);
        // The spacer that reserves the duet videos' height under the effect pager.
        sViewsWithIds.put(com.fenmevik.karaoke.R.id.spaceDuet, 32);
    }

    /**
     * Bits: 0x1 recording LiveData changed, 0x2 controls changed, 0x4 view model set, 0x8 full
     * invalidation; starting at -1 sets them all.
     */
    public long mDirtyFlags = -1L;

    /** Space kept for the duet videos in a video duet join; zero height otherwise. */
    public final View spaceDuet;

    // endregion

    // region ================================ CONSTRUCTORS ==============================

    public EffectPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count passed here must match the IncludedLayouts size and cover every index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private EffectPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // Slots 0, 1 and 2 are not in the id table, so mapBindings finds those views by their
        // layout tags; slot 3 holds the included controls binding, not a view.
        super(bindingComponent, root,
                (TextView) bindings[24], // btnContinue
                (TextView) bindings[13], // btnCreateVideo
                (TextView) bindings[2], // createSavingText
                (ImageButton)bindings[15],// btnPlay
                (TextView)bindings[16],// currTime
                (View)bindings[8],// dimVideoView
                (View)bindings[11],// dimView
                (TextView)bindings[18],// durationTime
                (ConstraintLayout)bindings[9],// imagePlayer
                (ImageView)bindings[30],// imgProgressSuccess
                (KenBurnsView)bindings[10],// kenBurnsView
                (LinearLayout)bindings[25],// layoutLoadingNoise
                (LinearLayout)bindings[21],// layoutPagerEffect
                (RelativeLayout)bindings[5],// layoutPlayer
                (LinearLayout)bindings[27],// layoutSaveMixing
                (PlaybackControlsBinding) bindings[3], // micControls
                (CircleProgressBar)bindings[28],// processProgressBar
                (ConstraintLayout)bindings[0],// root
                (SeekBar)bindings[17],// seekBar
                (AppCompatImageView)bindings[1],// iconImage
                (Toolbar)bindings[19],// toolbar
                (TextView)bindings[20],// toolbarTitle
                (TextView)bindings[26],// txtLoadingNoise
                (TextView)bindings[31],// txtMessageProgress
                (TextView)bindings[29],// txtProgress
                (TextView)bindings[12],// txtVoiceCachePreparing
                (VideoTextureView) bindings[7], // videoPlayerView
                (VideoTextureView) bindings[6]  // videoPlayerViewDuet
        );
        // views without own fields; the casts still check their types
        TabLayout effectTabLayout = (TabLayout) bindings[22];
        ViewPager effectViewPager = (ViewPager) bindings[23];
        ConstraintLayout seekBarControl = (ConstraintLayout) bindings[14];
        ImageView singBackground = (ImageView) bindings[4];
        // spaceDuet is the one view from the id table that this subclass keeps in a field of its
        // own.
        this.spaceDuet = (View) bindings[32];
        // Clears the binding tags that mapBindings used to find these views.
        this.timeText.setTag(null);
        if (this.micControls != null) {
            // Links the controls binding to this one as its child binding.
            setContainedBinding(this.micControls);
        }
        this.overlayLayout.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // endregion

    // region =================================== METHODS ================================

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the controls binding counts as pending here too.
        if (this.micControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x8L;
        }
        // The child is invalidated as well, so a full rebind also refreshes the controls.
        this.micControls.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the recording LiveData registered in executeBindings, and slot 1 routes to the
        // controls binding; any other slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeRecordingLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeMicControls((PlaybackControlsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecordingLiveData(androidx.lifecycle.LiveData recordingLiveData, int fieldId) {
        switch (fieldId) {

            // Only field id 0 marks the binding dirty and returns true, which makes the base class
            // schedule a rebind.
            case 0: {
                synchronized(this) { 
                    mDirtyFlags |= 0x1L; 
                 }
                return true; 
            }
        }
        return false;
    }
    private boolean onChangeMicControls(PlaybackControlsBinding MicControls, int fieldId) {
        switch (fieldId) {

            // Sets 0x2, a bit outside the 0xd mask in executeBindings, so a controls change alone
            // rebinds only the child.
            case 0: {
                synchronized(this) { 
                    mDirtyFlags |= 0x2L; 
                 }
                return true; 
            }
        }
        return false;
    }
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the child's LiveData observers follow the same lifecycle.
        this.micControls.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final boolean setVariable(int variableId, Object value) {
        switch (variableId) {
            // variable id 30 holds the view model
            case 30:
                // A value of another type throws ClassCastException here; null is accepted and
                // drops the recording observer on the next pass.
                this.mPlayerViewModel = (DuetViewModel) value;
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(30);
                requestRebind();
                return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String imageUrl = null;
        boolean isSaving = false;
        // Reading and clearing the flags in one locked step means changes that arrive during
        // binding set fresh bits and trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DuetViewModel vm = this.mPlayerViewModel;
        // 0xd is 0x1 | 0x4 | 0x8, meaning a recording change, a new view model or a full
        // invalidation. Example: flags 0x2 give 0x2 & 0xd = 0, so this block and the view updates
        // below are skipped.
        if ((dirtyFlags & 0xdL) != 0L) {
            final androidx.lifecycle.LiveData recordingLiveData =
                    vm != null ? vm.recordingData : null;
            // Registering under local field 0 replaces any observer on the previous LiveData, and
            // a null value removes it.
            updateLiveDataRegistration(0, recordingLiveData);

            final RecordingEntity recordingEntity =
                    recordingLiveData != null ? (RecordingEntity) recordingLiveData.getValue() : null;
            // With no view model, no LiveData or no value, status falls back to 0, so isSaving is
            // false and timeText stays visible.
            final int status = recordingEntity != null ? recordingEntity.status : 0;
            isSaving = (status == 1);
            imageUrl = recordingEntity != null ? recordingEntity.thumbnail : null;
            if ((dirtyFlags & 0xdL) != 0L) {
                dirtyFlags |= isSaving ? 0x20L : 0x10L;
            }
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // Example: status 1 hides timeText with GONE, which frees its space; any other status,
            // including the fallback 0, shows it.
            this.timeText.setVisibility(isSaving ? View.GONE : View.VISIBLE);

            // Loads the thumbnail into iconImage; imageUrl is null when no recording is present.
            ViewBindings.loadImage(
                    this.iconImage,
                    imageUrl,
                    null,
                    null,
                    true,
                    false,
                    false,
                    0,
                    true,
                    null);
        }
        // Runs the controls binding's pending pass on every call, even when no recording bits were
        // set.
        executeBindingsOn(this.micControls);
    }

    // endregion
}
