// Stand-in for ExoMedia 4 (com.devbrackets.android:exomedia): player event callback.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
