/*
 * Provides a lazily invocable list of the four AudioDevice subclasses and three static helpers
 * that sort raw AudioDeviceInfo type codes into Bluetooth, wired and named built-in groups.
 * audioDeviceName builds on the two predicates, so changing either predicate also changes the
 * short names that route keys get.
 */
package app.audio;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class AudioDeviceTypes extends Lambda implements Function0 {
    /**
     * One shared instance; the arity 0 passed to Lambda matches Function0.
     */
    public static final AudioDeviceTypes INSTANCE = new AudioDeviceTypes(0);

    @Override
    public final Object invoke() {
        // Order is Bluetooth, wired headset, earpiece, speakerphone, and each call builds a new
        // list.
        return CollectionsKt.listOf(new Class[]{AudioDevice.BluetoothDevice.class, AudioDevice.WiredHeadsetDevice.class, AudioDevice.EarpieceDevice.class, AudioDevice.SpeakerphoneDevice.class});
    }

    public AudioDeviceTypes(int arity) {
        super(arity);
    }

    /** Bluetooth SCO or A2DP, LE audio headsets and speakers, and hearing aids (AudioDeviceInfo types). */
    public static boolean isBluetoothLike(int type) {
        return type == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                || type == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                || type == android.media.AudioDeviceInfo.TYPE_HEARING_AID
                || type == android.media.AudioDeviceInfo.TYPE_BLE_HEADSET
                || type == android.media.AudioDeviceInfo.TYPE_BLE_SPEAKER
                || type == android.media.AudioDeviceInfo.TYPE_BLE_BROADCAST;
    }

    /** Wired headsets and headphones, and USB headsets or devices. */
    public static boolean isWiredDevice(int type) {
        return type == android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET
                || type == android.media.AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                || type == android.media.AudioDeviceInfo.TYPE_USB_HEADSET
                || type == android.media.AudioDeviceInfo.TYPE_USB_DEVICE;
    }

    /** Short stable name of a device type for route keys, for example "wired" or "bt"; 0 gives "none". */
    public static String audioDeviceName(int type) {
        // Checked first so that a missing device gives "none" before any predicate runs.
        if (type == 0) {
            return "none";
        }
        // Bluetooth is tested before wired, and both before the switch, so a code in either group
        // never reaches the built-in cases.
        if (isBluetoothLike(type)) {
            return "bt";
        }
        if (isWiredDevice(type)) {
            return "wired";
        }
        switch (type) {
            case android.media.AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return "earpiece";
            case android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return "speaker";
            case android.media.AudioDeviceInfo.TYPE_BUILTIN_MIC:
                return "mic";
            default:
                // Codes outside every group keep a distinct key, for example a code of 99 gives
                // "type99".
                return "type" + type;
        }
    }
}
