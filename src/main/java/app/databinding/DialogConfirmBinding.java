/*
 * Connects a dialog layout's root LinearLayout and its message, skip and OK TextViews to the view
 * fields inherited from the superclass. No bound expressions are involved: the views are looked up
 * once in the constructor, and the dirty-flag methods only record that a rebind was requested and
 * then clear that record.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

public class DialogConfirmBinding extends TripleLabelBinding  {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.message, 1);
        VIEW_INDEXES.put(R.id.btnSkip, 2);
        VIEW_INDEXES.put(R.id.btnOK, 3);
    }
    
    
    public long dirtyFlags = -1;
    
    public DialogConfirmBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 4-slot array; slot 0 holds the root LinearLayout, and slots 1-3 hold
        // the views that VIEW_INDEXES locates by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDEXES));
    }
    private DialogConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
          return (0 != this.dirtyFlags);
        }
    }
    @Override
    public final void invalidateAll() {
      synchronized(this) {
          this.dirtyFlags = 0x00000001L;
      }
      this.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    /**
     * Reports every variable id as handled but stores nothing, because executeBindings reads no
     * variable.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
