package app.audio;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import util.CollectionUtils;

public final class AudioDeviceTypes extends Lambda implements Function0 {
    public static final AudioDeviceTypes INSTANCE = new AudioDeviceTypes(0);

    @Override
    public final Object invoke() {
        // The four device classes in a fixed order: Bluetooth, wired headset, earpiece,
        // speakerphone.
        return CollectionUtils.asList(new Class[]{AudioDevice.BluetoothDevice.class, AudioDevice.WiredHeadsetDevice.class, AudioDevice.EarpieceDevice.class, AudioDevice.SpeakerphoneDevice.class});
    }

    public AudioDeviceTypes(int arity) {
        super(arity);
    }
}
