// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow): a ViewPager of Glide-loaded images that pages on a timer.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.constants.ActionTypes;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.interfaces.TouchListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends FrameLayout {
    private final ViewPager viewPager;
    private final List<SlideModel> slides = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private TouchListener touchListener;
    private long period;
    private final Runnable advance = new Runnable() {
        @Override public void run() {
            if (slides.isEmpty()) return;
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % slides.size(), true);
            postDelayed(this, period);
        }
    };

    public ImageSlider(Context context) { this(context, null); }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return slides.size(); }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                SlideModel slide = slides.get(position);
                // Only the image is shown here and the slide's title is never drawn, unlike the
                // library, which shows each slide's title over its image.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(slide.scaleType == ScaleTypes.CENTER_INSIDE ? ImageView.ScaleType.CENTER_INSIDE
                        : slide.scaleType == ScaleTypes.FIT ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
                image.setOnClickListener(v -> { if (itemClickListener != null) itemClickListener.onItemSelected(position); });
                Glide.with(image).load(slide.imageUrl).into(image);
                container.addView(image);
                return image;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        viewPager.setOnTouchListener((v, event) -> {
            if (touchListener != null) {
                int action = event.getActionMasked();
                touchListener.onTouched(action == MotionEvent.ACTION_DOWN ? ActionTypes.DOWN : action == MotionEvent.ACTION_MOVE ? ActionTypes.MOVE : ActionTypes.UP);
            }
            return false;
        });
    }

    /** Shows the slides with one scale type and starts paging every second. */
    public void setImageList(List<SlideModel> imageList, ScaleTypes scaleType) {
        slides.clear();
        for (SlideModel slide : imageList) { slide.scaleType = scaleType; slides.add(slide); }
        viewPager.getAdapter().notifyDataSetChanged();
        startSliding(1000L);
    }

    public void setItemClickListener(ItemClickListener listener) { itemClickListener = listener; }
    public void setTouchListener(TouchListener listener) { touchListener = listener; }

    public void startSliding(long changeablePeriod) {
        removeCallbacks(advance);
        period = changeablePeriod;
        postDelayed(advance, period);
    }

    public void stopSliding() { removeCallbacks(advance); }
}
