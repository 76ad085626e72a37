// Stand-in for ExoMedia 4 (com.devbrackets.android:exomedia): what a VideoView tells its controls.
package com.devbrackets.android.exomedia.ui.widget;

public interface VideoControlsCore {
    void onAttachedToView(VideoView videoView);
    void onDetachedFromView(VideoView videoView);
    void updatePlaybackState(boolean isPlaying);
    void updateProgress(long position, long duration, int bufferPercent);
    void showLoading(boolean initialLoad);
    void show();
    void hide(boolean delayed);
    boolean isVisible();
}
