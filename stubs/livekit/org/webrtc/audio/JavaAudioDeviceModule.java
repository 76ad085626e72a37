// Stand-in for LiveKit-prefixed WebRTC audio (livekit.org.webrtc.audio): the Java audio device module; capture frames come from the app's buffer callback, not a microphone.
package livekit.org.webrtc.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    /** Supplies captured PCM in place of the microphone; returns the capture time in ns. */
    public interface AudioBufferCallback {
        long onBuffer(ByteBuffer buffer, int audioFormat, int channelCount, int sampleRate, int bytesRead, long captureTimeNs);
    }

    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(AudioSamples samples);
    }

    public static class AudioSamples {
        private final int audioFormat;
        private final int channelCount;
        private final int sampleRate;
        private final byte[] data;

        public AudioSamples(int audioFormat, int channelCount, int sampleRate, byte[] data) {
            this.audioFormat = audioFormat;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.data = data;
        }

        public int getAudioFormat() { return audioFormat; }

        public int getChannelCount() { return channelCount; }

        public int getSampleRate() { return sampleRate; }

        public byte[] getData() { return data; }
    }

    public static class Builder {
        private final Context context;
        /**
         * Sample rates are fixed at 48000 here, whereas WebRTC's builder defaults them to the rate
         * the device reports.
         */
        private int inputSampleRate = 48000;
        private int outputSampleRate = 48000;
        /**
         * These two default to true here, whereas WebRTC defaults each to whether the device
         * supports that hardware effect.
         */
        private boolean useHardwareAcousticEchoCanceler = true;
        private boolean useHardwareNoiseSuppressor = true;
        private boolean useStereoInput;
        private boolean useStereoOutput;
        private AudioAttributes audioAttributes;
        private AudioBufferCallback audioBufferCallback;
        private SamplesReadyCallback samplesReadyCallback;

        Builder(Context context) { this.context = context; }

        public Builder setSampleRate(int rate) {
            this.inputSampleRate = rate;
            this.outputSampleRate = rate;
            return this;
        }

        public Builder setInputSampleRate(int rate) { this.inputSampleRate = rate; return this; }

        public Builder setOutputSampleRate(int rate) { this.outputSampleRate = rate; return this; }

        public Builder setUseHardwareAcousticEchoCanceler(boolean use) { this.useHardwareAcousticEchoCanceler = use; return this; }

        public Builder setUseHardwareNoiseSuppressor(boolean use) { this.useHardwareNoiseSuppressor = use; return this; }

        public Builder setUseStereoInput(boolean use) { this.useStereoInput = use; return this; }

        public Builder setUseStereoOutput(boolean use) { this.useStereoOutput = use; return this; }

        public Builder setAudioAttributes(AudioAttributes attributes) { this.audioAttributes = attributes; return this; }

        public Builder setAudioBufferCallback(AudioBufferCallback callback) { this.audioBufferCallback = callback; return this; }

        public Builder setSamplesReadyCallback(SamplesReadyCallback callback) { this.samplesReadyCallback = callback; return this; }

        public JavaAudioDeviceModule createAudioDeviceModule() { return new JavaAudioDeviceModule(this); }
    }

    public static Builder builder(Context context) { return new Builder(context); }

    private final Builder config;
    private boolean microphoneMute;
    private boolean speakerMute;
    private boolean recording;
    private boolean released;

    private JavaAudioDeviceModule(Builder config) { this.config = config; }

    public int getInputSampleRate() { return config.inputSampleRate; }

    public int getInputChannels() { return config.useStereoInput ? 2 : 1; }

    public AudioAttributes getAudioAttributes() { return config.audioAttributes; }

    /**
     * This is always 0 here, whereas the real module returns a pointer to the native module it
     * creates.
     */
    @Override
    public long getNativeAudioDeviceModulePointer() { return 0L; }

    /** Starts the capture side ahead of the first published track. */
    public void prewarmRecording() {
        if (released) throw new IllegalStateException("audio device module released");
        recording = true;
    }

    public boolean isRecording() { return recording; }

    /**
     * Takes one 10 ms capture frame (16-bit PCM): filled by the buffer callback when set, silent
     * when the microphone is muted. Handed to the samples-ready callback as WebRTC does.
     */
    public ByteBuffer captureFrame() {
        // WebRTC reads AudioRecord on its own thread. Here each call builds one 10 ms frame, so
        // 48000 Hz stereo gives 48000/100*2*2 = 1920 bytes.
        int channels = getInputChannels();
        int bytes = config.inputSampleRate / 100 * channels * 2;
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
        if (!recording || released) return buffer;
        if (config.audioBufferCallback != null) {
            config.audioBufferCallback.onBuffer(buffer, AudioFormat.ENCODING_PCM_16BIT, channels, config.inputSampleRate, bytes, System.nanoTime());
        }
        if (microphoneMute) {
            buffer.clear();
            while (buffer.hasRemaining()) buffer.put((byte) 0);
        }
        buffer.rewind();
        if (config.samplesReadyCallback != null) {
            byte[] copy = new byte[bytes];
            buffer.duplicate().get(copy);
            config.samplesReadyCallback.onWebRtcAudioRecordSamplesReady(new AudioSamples(AudioFormat.ENCODING_PCM_16BIT, channels, config.inputSampleRate, copy));
        }
        return buffer;
    }

    /**
     * This only sets flags, whereas the real module also frees its native resources.
     */
    @Override
    public void release() {
        recording = false;
        released = true;
    }

    @Override
    public void setSpeakerMute(boolean mute) { this.speakerMute = mute; }

    public boolean isSpeakerMuted() { return speakerMute; }

    @Override
    public void setMicrophoneMute(boolean mute) { this.microphoneMute = mute; }

    public boolean setNoiseSuppressorEnabled(boolean enabled) { return config.useHardwareNoiseSuppressor && enabled; }
}
