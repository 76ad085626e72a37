/*
 * ViewPager2 adapter base that keeps the hosting activity so page fragments can be looked up in
 * its support fragment manager.
 */
package app.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class BaseTabAdapter extends FragmentStateAdapter {

    public final FragmentActivity activity;

    /**
     * Looks up the tag "f" plus position, the tag FragmentStateAdapter gives its pages while item
     * ids equal positions; returns null if that page is not currently added.
     */
    public final Fragment findFragment(int position) {
        return this.activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /**
     * Lists every fragment in the activity's manager, including ones this adapter did not create.
     */
    public final List<Fragment> getFragments2() {
        List<Fragment> fragments = this.activity.getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        return fragments;
    }

    public BaseTabAdapter(FragmentActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /** Pages in the fragment's own manager; findFragment and getFragments2 still look in the activity's. */
    public BaseTabAdapter(Fragment fragment) {
        super(fragment);
        this.activity = fragment.requireActivity();
    }
}
