/*
 * Checks under Robolectric that the app theme resolves the Material colorPrimary attribute to the
 * app's primary colour, then that FocalPointImageView scales a wide bitmap to cover its square
 * view and shifts it toward a horizontal focal point, within the image's edges.
 */
package com.fenmevik.karaoke.ui.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import androidx.core.content.ContextCompat;
import com.fenmevik.karaoke.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The harness: the app's theme and resources (linked with the libraries' by aapt) and a view of the app under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FocalPointImageViewTest {

    @Test
    public void cropsAroundTheFocalPointUnderTheAppTheme() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set on an already created plain activity, so only its attribute lookup is
        // tested, not inflated views.
        activity.setTheme(R.style.AppTheme);
        TypedValue primary = new TypedValue();
        activity.getTheme().resolveAttribute(com.google.android.material.R.attr.colorPrimary, primary, true);
        // With reference resolving on, data holds the final colour int, comparable with the colour
        // resource.
        assertEquals(ContextCompat.getColor(activity, R.color.app_primary), primary.data);

        FocalPointImageView view = new FocalPointImageView(activity);
        view.setFocalX(0.9f);
        // A 200×100 bitmap in a 100×100 view: height sets the scale to 1, leaving 100 px of width
        // to crop.
        view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);

        float[] m = new float[9];
        view.getImageMatrix().getValues(m);
        // Scaled to cover (200 wide), focal 0.9 wants -130, clamped to -100 so the right edge shows.
        assertEquals(1f, m[Matrix.MSCALE_X], 0.001f);
        // The translation is held between -100 (view width minus image width) and 0, so any focal
        // point far enough right ends at -100.
        assertEquals(-100f, m[Matrix.MTRANS_X], 0.001f);
        // The height fits exactly, so there is no vertical shift.
        assertEquals(0f, m[Matrix.MTRANS_Y], 0.001f);
    }
}
