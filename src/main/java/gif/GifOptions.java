package gif;

import load.DecodeFormat;
import load.Option;

public abstract class GifOptions
{
	public static final Option DECODE_FORMAT = Option.create(DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
	/**
	 * When true, StreamGifDecoder.handles rejects the stream even if it is a GIF.
	 */
	public static final Option DISABLE_ANIMATION = Option.create(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
