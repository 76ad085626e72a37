/*
 * ViewPager adapter over two parallel lists that callers fill after construction: fragments gives
 * the pages and the count, and titles gives the tab label at the same index.
 */
package app.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments;
    public final ArrayList<CharSequence> titles;

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // A position with no matching title throws IndexOutOfBoundsException, because the count
        // follows fragments only.
        return this.titles.get(position);
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}
