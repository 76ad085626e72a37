/*
 * Binds a refreshable, paged list screen to a ListViewModel. It shows or hides a loading bar and a
 * paging bar, drives the swipe-refresh spinner, and hands the model's page incrementer to the
 * RecyclerView. Setting the model, or a change in any of its three watched LiveData values, sets a
 * bit in dirtyFlags and leads to a rebind. executeBindings then takes and clears those bits under
 * the lock and updates only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import app.binding.view.ViewBindings;
import app.viewmodel.ListViewModel;
import app.viewmodel.PageIncrementer;

public class ListScreenBinding6  extends RefreshListToolbarBinding {

    /**
     * Maps the ids of the app bar, toolbar and status view, which carry no binding tag, to slots
     * 5, 6 and 7 of the bindings array.
     */
    public static final SparseIntArray viewsWithIds;
    // 1, 2, 4: loading, paging and refresh state changed; 8: view model set; 16: full rebind
    public long dirtyFlags = -1L;

    public ListScreenBinding6(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an eight-slot array: tagged views go to the index in their tag, and
        // the id-mapped views go to the slots from viewsWithIds; slot 0 holds the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    private ListScreenBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout)bindings[5], (ConstraintLayout)bindings[0], (ProgressBar)bindings[3], (ProgressBar)bindings[4], (RecyclerView)bindings[2], (SwipeRefreshLayout)bindings[1], (BackgroundMessageView)bindings[7], (Toolbar)bindings[6]);
        this.contentLayout.setTag((Object)null);
        this.loadingProgress.setTag((Object)null);
        this.pagingProgress.setTag((Object)null);
        this.recyclerView.setTag((Object)null);
        this.refreshLayout.setTag((Object)null);
        this.setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings writes every view even before a
        // view model is set.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and zeroing the flags in one locked step means a change flagged after this
            // point is kept for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }

        ListViewModel viewModel = this.viewModel;
        int pagingVisibility = 0;
        Boolean refreshing = null;
        PageIncrementer pagingIncrementer;
        int loadingVisibility;
        // Mask 31 covers all five input bits. Masks 24, 25, 26 and 28 each join the view-model and
        // full-rebind bits (8 and 16) with one LiveData bit, so a new model or invalidateAll
        // refreshes every view, while one LiveData change refreshes only its own view.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 24L) != 0L && viewModel != null) {
                pagingIncrementer = viewModel.pageIncrementer;
            } else {
                pagingIncrementer = null;
            }

            if ((dirtyFlags & 25L) != 0L) {
                LiveData loadingState;
                if (viewModel != null) {
                    loadingState = viewModel.loadingState;
                } else {
                    loadingState = null;
                }

                // Points observer slot 0 at the current model's LiveData, dropping the previous
                // source; with null the slot ends up with no source.
                this.updateLiveDataRegistration(0, loadingState);
                // safeUnbox turns a missing model, LiveData or value into false. For example,
                // getValue() returning null gives loadingVisibility 8 (GONE), and true gives 0
                // (VISIBLE).
                boolean loadingVisible = safeUnbox(loadingState != null ? (Boolean)loadingState.getValue() : null);
                if ((dirtyFlags & 25L) != 0L) {
                    if (loadingVisible) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                loadingVisibility = loadingVisible ? 0 : 8;
            } else {
                loadingVisibility = 0;
            }

            if ((dirtyFlags & 26L) != 0L) {
                LiveData pagingState;
                if (viewModel != null) {
                    pagingState = viewModel.pagingState;
                } else {
                    pagingState = null;
                }

                this.updateLiveDataRegistration(1, pagingState);
                boolean pagingVisible = safeUnbox(pagingState != null ? (Boolean)pagingState.getValue() : null);
                if ((dirtyFlags & 26L) != 0L) {
                    if (pagingVisible) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }

                // pagingVisibility starts at 0 (VISIBLE) and becomes 8 only when the paging flag
                // is false or missing.
                if (!pagingVisible) {
                    pagingVisibility = 8;
                }
            }

            if ((dirtyFlags & 28L) != 0L) {
                LiveData refreshState;
                if (viewModel != null) {
                    refreshState = viewModel.refreshState;
                } else {
                    refreshState = null;
                }

                this.updateLiveDataRegistration(2, refreshState);
                // refreshing stays null when there is no model or LiveData, and bindRefreshing
                // receives that null as it is.
                if (refreshState != null) {
                    refreshing = (Boolean)refreshState.getValue();
                }
            }
        } else {
            loadingVisibility = 0;
            pagingIncrementer = null;
        }

        if ((dirtyFlags & 25L) != 0L) {
            this.loadingProgress.setVisibility(loadingVisibility);
        }

        if ((dirtyFlags & 26L) != 0L) {
            this.pagingProgress.setVisibility(pagingVisibility);
        }

        if ((dirtyFlags & 24L) != 0L) {
            // The incrementer is a plain field of the model and is not observed, so it is rebound
            // only when the view-model or full-rebind bit is set.
            ViewBindings.bindDecoration(this.recyclerView, pagingIncrementer);
        }

        if ((dirtyFlags & 28L) != 0L) {
            ViewBindings.bindRefreshing(this.refreshLayout, refreshing);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 30 is the view model; any other id returns false, so the caller knows
        // this binding did not take it.
        if (30 == variableId) {
            this.viewModel = (ListViewModel)variable;
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }

            this.notifyPropertyChanged(30);
            this.requestRebind();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelLoadingState((LiveData)object, fieldId);
            case 1:
                return this.onChangeViewModelPagingState((LiveData)object, fieldId);
            case 2:
                return this.onChangeViewModelRefreshState((LiveData)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLoadingState(LiveData ViewModelLoadingState, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. Returning true lets the caller request
        // a rebind, and the bit set here selects the loading update in that pass.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelPagingState(LiveData ViewModelPagingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelRefreshState(LiveData ViewModelRefreshState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appBar, 5);
        viewsWithIds.put(R.id.toolbar, 6);
        viewsWithIds.put(R.id.statusView, 7);
    }
}
