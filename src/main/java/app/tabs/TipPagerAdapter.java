/*
 * Classic ViewPager adapter that inflates one tip_item page per array entry and passes the entry
 * to the tip_string TextView as a string resource id.
 */
package app.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenmevik.karaoke.R;

public class TipPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final Context context;
    public final int[] layouts;

    public TipPagerAdapter(Context context, int[] layouts) {
        this.context = context;
        this.layouts = layouts;
    }

    @Override
    public final void destroyItem(ViewGroup viewPager, int position, Object obj) {
        // The cast requires tip_item's root to be a LinearLayout; instantiateItem returns that
        // root, so the same view is removed here.
        viewPager.removeView((LinearLayout) obj);
    }

    @Override
    public final int getCount() {
        return this.layouts.length;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewPager, int position) {
        // Inflates without attaching so the view is added once below; the returned view is also
        // the page key that isViewFromObject compares.
        View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.tip_item, viewPager, false);
        ((TextView) viewInflate.findViewById(R.id.tip_string)).setText(this.layouts[position]);
        viewPager.addView(viewInflate);
        return viewInflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == ((LinearLayout) obj);
    }
}
