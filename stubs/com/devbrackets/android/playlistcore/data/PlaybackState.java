// Stand-in for PlaylistCore (com.devbrackets.android:playlistcore): the playlist's playback state.
package com.devbrackets.android.playlistcore.data;

public enum PlaybackState { RETRIEVING, PREPARING, SEEKING, PLAYING, PAUSED, STOPPED, ERROR }
