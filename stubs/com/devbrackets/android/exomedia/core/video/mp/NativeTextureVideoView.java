// Stand-in for ExoMedia 4 (com.devbrackets.android:exomedia): the TextureView of the native video views.
package com.devbrackets.android.exomedia.core.video.mp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class NativeTextureVideoView extends TextureView {
    public NativeTextureVideoView(Context context) { super(context); }
    public NativeTextureVideoView(Context context, AttributeSet attrs) { super(context, attrs); }

}
