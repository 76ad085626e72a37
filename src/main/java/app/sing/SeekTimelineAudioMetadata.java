/*
 * Immutable value describing one audio file: its name, whether it exists, its size, and optional
 * codec, sample rate, channel, format, duration and bitrate details. Only fileName is required;
 * every other object field may be null. equals, hashCode and toString all treat the ten fields
 * together as the value's identity.
 */
package app.sing;


import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SeekTimelineAudioMetadata {
    /**
     * Required; the constructor throws if it is null.
     */
    public final String fileName;
    public final boolean exists;
    public final long sizeBytes;
    public final String codec;
    /**
     * This and the later boxed fields may be null; equals compares them with null-safe equality.
     */
    public final Integer sampleRate;
    public final Integer channels;
    public final String channelLayout;
    public final String sampleFormat;
    public final Double durationSeconds;
    public final Long bitrate;

    /**
     * Checks only fileName; all other values are stored as given.
     */
    public SeekTimelineAudioMetadata(String fileName, boolean exists, long sizeBytes,
                                     String codec, Integer sampleRate, Integer channels,
                                     String channelLayout, String sampleFormat,
                                     Double durationSeconds, Long bitrate) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.fileName = fileName;
        this.exists = exists;
        this.sizeBytes = sizeBytes;
        this.codec = codec;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.channelLayout = channelLayout;
        this.sampleFormat = sampleFormat;
        this.durationSeconds = durationSeconds;
        this.bitrate = bitrate;
    }

    /**
     * Compares the fields in declaration order and stops at the first difference; two instances
     * with the same values, including matching nulls, are equal.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SeekTimelineAudioMetadata)) {
            return false;
        } else {
            SeekTimelineAudioMetadata that = (SeekTimelineAudioMetadata) other;
            if (!Intrinsics.areEqual(this.fileName, that.fileName)) {
                return false;
            } else if (this.exists != that.exists) {
                return false;
            } else if (this.sizeBytes != that.sizeBytes) {
                return false;
            } else if (!Intrinsics.areEqual(this.codec, that.codec)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sampleRate, that.sampleRate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.channels, that.channels)) {
                return false;
            } else if (!Intrinsics.areEqual(this.channelLayout, that.channelLayout)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sampleFormat, that.sampleFormat)) {
                return false;
            } else if (!Intrinsics.areEqual(this.durationSeconds, that.durationSeconds)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.bitrate, that.bitrate);
            }
        }
    }

    /**
     * Folds the fields in the same order as equals, using multiplier 31, so equal values give
     * equal hashes. The flag and size go through AppUtils helpers. A null field adds 0: with codec
     * and every later field null, the result after the size step is just multiplied by 31 six
     * times.
     */
    @Override
    public final int hashCode() {
        int result = this.fileName.hashCode();
        result = AppUtils.hashBoolean(result * 31, 31, this.exists);
        result = AppUtils.hashLong(result, 31, this.sizeBytes);
        int bitrateHash = 0;
        int fieldHash;
        if (this.codec == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.codec.hashCode();
        }

        // Adding before multiplying shifts each earlier field one place, so moving a value from
        // one field to another usually changes the hash.
        result = (result + fieldHash) * 31;
        if (this.sampleRate == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.sampleRate.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.channels == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.channels.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.channelLayout == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.channelLayout.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.sampleFormat == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.sampleFormat.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.durationSeconds == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.durationSeconds.hashCode();
        }

        result = (result + fieldHash) * 31;
        // bitrate is the last field, so its hash is added without a further multiply.
        if (this.bitrate != null) {
            bitrateHash = this.bitrate.hashCode();
        }

        return result + bitrateHash;
    }

    /**
     * Lists all ten fields by name; null fields print as null.
     */
    @Override
    public final String toString() {
        String fileName = this.fileName;
        boolean exists = this.exists;
        long sizeBytes = this.sizeBytes;
        String codec = this.codec;
        Integer sampleRate = this.sampleRate;
        Integer channels = this.channels;
        String channelLayout = this.channelLayout;
        String sampleFormat = this.sampleFormat;
        Double durationSeconds = this.durationSeconds;
        Long bitrate = this.bitrate;
        return "SeekTimelineAudioMetadata(fileName=" + fileName + ", exists=" + exists + ", sizeBytes=" + sizeBytes + ", codec=" + codec + ", sampleRate=" + sampleRate + ", channels=" + channels + ", channelLayout=" + channelLayout + ", sampleFormat=" + sampleFormat + ", durationSeconds=" + durationSeconds + ", bitrate=" + bitrate + ")";
    }
}
