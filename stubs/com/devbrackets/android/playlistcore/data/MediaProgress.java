// Stand-in for PlaylistCore (com.devbrackets.android:playlistcore): position, buffer and duration of the current item.
package com.devbrackets.android.playlistcore.data;

public class MediaProgress {
    private long position;
    private int bufferPercent;
    private long duration;

    public MediaProgress(long position, int bufferPercent, long duration) { update(position, bufferPercent, duration); }

    public void update(long position, int bufferPercent, long duration) {
        this.position = position;
        this.bufferPercent = Math.max(0, Math.min(100, bufferPercent));
        this.duration = duration;
    }

    public long getPosition() { return position; }
    public long getDuration() { return duration; }
    public int getBufferPercent() { return bufferPercent; }
    public float getBufferPercentFloat() { return bufferPercent / 100f; }
}
