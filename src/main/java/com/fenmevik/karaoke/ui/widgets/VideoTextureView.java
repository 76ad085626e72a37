/*
 * Measures itself as the parent allows. Once setVideoSize has given a positive width and height,
 * it replaces the measured height so the view matches the video's shape.
 */
package com.fenmevik.karaoke.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** TextureView the players render video frames into; it keeps the video's aspect ratio once the size is known. */
public class VideoTextureView extends TextureView {

    private int videoWidth;
    private int videoHeight;

    public VideoTextureView(Context context) {
        this(context, null);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int width = getMeasuredWidth();
            // Height follows width in integer arithmetic: a 1280x720 video in a 1080-wide view
            // gets 1080*720/1280 = 607.
            setMeasuredDimension(width, width * videoHeight / videoWidth);
        }
    }
}
