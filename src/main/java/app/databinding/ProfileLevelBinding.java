/*
 * Binds a level progress screen to a RecordingViewModel. It watches the view model's listState
 * LiveData and takes the User it holds. From that user it shows the avatar, current and next level
 * labels, experience figures, a how-to-reach-the-next-level message and a progress bar. Dirty bits
 * are 0x1 for a listState change, 0x2 for a new view model and 0x4 for a full refresh. When any of
 * them is set, executeBindings recomputes and writes every view, and the flags are read and
 * written under a lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.profile.actions.RecordingViewModel;
import app.util.AppUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

public class ProfileLevelBinding extends ToolbarScreenBindingBase {

    /**
     * Slots 9 to 17 hold views found by id; slots 0 to 8 are views found by binding tag, slot 0
     * being the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.appBar, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.linearLayout6, 12);
        sViewsWithIds.put(R.id.levelBar, 13);
        sViewsWithIds.put(R.id.layoutConfiguration, 14);
        sViewsWithIds.put(R.id.currentExpLayout, 15);
        sViewsWithIds.put(R.id.nextExpLayout, 16);
        sViewsWithIds.put(R.id.ruleMessage, 17);
    }
    public final AppCompatImageView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView7;
    public final TextView mboundView8;

    public ProfileLevelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eighteen slots are filled by mapBindings; the private constructor passes some to the
        // base class and keeps slots 1, 2, 7 and 8 in its own fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private ProfileLevelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarLayout) bindings[10]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[14]
            , (RelativeLayout) bindings[13]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[16]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[4]
            , (Toolbar) bindings[11]
            );
        this.errorText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.countText.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Full refresh bit, inside the 0x7 mask, so the next bind rewrites all views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // 30 is the binding id of the view model variable
        if (30 == variableId) {
            // Bit 0x2 makes the next bind read listState from the new view model and move the slot
            // 0 registration to it.
            this.viewModel = (RecordingViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(30);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListState((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelListState(androidx.lifecycle.LiveData ViewModelListState, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordingViewModel viewModel = this.viewModel;
        User user = null;
        Integer nextLevelExps = null;
        String avatar = null;
        int exps = 0;
        int nextLevelExpsValue = 0;
        boolean hasNextLevel = false;
        String levelLabel = null;
        String nextLevelLabel = null;
        String expsText = null;
        String nextLevelExpsText = null;
        String nextLevelMessage = null;
        int progress = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                androidx.lifecycle.LiveData viewModelListState = null;
                if (viewModel != null) {
                    viewModelListState = viewModel.listState;
                }

                // Slot 0 routes later listState changes to onFieldChange with local id 0.
                updateLiveDataRegistration(0, viewModelListState);

                if (viewModelListState != null) {
                    user = (User) viewModelListState.getValue();
                }

                int level = 0;
                if (user != null) {
                    avatar = user.getAvatar();
                    nextLevelExps = user.getNextLevelExps();
                    level = user.getLevel();
                    exps = user.getExps();
                }

                // A null nextLevelExps, or no user at all, gives 0 here, which makes hasNextLevel
                // false. Example: with no user the level is 0, so the labels read "Lv.0" and
                // "Lv.1", both experience texts are "0", and the message gets 0 and 1.
                nextLevelExpsValue = safeUnbox(nextLevelExps);
                levelLabel = "Lv." + level;
                int nextLevel = level + 1;
                expsText = Integer.toString(exps);
                hasNextLevel = nextLevelExpsValue > 0;
                // Example: exps 150 and nextLevelExps 300 at level 4 give expsToNextLevel 150 and
                // nextLevel 5 for the message.
                int expsToNextLevel = nextLevelExpsValue - exps;
                nextLevelExpsText = Integer.toString(nextLevelExpsValue);
                nextLevelLabel = "Lv." + nextLevel;
            if(hasNextLevel) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }

                // The format string comes from a resource read through countText's resources,
                // filled with the experience still needed and the next level number.
                nextLevelMessage = String.format(countText.getResources().getString(R.string.msg_how_to_next_level),
                        Integer.valueOf(expsToNextLevel), Integer.valueOf(nextLevel));
        }
        // progress within the current level, in percent
        int levelProgress = 0;
        // Bit 0x10 is set above only when hasNextLevel is true, so this block runs only for a user
        // with a positive next-level threshold.
        if ((dirtyFlags & 0x10L) != 0) {
                int currentLevelExps = 0;
                if (user != null) {
                    currentLevelExps = user.getCurrentLevelExps();
                }
                // Percent of the way from the current level's threshold to the next; multiplying
                // before dividing keeps whole percents under integer division. Example: exps 150,
                // currentLevelExps 100 and nextLevelExps 300 give 50 * 100 / 200 = 25.
                levelProgress = (exps - currentLevelExps) * 100 / (nextLevelExpsValue - currentLevelExps);
        }
        if ((dirtyFlags & 0x7L) != 0 && hasNextLevel) {
            // Without a next level, progress stays 0.
            progress = levelProgress;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // errorText shows the next level label, while titleText and mboundView2 both show the
            // current level label.
            TextBindingAdapters.setText(this.errorText, nextLevelLabel);
            // The ic_avatar_default drawable is passed to loadImage along with the avatar URL.
            ViewBindings.loadImage(this.mboundView1, avatar, AppUtils.loadDrawable(this.mboundView1.getContext(), R.drawable.ic_avatar_default), null, true, false, true, 0, false, null);
            TextBindingAdapters.setText(this.mboundView2, levelLabel);
            TextBindingAdapters.setText(this.mboundView7, expsText);
            TextBindingAdapters.setText(this.mboundView8, nextLevelExpsText);
            TextBindingAdapters.setText(this.countText, nextLevelMessage);
            // Receives the percent computed above, or 0.
            this.progressBar.setProgress(progress);
            TextBindingAdapters.setText(this.titleText, levelLabel);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
