/*
 * ViewPager adapter that builds one RecyclerView per page. An optional leading page, present when
 * the callbacks report no header, uses PageAdapterA; every following page shows one filter of the
 * SourceList through PageAdapterB. c() sets pageOffset and returns the page count, and f() uses
 * that offset to map positions to filters, so c() must have run before f() for the mapping to be
 * current. Created views are tracked in pageViews and removed again by a().
 */
package pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.firebase.ml.BundleSink;

import app.model2.NamedList;
import app.model2.SourceList;

import pages.PageCallbacks;
import pages.PageItem;
import pages.PageSource;
import pages.PageSpec;
import pages.PageState;

import e4.a_2;

import views.PagerRecyclerView;

import java.util.ArrayList;

import pools.SharedPool;

public class RecyclerPagerAdapter extends a_2 {
    public final SharedPool sharedPool;
    public final RecyclerView.i_2 itemDecoration;
    /**
     * Holds each page RecyclerView currently attached: f adds one per page and a removes it.
     */
    public final ArrayList pageViews;
    public final PageSource source;
    public final PageCallbacks callbacks;
    /**
     * 1 while the extra leading page exists, otherwise 0; only c() writes it.
     */
    public int pageOffset = 0;

    public RecyclerPagerAdapter(SharedPool sharedPool, RecyclerView.i_2 itemDecoration, PageSource source, PageCallbacks callbacks) {
        this.sharedPool = sharedPool;
        this.itemDecoration = itemDecoration;
        this.pageViews = new ArrayList();
        this.source = source;
        this.callbacks = callbacks;
    }

    @Override
    public final void a(ViewPager container, Object object) {
        container.removeView((View) object);
        // Removing from both the container and pageViews keeps the list in step with the views
        // actually attached.
        this.pageViews.remove(object);
    }

    @Override
    public final int c() {
        // An extra first page is added when the state check reports false.
        if (!((PageState) this.callbacks).hasHeader()) {
            this.pageOffset = 1;
        } else {
            this.pageOffset = 0;
        }
        // Example: with three filters and no header the count is 1 + 3 = 4; with a header it is 0
        // + 3 = 3.
        return this.pageOffset + ((SourceList) this.source).filters.length;
    }

    @Override
    public final int d(Object object) {
        return -2;
    }

    @Override
    public final Object f(ViewPager container, int position) {
        PageSource pageSource = this.source;
        RecyclerView recyclerView = new PagerRecyclerView(container.getContext());
        container.addView(recyclerView);
        // Position 0 gets the leading page only while pageOffset is 1; other positions are shifted
        // down by pageOffset, so with offset 1 position 3 reads filters[2].
        if (position == 0 && this.pageOffset == 1) {
            PageCallbacks pageCallbacks = this.callbacks;
            // Each page gets its own fresh BundleSink rather than sharing one across pages.
            BundleSink bundleSink = new BundleSink(10);
            recyclerView.setAdapter(new PageAdapterA(pageCallbacks, this.sharedPool, bundleSink));
        } else {
            SourceList sourceList = (SourceList) pageSource;
            PageItem pageItem = sourceList.filters[position - this.pageOffset];
            PageSpec[] pageSpecArr = ((NamedList) pageItem).items;
            SharedPool pool = this.sharedPool;
            BundleSink bundleSink2 = new BundleSink(10);
            PageAdapterB pageAdapterB = new PageAdapterB(pageItem, pageSpecArr, pool, bundleSink2, null);
            recyclerView.setAdapter(pageAdapterB);
        }
        this.pageViews.add(recyclerView);
        // The item decoration is optional; when present, every new page's RecyclerView receives it
        // through k.
        if (this.itemDecoration != null) {
            recyclerView.k(this.itemDecoration);
        }

        return recyclerView;
    }

    @Override
    public final boolean g(View view, Object object) {
        // The page object is the RecyclerView itself, so identity comparison matches a view to its
        // page.
        return view == object;
    }
}
