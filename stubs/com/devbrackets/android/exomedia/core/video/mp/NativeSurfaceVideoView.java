// Stand-in for ExoMedia 4 (com.devbrackets.android:exomedia): the SurfaceView of the native video views.
package com.devbrackets.android.exomedia.core.video.mp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class NativeSurfaceVideoView extends SurfaceView {
    public NativeSurfaceVideoView(Context context) { super(context); }
    public NativeSurfaceVideoView(Context context, AttributeSet attrs) { super(context, attrs); }

}
