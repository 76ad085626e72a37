// Stand-in for RootEncoder (pedroSG94, not served): plain RTMP client classes that keep the connection state and count what they are handed; no media server, no network.
package com.pedro.encoder.audio;

import android.media.MediaCodec;

import app.media.codec.CodecOutputListener;

import com.pedro.encoder.MediaPacket;
import com.pedro.encoder.utils.Codec;

import java.nio.ByteBuffer;

/**
 * The audio encoder: once prepared and started it hands every frame it is given to its listener,
 * stamped relative to the start time. The stand-in does not encode; the frame bytes pass through.
 */
public final class Streamer {
    public final CodecOutputListener listener;
    public Codec.Mode codecMode = Codec.Mode.FIRST_COMPATIBLE_FOUND;
    public volatile boolean connected;
    public int bitRate;
    public int sampleRate;
    public boolean stereo;
    public long startTimestamp;
    public long framesHandled;

    public Streamer(CodecOutputListener listener) {
        this.listener = listener;
    }

    /** Keeps the settings; false when the bit rate or sample rate is not positive. */
    public boolean prepare(int bitRate, int sampleRate, boolean stereo) {
        if (bitRate <= 0 || sampleRate <= 0) {
            return false;
        }
        this.bitRate = bitRate;
        this.sampleRate = sampleRate;
        this.stereo = stereo;
        return true;
    }

    public void startAt(long startTimestamp) {
        this.startTimestamp = startTimestamp;
        this.connected = true;
    }

    /** Stops taking frames; reset also forgets the start time. */
    public void stop(boolean reset) {
        this.connected = false;
        if (reset) {
            this.startTimestamp = 0L;
        }
    }

    public void sendPacket(MediaPacket packet) {
        if (!connected) {
            return;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, packet.length, Math.max(0L, packet.timestamp - startTimestamp), 0);
        framesHandled++;
        listener.onOutputBuffer(ByteBuffer.wrap(packet.data, packet.offset, packet.length).slice(), info);
    }
}
