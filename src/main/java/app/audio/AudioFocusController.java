/*
 * Holds the audio manager, logger, build info, focus-request helper and focus listener needed to
 * manage audio focus and routing, together with mutable focus and mode settings. The constructor
 * fills in default mode, stream, gain and type values; the other mutable fields start at Java
 * defaults (0, false, null). Speakerphone and Bluetooth SCO toggles go straight to AudioManager.
 */
package app.audio;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import platform.AudioLogger;
import platform.BuildInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AudioFocusController {
    public final Context appContext;
    public final AudioManager audioManager;
    /**
     * Starts at 3 from the constructor.
     */
    public int audioMode;
    public final BuildInfo buildInfo;
    public boolean bluetoothScoOn;
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener;
    /**
     * Starts at 2; focusType starts at 1 and stream at 2.
     */
    public int focusGain;
    /**
     * Null until a request is built and stored here.
     */
    public AudioFocusRequest focusRequest;
    public boolean focusRequested;
    public final StatusListener focusRequestFactory;
    public int focusType;
    public final AudioLogger logger;
    public int pendingFocus;
    public int state;
    public int stream;

    public final void setBluetoothSco(boolean on) {
        if (on) {
            // Starting and stopping SCO are separate manager calls, so one boolean chooses which
            // call is made.
            this.audioManager.startBluetoothSco();
        } else {
            this.audioManager.stopBluetoothSco();
        }
    }

    public final void setSpeakerphone(boolean on) {
        this.audioManager.setSpeakerphoneOn(on);
    }

    public AudioFocusController(Context context, AudioLogger logger, AudioManager audioManager, BuildInfo build, StatusListener audioFocusRequest, AudioManager.OnAudioFocusChangeListener audioFocusChangeListener) {
        // Each argument is checked before any field is assigned, so a null argument throws and the
        // object is never built.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(audioManager, "audioManager");
        Intrinsics.checkNotNullParameter(build, "build");
        Intrinsics.checkNotNullParameter(audioFocusRequest, "audioFocusRequest");
        Intrinsics.checkNotNullParameter(audioFocusChangeListener, "audioFocusChangeListener");
        this.appContext = context;
        this.logger = logger;
        this.audioManager = audioManager;
        this.buildInfo = build;
        this.focusRequestFactory = audioFocusRequest;
        this.focusChangeListener = audioFocusChangeListener;
        this.audioMode = 3;
        this.stream = 2;
        this.focusGain = 2;
        this.focusType = 1;
    }

    public AudioFocusController(Context context, AudioLogger logger, AudioManager audioManager, BuildInfo build, StatusListener audioFocusRequest, AudioManager.OnAudioFocusChangeListener audioFocusChangeListener, int mask, DefaultConstructorMarker marker) {
        // Mask bit 0x8 swaps in a new BuildInfo and bit 0x10 a new StatusListener, ignoring the
        // passed values; for example mask 0x18 replaces both, and mask 0 keeps everything the
        // caller gave.
        this(context, logger, audioManager, (mask & 8) != 0 ? new BuildInfo() : build, (mask & 0x10) != 0 ? new StatusListener() : audioFocusRequest, audioFocusChangeListener);
    }

}
