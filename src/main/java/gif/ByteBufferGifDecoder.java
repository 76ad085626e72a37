/*
 * A Glide ResourceDecoder that takes the next frame from a GifDecoder source and wraps it in a
 * BitmapResource tied to the given pool. The width, height and options arguments are not used.
 */
package gif;

import com.bumptech.glide.gifdecoder.GifDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class ByteBufferGifDecoder implements ResourceDecoder
{
    public final BitmapPool bitmapPool;

    public ByteBufferGifDecoder(BitmapPool bitmapPool)
    {
        this.bitmapPool = bitmapPool;
    }

	@Override
	public final Resource decode(Object source, int width, int height, Options options) {
		// BitmapResource.obtain returns null when getNextFrame yields no bitmap, so a missing
		// frame gives no resource.
		return BitmapResource.obtain(((GifDecoder)source).getNextFrame(), this.bitmapPool);
	}

	@Override
	public final boolean handles(Object source, Options options) {
		GifDecoder decoder = (GifDecoder)source;
		return true;
	}
}
