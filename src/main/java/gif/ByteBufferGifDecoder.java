package gif;

import decoder.GifDecoder;

import app.dispatch6.CachedResource;

import load.Options;
import load.ResourceDecoder;

import pool.BitmapPool;

import resource.BitmapResource;

public final class ByteBufferGifDecoder implements ResourceDecoder
{
    public final BitmapPool bitmapPool;

    public ByteBufferGifDecoder(BitmapPool bitmapPool)
    {
        this.bitmapPool = bitmapPool;
    }

	@Override
	public final CachedResource decode(Object source, int width, int height, Options options) {
		// Width, height and options are ignored. The result is the decoder's next frame, pooled in
		// bitmapPool.
		return BitmapResource.obtain(((GifDecoder)source).getNextFrame(), this.bitmapPool);
	}

	@Override
	public final boolean handles(Object source, Options options) {
		GifDecoder decoder = (GifDecoder)source;
		// Every source is accepted. The cast fails for anything that is not a GifDecoder.
		return true;
	}
}
