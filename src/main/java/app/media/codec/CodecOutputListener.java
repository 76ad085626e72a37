/*
 * Receives a MediaCodec's output format changes and each output buffer with its BufferInfo.
 */
package app.media.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface CodecOutputListener {
    void onFormatChanged(MediaFormat format);

    void onOutputBuffer(ByteBuffer data, MediaCodec.BufferInfo info);
}
