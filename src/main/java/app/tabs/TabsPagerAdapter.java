package app.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

public final class TabsPagerAdapter extends BaseTabAdapter {

    /**
     * Changes to this list must be reported to the adapter, or item counts and fragments go out of
     * step.
     */
    public final List<TabData> tabs;

    @Override
    public final Fragment createFragment(int position) {
        TabData tabData = this.tabs.get(position);
        return (Fragment) tabData.fragment.invoke(tabData.arguments);
    }

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }

    public TabsPagerAdapter(List<TabData> tabs, FragmentActivity activity) {
        super(activity);
        this.tabs = tabs;
    }

    /** Pages hosted by [fragment] (its own fragment manager), so they go when it goes, as a sheet's pages must. */
    public TabsPagerAdapter(List<TabData> tabs, Fragment fragment) {
        super(fragment);
        this.tabs = tabs;
    }
}
