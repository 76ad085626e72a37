/*
 * Attaches the web view screen layout to its AppBarToolbarBinding2 base: the app bar, progress
 * bar, toolbar and divider line go to the base, while the WebView and its container are looked up
 * but not kept. The dirty flag set by invalidateAll is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;

/**
 * Data binding for the web view screen. Holds references to the
 * app bar, progress bar, toolbar and toolbar divider views and exposes no
 * bindable variables, so bindings and variable updates are no-ops.
 */
public class WebViewBinding extends AppBarToolbarBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root ConstraintLayout; these six ids fill slots 1 to 6.
        sViewsWithIds.put(R.id.webViewLayout, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolbarLine, 6);
    }

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go to the base in the order 4, 3, 5, 6; the divider is cast only to View, so
        // any view type for toolbarLine is accepted.
        super(bindingComponent, root, (AppBarLayout) bindings[4], (ProgressBar) bindings[3],
                (Toolbar) bindings[5], (View) bindings[6]);
        // The base class keeps no reference to these views; they are only type-checked.
        WebView webView = (WebView) bindings[2];
        RelativeLayout webViewLayout = (RelativeLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view once the root's tag has been cleared;
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
