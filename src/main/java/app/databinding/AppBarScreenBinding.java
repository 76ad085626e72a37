/*
 * Binds a list screen with an app bar to a ListViewModel presenter: it shows or hides two progress
 * bars from the presenter's showLoading and showLoadingMore LiveData, applies its listDecoration
 * to the RecyclerView and drives the SwipeRefreshLayout from showRefreshing. setVariable,
 * onFieldChange and invalidateAll only set bits in mDirtyFlags under the object's lock and ask for
 * a rebind. executeBindings later takes and clears those bits, then updates only the views whose
 * bits are set. The views are located once in the public constructor and passed up to
 * AppBarListBinding5.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

public class AppBarScreenBinding extends AppBarListBinding5 {

    /**
     * Maps layout view ids to slots 5–9 of the array that mapBindings fills. The private
     * constructor reads those same indices, so the two must change together.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbarLine, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.statusView, 9);
    }

    /** The message view under its layout id's name. */
    public final BackgroundMessageView statusView;

    public AppBarScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the five id-mapped ones above plus slots 0–4. The private constructor treats
        // slots 0–4 as the root LinearLayout, the SwipeRefreshLayout, the RecyclerView and two
        // ProgressBars.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Views are mapped once and then handed to the base class.
    private AppBarScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[5]
            , (ProgressBar) bindings[3]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            , (BackgroundMessageView) bindings[9]
            , (Toolbar) bindings[6]
            , (View) bindings[7]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // The four views that executeBindings updates get their tags cleared here, like the root
        // above. setRootTag then ties the root view to this binding.
        this.progressBar.setTag(null);
        this.loadingBar.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        // statusView is a second name for the messageView field the base class received from slot
        // 9, not a separate view.
        this.statusView = this.messageView;
        setRootTag(root);
        // Replaces the all-ones starting value with only the invalidate-all bit. Every mask in
        // executeBindings includes that bit, so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including flags executeBindings has not yet consumed.
            // The read shares the lock with every writer of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is part of masks 0x19, 0x1a, 0x1c and 0x18, so
                // this bit alone makes every branch of executeBindings run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is recognized. It is stored as presenter and sets flag 3 (0x8),
        // which is also in every mask, so all views are re-read from the new presenter. Any other
        // id returns false and changes nothing.
        if (30 == variableId) {
            this.presenter = (ListViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 stands for a change of the whole LiveData value
        switch (localFieldId) {
            // Local ids 0, 1 and 2 are the registration slots used for showLoading,
            // showLoadingMore and showRefreshing in executeBindings, and each sets its matching
            // flag 0x1, 0x2 or 0x4. Returning true makes the base class schedule a rebind. Any
            // other local id, or a non-zero fieldId, returns false.
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                        }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                        }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                        }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the shared flags under the lock. A change that arrives while
            // this pass runs then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int presenterShowLoadingBindingToInt = 0;
        java.lang.Boolean presenterShowLoadingMoreJavaLangObjectNull = null;
        int presenterShowLoadingMoreBindingToInt = 0;
        PageIncrementer presenterListDecoration = null;
        androidx.lifecycle.LiveData presenterShowLoadingMore = null;
        androidx.lifecycle.LiveData presenterShowLoading = null;
        java.lang.Boolean presenterShowLoadingJavaLangObjectNull = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterShowLoadingMore = false;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxPresenterShowRefreshing1 = null;
        androidx.lifecycle.LiveData presenterShowRefreshing = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterShowLoading = false;
        ListViewModel presenter = this.presenter;

        // 0x19 covers showLoading (0x1), presenter (0x8) and invalidate-all (0x10). With a null
        // presenter or a null value, safeUnbox yields false and the progress bar becomes GONE.
        if ((dirtyFlags & 0x19L) != 0) {



                if (presenter != null) {
                    // read presenter.showLoading
                    presenterShowLoading = presenter.showLoading;
                }
                // Registering under local id 0 routes changes of this LiveData back to
                // onFieldChange. Passing null, as when there is no presenter, drops the earlier
                // registration.
                updateLiveDataRegistration(0, presenterShowLoading);


                if (presenterShowLoading != null) {
                    // read presenter.showLoading.getValue()
                    presenterShowLoadingJavaLangObjectNull = (java.lang.Boolean) presenterShowLoading.getValue();
                }


                // read safeUnbox(presenter.showLoading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxPresenterShowLoading = safeUnbox(presenterShowLoadingJavaLangObjectNull);
            if((dirtyFlags & 0x19L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPresenterShowLoading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // showLoading ? View.VISIBLE : View.GONE
                presenterShowLoadingBindingToInt = (androidxDatabindingViewDataBindingSafeUnboxPresenterShowLoading) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // listDecoration is read as a plain field and is not observed. Only a new presenter or
        // invalidateAll (mask 0x18) re-applies it.
        if ((dirtyFlags & 0x18L) != 0) {



                if (presenter != null) {
                    // read presenter.listDecoration
                    presenterListDecoration = presenter.listDecoration;
                }
        }
        // Example: a showLoadingMore update sets only 0x2. 0x2 & 0x1a is non-zero, while 0x2 &
        // 0x19, 0x18 and 0x1c are all zero, so only loadingBar's visibility is recomputed.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (presenter != null) {
                    // read presenter.showLoadingMore
                    presenterShowLoadingMore = presenter.showLoadingMore;
                }
                updateLiveDataRegistration(1, presenterShowLoadingMore);


                if (presenterShowLoadingMore != null) {
                    // read presenter.showLoadingMore.getValue()
                    presenterShowLoadingMoreJavaLangObjectNull = (java.lang.Boolean) presenterShowLoadingMore.getValue();
                }


                // read safeUnbox(presenter.showLoadingMore.getValue())
                androidxDatabindingViewDataBindingSafeUnboxPresenterShowLoadingMore = safeUnbox(presenterShowLoadingMoreJavaLangObjectNull);
            if((dirtyFlags & 0x1aL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPresenterShowLoadingMore) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // showLoadingMore ? View.VISIBLE : View.GONE
                presenterShowLoadingMoreBindingToInt = (androidxDatabindingViewDataBindingSafeUnboxPresenterShowLoadingMore) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Unlike the two loading flags, this value stays boxed. bindRefreshing may therefore
        // receive null when the presenter, the LiveData or its value is null.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (presenter != null) {
                    // read presenter.showRefreshing
                    presenterShowRefreshing = presenter.showRefreshing;
                }
                updateLiveDataRegistration(2, presenterShowRefreshing);


                if (presenterShowRefreshing != null) {
                    // read presenter.showRefreshing.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxPresenterShowRefreshing1 = (java.lang.Boolean) presenterShowRefreshing.getValue();
                }
        }
        // Views are written only after every value is computed. Each write is gated by the same
        // mask that gated that value's computation.
        if ((dirtyFlags & 0x19L) != 0) {

            this.progressBar.setVisibility(presenterShowLoadingBindingToInt);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.loadingBar.setVisibility(presenterShowLoadingMoreBindingToInt);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindings.bindDecoration(this.recyclerView, presenterListDecoration);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewBindings.bindRefreshing(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxPresenterShowRefreshing1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.showLoading
        flag 1 (0x2L): presenter.showLoadingMore
        flag 2 (0x4L): presenter.showRefreshing
        flag 3 (0x8L): presenter
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): presenter.showLoading.getValue() is false
        flag 6 (0x40L): presenter.showLoading.getValue() is true
        flag 7 (0x80L): presenter.showLoadingMore.getValue() is false
        flag 8 (0x100L): presenter.showLoadingMore.getValue() is true
    flag mapping end*/
}
