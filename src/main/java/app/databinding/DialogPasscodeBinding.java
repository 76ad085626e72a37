package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.e_2;
import androidx.databinding.o_2;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.utils.OtpEditText;

/**
 * Binding with no expressions. l() ignores every source and b() only clears the flags, so the
 * single bit set by i() is the only work it ever has.
 */
public class DialogPasscodeBinding extends OtpBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.passcode, 1);
        sViewsWithIds.put(R.ViewIds.txtPasswordError, 2);
        sViewsWithIds.put(R.ViewIds.btnPasswordCancel, 3);
        sViewsWithIds.put(R.ViewIds.btnPasswordOk, 4);
    }
    public long mDirtyFlags = -1L;

    public DialogPasscodeBinding(e_2 bindingComponent, View root) {
        // 5 is the highest slot read, bindings[4], plus one. Slot 0 is the root LinearLayout and
        // slots 1 to 4 are found by id.
        this(bindingComponent, root, o_2.k(root, 5, null, sViewsWithIds));
    }

    private DialogPasscodeBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (OtpEditText) bindings[1]
                , (TextView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        r(root);
        i();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void i() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean s(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final void b() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
