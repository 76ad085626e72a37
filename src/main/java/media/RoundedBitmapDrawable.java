/*
 * Draws a bitmap as a filled round-rectangle path whose paint carries a clamped BitmapShader, so
 * the picture shows only inside the corner shape set in radii. wrap turns other drawables into
 * instances of this class: it recurses into LayerDrawable layers and renders non-bitmap drawables
 * into a bitmap first. onBoundsChange maps the whole bitmap onto the assigned bounds through the
 * shader's local matrix. draw rebuilds the path from clipRect and radii on every call, and the
 * radii are divided once, on the first draw, by the canvas's horizontal scale.
 */
package media;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class RoundedBitmapDrawable extends Drawable {

	public final Bitmap bitmap;
	public final Paint paint;
	/**
	 * Both sizes come from the bitmap scaled to the display density and are reported as the
	 * intrinsic size.
	 */
	public final int width;
	public final int height;
	public final RectF clipRect = new RectF();
	/**
	 * bounds starts as the density-scaled size and is replaced by onBoundsChange; clipRect is the
	 * rectangle the path is built on.
	 */
	public final RectF bounds = new RectF();
	public final Path path = new Path();
	public final static int FLAGS = 0;
	/**
	 * Set by the first draw so the radii are divided only once; nothing in this class clears it,
	 * so later canvas scale changes are not reapplied.
	 */
	public boolean radiiScaled = false;
	/**
	 * Eight values, an x and y radius for each of the four corners as Path.addRoundRect expects;
	 * all zeros give square corners.
	 */
	public final float[] radii = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};

	public RoundedBitmapDrawable(Bitmap bitmap, Resources resources) {
		this.bitmap = bitmap;
		var bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		this.width = bitmap.getScaledWidth(resources.getDisplayMetrics());
		this.height = bitmap.getScaledHeight(resources.getDisplayMetrics());
		this.bounds.set(0f, 0f, this.width, this.height);
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setShader(bitmapShader);
	}

	/**
	 * Returns null for null and the same object for an instance of this class. A LayerDrawable
	 * comes back as the same object, with each layer replaced in place by its wrapped form.
	 * Anything else becomes a new instance over the drawable's bitmap, and when no bitmap can be
	 * made the input is returned unchanged.
	 */
	public static Drawable wrap(Drawable drawable, Resources resources) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof RoundedBitmapDrawable) {
			return (RoundedBitmapDrawable) drawable;
		}
		if (drawable instanceof LayerDrawable) {
			var layerDrawable = (LayerDrawable) drawable;
			int numberOfLayers = layerDrawable.getNumberOfLayers();
			for (int i = 0; i < numberOfLayers; i++) {
				Drawable drawable2 = layerDrawable.getDrawable(i);
				layerDrawable.setDrawable(i, wrap(drawable2, resources));
			}
			return layerDrawable;
		}
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			var bitmapDrawable = (BitmapDrawable) drawable;
			bitmap = bitmapDrawable.getBitmap();
		} else {
			// Other drawables are rendered into a bitmap of at least 2x2 pixels.
			int max = Math.max(drawable.getIntrinsicWidth(), 2);
			// Example: a drawable with intrinsic width -1 (no size) and height 40 is rendered into
			// a 2x40 bitmap.
			int max2 = Math.max(drawable.getIntrinsicHeight(), 2);
			try {
				bitmap = Bitmap.createBitmap(max, max2, Bitmap.Config.ARGB_8888);
				var canvas = new Canvas(bitmap);
				drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				drawable.draw(canvas);
			} catch (IllegalArgumentException e) {
				// createBitmap rejects bad sizes with IllegalArgumentException; leaving bitmap
				// null makes wrap return the original drawable.
				e.printStackTrace();
				bitmap = null;
			}
		}
		if (bitmap != null) {
			return new RoundedBitmapDrawable(bitmap, resources);
		}
		return drawable;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// On the first draw the radii are divided by the canvas scale.
		if (!this.radiiScaled) {
			float[] fArr = new float[9];
			canvas.getMatrix().getValues(fArr);
			for (int i = 0; i < this.radii.length; i++) {
				// Example: a radius of 20 on a canvas with x scale 2 becomes 10, so the corner
				// still spans 20 pixels on screen.
				this.radii[i] = this.radii[i] / fArr[0];
			}
			// Copies bounds in case onBoundsChange has not run yet, so the first draw uses the
			// density-scaled size.
			this.clipRect.set(this.bounds);
			this.radiiScaled = true;
		}
		this.path.reset();
		this.path.addRoundRect(this.clipRect, this.radii, Path.Direction.CW);
		canvas.drawPath(this.path, this.paint);
		canvas.restore();
	}

	@Override
	protected void onBoundsChange(Rect rect) {
		// The bitmap is stretched over the bounds the host assigns, and the rounded rectangle follows
		// them.
		this.bounds.set(rect);
		this.clipRect.set(this.bounds);
		Matrix matrix = new Matrix();
		// FILL stretches without keeping the aspect ratio: a 100x50 bitmap on 200x200 bounds
		// scales by 2 across and 4 down.
		matrix.setRectToRect(new RectF(0f, 0f, this.bitmap.getWidth(), this.bitmap.getHeight()), this.bounds, Matrix.ScaleToFit.FILL);
		this.paint.getShader().setLocalMatrix(matrix);
	}

	@Override
	public void setAlpha(int i) {
		this.paint.setAlpha(i);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		Bitmap bitmap = this.bitmap;
		// -1 and -3 are the PixelFormat codes for opaque and translucent; opaque is reported only
		// for a bitmap without alpha drawn at full paint alpha.
		if (bitmap != null && !bitmap.hasAlpha() && this.paint.getAlpha() >= 255) {
			return -1;
		}
		return -3;
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		this.paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public void setDither(boolean z) {
		this.paint.setDither(z);
		invalidateSelf();
	}

	@Override
	public void setFilterBitmap(boolean z) {
		this.paint.setFilterBitmap(z);
		invalidateSelf();
	}

	@Override
	public int getIntrinsicHeight() {
		return this.height;
	}

	@Override
	public int getIntrinsicWidth() {
		return this.width;
	}
}
