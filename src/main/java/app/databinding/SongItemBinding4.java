/*
 * Locates seven views of a song row and hands them to LoadingBinding's constructor, but binds no
 * data. setVariable checks the types of ids 22 and 8 and keeps neither value, and executeBindings
 * only clears the dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Song;

public class SongItemBinding4 extends LoadingBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.stt, 1);
        sViewsWithIds.put(R.id.song_content, 2);
        sViewsWithIds.put(R.id.song_name, 3);
        sViewsWithIds.put(R.id.song_artist, 4);
        sViewsWithIds.put(R.id.layoutAction, 5);
        sViewsWithIds.put(R.id.playingIndicator, 6);
    }

    public SongItemBinding4(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the tagged RelativeLayout root, and slots 1 to 6 come from sViewsWithIds. Each
        // cast must match the parent's parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private SongItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (com.airbnb.lottie.LottieAnimationView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                );
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The rebind-all bit is 0x4 here, and nothing reads it, since executeBindings
                // clears the mask without testing any bit.
                mDirtyFlags = 0x4L;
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
        if (22 == variableId) {
            // A value that is not a Song throws ClassCastException, and otherwise the value is
            // dropped.
            Song song = (Song) variable;
            return true;
        }
        // For id 8, the Integer cast and the getClass call make a null value throw
        // NullPointerException and a non-Integer throw ClassCastException. A valid value is
        // discarded.
        if (8 == variableId) {
            ((Integer) variable).getClass();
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
