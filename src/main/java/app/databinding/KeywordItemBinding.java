/*
 * Shows a Keyword's name in keywordText. setVariable with id 22 stores the keyword and sets bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock,
 * calls getName, and pushes the text when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.TextBindingAdapters;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Keyword;

public class KeywordItemBinding extends KeywordBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // card_view and keyword_icon take slots 2 and 3 with no expression; slot 1 is the text
        // view and slot 0 is the LinearLayout root.
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.keyword_icon, 3);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public KeywordItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 4 covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private KeywordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
        (TextView) bindings[1]
        );
        this.keywordText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the text is set even before a keyword is supplied.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means full invalidation and bit 0x1 means a new keyword; mask 0x3 in
            // executeBindings accepts either.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            this.keyword = (Keyword) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        }
        else {
            // Any id other than 22 returns false and stores nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together keeps a setVariable that runs during a pass
            // from being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Keyword keyword = this.keyword;
        String keywordName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null keyword leaves keywordName null, so the text view is cleared.
            if(keyword != null) {
                // read keyword.name
                keywordName = keyword.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs both for a full rebind and for a keyword change, so the text never lags behind
            // the stored keyword.
            TextBindingAdapters.setText(this.keywordText, keywordName);
        }
    }
}
