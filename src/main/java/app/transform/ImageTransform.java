/*
 * Draws the input through a bitmap shader into a pooled bitmap of the same size, clipped to a
 * rounded rectangle. Only the corners that cornerType selects are rounded. The margin insets the
 * rectangle on every side, and pixels outside the path are not drawn. Equality, hash and disk
 * cache key all cover the same three fields.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Glide transformation that rounds only the corners a CornerType names (radius in px, inset by margin). */
public final class ImageTransform extends BitmapTransformation {

    /** Which corners are rounded. */
    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public ImageTransform(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        // A null type becomes ALL, so cornerType is never null where hashCode calls ordinal().
        this.cornerType = cornerType != null ? cornerType : CornerType.ALL;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the input's size, whatever outWidth and outHeight ask for.
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // Alpha is needed so the cut-away corners and margin can be transparent.
        out.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP places the bitmap at its own coordinates, so the path shows the original pixels
        // where they already were.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = radius;
        // A corner is rounded for its own type, either side it lies on, or ALL. Example: TOP
        // rounds top-left and top-right, and LEFT rounds top-left and bottom-left.
        boolean tl = has(CornerType.TOP_LEFT, CornerType.TOP, CornerType.LEFT), tr = has(CornerType.TOP_RIGHT, CornerType.TOP, CornerType.RIGHT);
        boolean bl = has(CornerType.BOTTOM_LEFT, CornerType.BOTTOM, CornerType.LEFT), br = has(CornerType.BOTTOM_RIGHT, CornerType.BOTTOM, CornerType.RIGHT);
        // Path.addRoundRect takes x and y radii pairs in the order top-left, top-right,
        // bottom-right, bottom-left. Example: RIGHT gives {0, 0, r, r, r, r, 0, 0}.
        float[] radii = {tl ? r : 0, tl ? r : 0, tr ? r : 0, tr ? r : 0, br ? r : 0, br ? r : 0, bl ? r : 0, bl ? r : 0};
        Path path = new Path();
        // Example: a width of 100 with a margin of 5 spans x from 5 to 95.
        path.addRoundRect(new RectF(margin, margin, w - margin, h - margin), radii, Path.Direction.CW);
        new Canvas(out).drawPath(path, paint);
        return out;
    }

    private boolean has(CornerType single, CornerType side1, CornerType side2) {
        return cornerType == CornerType.ALL || cornerType == single || cornerType == side1 || cornerType == side2;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransform && ((ImageTransform) o).radius == radius && ((ImageTransform) o).margin == margin
                && ((ImageTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // The ordinal is safe here because the constructor never stores null.
        return (31 * radius + margin) * 31 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("app.transform.ImageTransform" + radius + "," + margin + "," + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
