package com.fenmevik.karaoke.addon.ijkplayerWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** Video surface of the room players (stream playback through VideoView: setVideoURI, start, pause). */
public class IjkVideoView extends VideoView {

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
