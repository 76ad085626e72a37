/*
 * ViewPager that emulates endless paging. It exposes a large virtual page count and adds
 * midOffset, a multiple of itemCount near the middle, to every requested position. Callers pass
 * real item indexes, and a negative index falls back to midOffset, the first item. Two setters
 * detach pageChangeListener during the move, so the jump reports no page change.
 */
package app.pager;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import app.listener.PageChangeListener;

/**
 * инфинити
 * */
public class InfiniteViewPager extends ViewPager {
    public static final int ZERO_INDEX = 0;

    public final int itemCount;

    public int virtualCount;

    public int midOffset;
    public int currentIndex;
    public PageChangeListener pageChangeListener;

    public InfiniteViewPager(final Context context, final int itemCount, final PagerListener listener) {
        super(context);
        this.itemCount = itemCount;

        // With no items the pager gets no adapter, listener or offset, and virtualCount stays 0.
        if (itemCount == 0) return;

        // 1 for a single item; otherwise a large page count that emulates an endless pager
        this.virtualCount = itemCount == 1 ? 1 : 100000;
        this.setAdapter(new InfinitePagerAdapter(this));
        // For 3 items: 100000 / 3 = 33333, then / 2 = 16666, then times 3 = 49998. midOffset is
        // therefore divisible by itemCount, so midOffset + k lands on item k. It must be set
        // before the next line, because the overridden w adds it.
        this.midOffset = (100000 / itemCount / 2) * itemCount;
        // -1 is negative, so the override moves the pager to midOffset itself, the first item.
        this.w(ZERO_INDEX - 1, false);
        this.pageChangeListener = new PageChangeListener(this, 1);
        this.setOnPageChangeListener(this.pageChangeListener);
    }

    public final void setCurrentItemWithoutNotifying(int position) {
        this.setOnPageChangeListener(null);
        position = position >= 0 ? this.midOffset + position : this.midOffset;
        super.w(position, false);
        this.setOnPageChangeListener(this.pageChangeListener);
    }

    @Override
    public final void w(int position, boolean smoothScroll) {
        position = position >= 0 ? this.midOffset + position : this.midOffset;
        super.w(position, smoothScroll);
    }

    @Override
    public void setCurrentItem(int position) {
        position = position >= 0 ? this.midOffset + position : this.midOffset;
        super.setCurrentItem(position);
    }

    public void setCurrentItemAfterCancelListener(int position) {
        this.setOnPageChangeListener(null);
        position = position >= 0 ? this.midOffset + position : this.midOffset;
        super.setCurrentItem(position);
        this.setOnPageChangeListener(this.pageChangeListener);
    }
}
