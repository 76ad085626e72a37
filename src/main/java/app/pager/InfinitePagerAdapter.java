/*
 * Pager adapter for InfiniteViewPager. It reports the owner's virtual page count and maps each
 * virtual position back onto a real item index by modulo.
 */
package app.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import e4.a_2;

/**
 * Инфинити
 * */
public final class InfinitePagerAdapter extends a_2 {
    public final InfiniteViewPager owner;

    public InfinitePagerAdapter(InfiniteViewPager owner) {
        this.owner = owner;
    }

    @Override
    public final void a(ViewPager container, Object object) {
        // Removes the page object from the container, which requires that object to be the page's
        // View.
        container.removeView((View) object);
    }

    @Override
    public final int c() {
        return this.owner.virtualCount;
    }

    @Override
    public final Object f(ViewPager container, int position) {
        int zeroIndex = InfiniteViewPager.ZERO_INDEX;
        // With three items, virtual position 49999 gives 49999 % 3 = 1, the second item.
        int itemPosition = position % this.owner.itemCount;
        // item views are not created by this adapter
        throw null;
    }

    @Override
    public final boolean g(View view, Object object) {
        // A page is matched to its view by equality, which fits pages being the views themselves.
        return view.equals(object);
    }
}
