/*
 * Wraps an iterable of audio devices, stored as passed without copying.
 */
package app.audio;

public final class DeviceList {
    public final Iterable<? extends AudioDevice> devices;

    public DeviceList(Iterable<? extends AudioDevice> devices) {
        this.devices = devices;
    }
}
