/*
 * Exposes the recording controls layout through PlaybackBinding's fields plus extra public fields,
 * several of which name the same view. No data reaches the views. invalidateAll sets one dirty bit
 * and executeBindings only clears it, while onFieldChange reports no change. setVariable
 * recognizes id 30 by casting the value to DuetViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import app.sing.DuetViewModel;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.CircleProgressBar;

public class RecordingControlsBinding extends PlaybackBinding {
    /**
     * Slots 1 to 16 are found by id. Slot 0 comes from a tagged view, which the constructor casts
     * to ConstraintLayout for the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.actionRestart, 1);
        sViewsWithIds.put(R.id.btnRestart, 2);
        sViewsWithIds.put(R.id.actionVolume, 3);
        sViewsWithIds.put(R.id.btnVolume, 4);
        sViewsWithIds.put(R.id.layoutHeadphone, 5);
        sViewsWithIds.put(R.id.btnHeadphone, 6);
        sViewsWithIds.put(R.id.actionEffect, 7);
        sViewsWithIds.put(R.id.btnEffect, 8);
        sViewsWithIds.put(R.id.recording_progressBar, 9);
        sViewsWithIds.put(R.id.btnRecording, 10);
        sViewsWithIds.put(R.id.txtProgress, 11);
        sViewsWithIds.put(R.id.preloading, 12);
        // Slots 13 to 16 are the stop, pause, play and save buttons the sing screen wires.
        sViewsWithIds.put(R.id.btnStop, 13);
        sViewsWithIds.put(R.id.btnPause, 14);
        sViewsWithIds.put(R.id.btnPlay, 15);
        sViewsWithIds.put(R.id.btnSave, 16);
    }

    public long mDirtyFlags = -1L;
    /** The record button and its label under the names the sing screen uses. */
    public final ImageButton btnRecording;
    public final TextView txtProgress;
    public final View btnStop;
    public final View btnPause;
    public final View btnPlay;
    public final View btnSave;
    /**
     * progressCircle, progress, progressView and progressBar all hold slot 9, the same
     * CircleProgressBar. txtProgress, startText and startLabel all hold slot 11, so any of these
     * names reaches one view. btnRecording is slot 10, which is also handed to the superclass.
     */
    public final CircleProgressBar progressCircle;
    public final LottieAnimationView preloading;
    public final CircleProgressBar progress;
    public final TextView startText;
    public final TextView startLabel;
    public final CircleProgressBar progressView;
    public final CircleProgressBar progressBar;

    public RecordingControlsBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots cover indexes 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private RecordingControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 7, 1, 3, 10, 0, 5, 12, 9 and 11 in its own parameter
        // order. These casts throw ClassCastException if the layout's views have other types.
        super(bindingComponent, root, (LinearLayout) bindings[7], (LinearLayout) bindings[1],
                (LinearLayout) bindings[3], (ImageButton) bindings[10], (ConstraintLayout) bindings[0],
                (LinearLayout) bindings[5], (LottieAnimationView) bindings[12], (CircleProgressBar) bindings[9],
                (TextView) bindings[11]);
        this.controlsRoot.setTag(null);
        this.btnRecording = (ImageButton) bindings[10];
        this.txtProgress = (TextView) bindings[11];
        // Cast only to View, so the stop, pause, play and save ids may be any view class in the
        // layout.
        this.btnStop = (View) bindings[13];
        this.btnPause = (View) bindings[14];
        this.btnPlay = (View) bindings[15];
        this.btnSave = (View) bindings[16];
        this.progressCircle = (CircleProgressBar) bindings[9];
        this.preloading = (LottieAnimationView) bindings[12];
        this.progress = (CircleProgressBar) bindings[9];
        this.startText = (TextView) bindings[11];
        this.startLabel = (TextView) bindings[11];
        this.progressView = (CircleProgressBar) bindings[9];
        this.progressBar = (CircleProgressBar) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding sets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        if (30 == variableId) {
            // Any value that is not a DuetViewModel throws ClassCastException here; other ids
            // return false.
            DuetViewModel viewModel = (DuetViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
