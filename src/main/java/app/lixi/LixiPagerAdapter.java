/*
 * Supplies exactly two pages to a ViewPager2. Position 0 returns the diamond fragment and any
 * other position returns the gift fragment.
 */
package app.lixi;

import androidx.fragment.app.Fragment;

import app.envelope.LixiDiamondFragment;
import app.envelope.LixiGiftFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LixiPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
	/**
	 * Both fragments are created once, with the adapter, and the same instances are returned on
	 * every createFragment call.
	 */
	public final LixiDiamondFragment firstPage = new LixiDiamondFragment();
	public final LixiGiftFragment secondPage = new LixiGiftFragment();

	public LixiPagerAdapter(Fragment fragment) {
		super(fragment);
		Intrinsics.checkNotNullParameter(fragment, "fragment");
	}

	@Override
	public final int getItemCount() {
		return 2;
	}

	@Override
	public final Fragment createFragment(int position) {
		if (position == 0) {
			return firstPage;
		}
		return secondPage;
	}
}
