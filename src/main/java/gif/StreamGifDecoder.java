/*
 * Decodes a GIF stream by reading it whole into a byte array in 16 KB chunks, wrapping that in a
 * ByteBuffer and passing it to the given ByteBuffer decoder. handles accepts a stream only if the
 * DISABLE_ANIMATION option is false and the header parsers report a GIF. A read failure is logged,
 * and decode returns null instead of throwing.
 */
package gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;


public class StreamGifDecoder implements ResourceDecoder
{
    public final List parsers;
    public final ResourceDecoder byteBufferDecoder;
    public final ArrayPool bitmapPool;

    public StreamGifDecoder(List<ImageHeaderParser> list, ResourceDecoder decoder, ArrayPool pool)
    {
        parsers = list;
        byteBufferDecoder = decoder;
        bitmapPool = pool;
    }

	@Override
	public final Resource decode(Object source, int width, int height, Options options) throws IOException {
		InputStream stream = (InputStream)source;
		ByteArrayOutputStream output = new ByteArrayOutputStream(16384);

		Object result;
		byte[] data;
		readStream: {
			try {
				byte[] buffer = new byte[16384];

				while (true) {
					int read = stream.read(buffer);
					// read returns -1 at the end of the stream.
					if (read == -1) {
						output.flush();
						break;
					}

					output.write(buffer, 0, read);
				}
			} catch (IOException e) {
				// Level 5 is Log.WARN, which matches the Log.w call below.
				if (Log.isLoggable("StreamGifDecoder", 5)) {
					Log.w("StreamGifDecoder", "Error reading data from stream", e);
				}

				result = null;
				break readStream;
			}

			result = output.toByteArray();
		}

		data = (byte[])result;
		// A null here comes from a read failure, so no resource is produced.
		if (data == null) {
			return null;
		} else {
			ByteBuffer byteBuffer = ByteBuffer.wrap(data);
			return this.byteBufferDecoder.decode(byteBuffer, width, height, options);
		}
	}

	@Override
	public final boolean handles(Object source, Options options) throws IOException {
		InputStream stream = (InputStream)source;
		// The option check comes first, so turning animation off skips header parsing.
		return !(Boolean)options.get(GifOptions.DISABLE_ANIMATION) && ImageHeaderParserUtils.getType(this.parsers, stream, this.bitmapPool) == ImageHeaderParser.ImageType.GIF;
	}
}
