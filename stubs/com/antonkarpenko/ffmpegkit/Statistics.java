// Stand-in for FFmpegKit's Statistics (library not served): one progress report parsed from ffmpeg's stats line.
package com.antonkarpenko.ffmpegkit;

public class Statistics {
    private final long sessionId;
    private final int videoFrameNumber;
    private final float videoFps;
    private final float videoQuality;
    private final long size;
    private final double time;
    private final double bitrate;
    private final double speed;

    public Statistics(long sessionId, int videoFrameNumber, float videoFps, float videoQuality, long size, double time, double bitrate, double speed) {
        this.sessionId = sessionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    public long getSessionId() { return sessionId; }
    public int getVideoFrameNumber() { return videoFrameNumber; }
    public float getVideoFps() { return videoFps; }
    public float getVideoQuality() { return videoQuality; }
    /** Output size in bytes. */
    public long getSize() { return size; }
    /** Position reached in the output, in milliseconds. */
    public double getTime() { return time; }
    /** Bitrate in kbit/s. */
    public double getBitrate() { return bitrate; }
    public double getSpeed() { return speed; }

    @Override
    public String toString() {
        return "Statistics{sessionId=" + sessionId + ", videoFrameNumber=" + videoFrameNumber + ", videoFps=" + videoFps + ", videoQuality=" + videoQuality
                + ", size=" + size + ", time=" + time + ", bitrate=" + bitrate + ", speed=" + speed + '}';
    }
}
