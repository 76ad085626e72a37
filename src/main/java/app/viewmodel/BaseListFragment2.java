package app.viewmodel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import java.util.List;

/**
 * A fragment that shows a ListViewModel's pages in a RecyclerView: it inflates the layout through
 * data binding, loads page 1 on first show, asks for the next page near the end of the list,
 * reloads on pull-to-refresh and shows the empty state when a load brings no rows.
 */
public abstract class BaseListFragment2<B extends ViewDataBinding, VM extends ListViewModel, T> extends Fragment {
    private B binding;

    public abstract VM getViewModel();

    public abstract int getLayoutId();

    public abstract RecyclerView getRecyclerView();

    public abstract BackgroundMessageView getStatusView();

    /** May return null for a list without pull-to-refresh. */
    public abstract SwipeRefreshLayout getRefreshLayout();

    public abstract BindingListAdapter getAdapter();

    public abstract void showEmptyState();

    /** The list's layout manager: a vertical list unless the screen returns another. */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /** The binding of the current view; only between onCreateView and onDestroyView. */
    public final B getBinding() {
        if (binding == null) {
            throw new IllegalStateException("The binding exists only while the fragment has a view");
        }
        return binding;
    }

    public final B binding() {
        return getBinding();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setVariable(30, getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VM viewModel = getViewModel();
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(createLayoutManager());
        }
        recyclerView.setAdapter(getAdapter());
        recyclerView.addOnScrollListener(new PageIncrementer(viewModel, 5));
        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(() -> viewModel.refresh());
            viewModel.isRefreshing.observe(getViewLifecycleOwner(), refreshing -> refreshLayout.setRefreshing(Boolean.TRUE.equals(refreshing)));
        }
        viewModel.items.observe(getViewLifecycleOwner(), items -> {
            getAdapter().submitList((List) items);
            if (items == null || items.isEmpty()) {
                showEmptyState();
            } else {
                getStatusView().setVisibility(View.GONE);
            }
        });
        if (viewModel.items.getValue() == null) {
            viewModel.loadFirstPage();
        }
    }

    @Override
    public void onDestroyView() {
        getRecyclerView().setAdapter(null);
        super.onDestroyView();
        binding = null;
    }

    /** Opens intent with the screen's slide transition. */
    public void openScreen(Intent intent) {
        startActivity(intent);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.overridePendingTransition(com.fenmevik.karaoke.R.anim.slide_from_right, com.fenmevik.karaoke.R.anim.slide_to_left);
        }
    }
}
