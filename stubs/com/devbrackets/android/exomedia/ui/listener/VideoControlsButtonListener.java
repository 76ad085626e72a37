// Stand-in for ExoMedia 4 (com.devbrackets.android:exomedia): taps on the video controls' buttons; true means handled.
package com.devbrackets.android.exomedia.ui.listener;

public interface VideoControlsButtonListener {
    boolean onPlayPauseClicked();
    boolean onPreviousClicked();
    boolean onNextClicked();
    boolean onRewindClicked();
    boolean onFastForwardClicked();
}
