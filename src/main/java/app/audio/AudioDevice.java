/*
 * Models the audio output routes as a closed family of four value classes: Bluetooth, wired
 * headset, earpiece and speakerphone. Each subclass holds only a display name and supports three
 * ways of being built: an explicit name that must be non-null, a mask-based constructor that
 * substitutes a per-type default name, and a no-argument constructor that sets the mask bit to
 * pick that default. Equality is by exact subclass plus name, so two devices of different kinds
 * never compare equal even when they share a name.
 */
package app.audio;

import app.chat.Helpers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AudioDevice {
    /**
     * The marker argument is ignored; every subclass passes null, and requiring it keeps outside
     * code from calling this constructor by accident.
     */
    public AudioDevice(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class BluetoothDevice extends AudioDevice {
        public final String name;

        @Override
        public final boolean equals(Object other) {
            // Same reference short-circuits to true; otherwise both the subclass and the name have
            // to match, so BluetoothDevice("X") differs from WiredHeadsetDevice("X").
            if (this != other) {
                if (other instanceof BluetoothDevice) {
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) other;
                    if (Intrinsics.areEqual(this.name, bluetoothDevice.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String name = this.name;
            // Matches equals: equal names give equal hashes, and a null name hashes to 0.
            return name != null ? name.hashCode() : 0;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            // The label prefix is "BluetoothHeadset", not the class name, so logs show that text;
            // the name and closing parenthesis are then passed to Helpers.appendTwoStrings
            // together with the builder.
            sb.append("BluetoothHeadset(name=");
            return Helpers.appendTwoStrings(this.name, ")", sb);
        }

        public BluetoothDevice(String name) {
            super(null);
            // Throws immediately on a null name, so the other members never see null through this
            // constructor.
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
        }

        public BluetoothDevice(String name, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 of the mask means the caller omitted the name, so "Bluetooth" is used and the
            // passed name is ignored, even if it is null.
            this((i & 1) != 0 ? "Bluetooth" : name);
        }

        public BluetoothDevice() {
            // Mask 1 selects the default, so new BluetoothDevice() has the name "Bluetooth".
            this(null, 1, null);
        }
    }

    public static final class WiredHeadsetDevice extends AudioDevice {
        public final String name;

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (other instanceof WiredHeadsetDevice) {
                    WiredHeadsetDevice wiredHeadsetDevice = (WiredHeadsetDevice) other;
                    if (Intrinsics.areEqual(this.name, wiredHeadsetDevice.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String name = this.name;
            return name != null ? name.hashCode() : 0;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("WiredHeadset(name=");
            return Helpers.appendTwoStrings(this.name, ")", sb);
        }

        public WiredHeadsetDevice(String name) {
            super(null);
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
        }

        public WiredHeadsetDevice(String name, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // With bit 1 set, the name becomes "Wired Headset"; otherwise the given name must be
            // non-null or the delegated constructor throws.
            this((i & 1) != 0 ? "Wired Headset" : name);
        }

        public WiredHeadsetDevice() {
            this(null, 1, null);
        }
    }

    public static final class EarpieceDevice extends AudioDevice {
        public final String name;

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (other instanceof EarpieceDevice) {
                    EarpieceDevice earpieceDevice = (EarpieceDevice) other;
                    if (Intrinsics.areEqual(this.name, earpieceDevice.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String name = this.name;
            return name != null ? name.hashCode() : 0;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Earpiece(name=");
            return Helpers.appendTwoStrings(this.name, ")", sb);
        }

        public EarpieceDevice(String name) {
            super(null);
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
        }

        public EarpieceDevice(String name, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // With bit 1 set, the name becomes "Earpiece"; otherwise the caller's name goes
            // through the null check.
            this((i & 1) != 0 ? "Earpiece" : name);
        }

        public EarpieceDevice() {
            this(null, 1, null);
        }
    }

    public static final class SpeakerphoneDevice extends AudioDevice {
        public final String name;

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SpeakerphoneDevice) {
                    SpeakerphoneDevice speakerphoneDevice = (SpeakerphoneDevice) other;
                    if (Intrinsics.areEqual(this.name, speakerphoneDevice.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String name = this.name;
            return name != null ? name.hashCode() : 0;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Speakerphone(name=");
            return Helpers.appendTwoStrings(this.name, ")", sb);
        }

        public SpeakerphoneDevice(String name) {
            super(null);
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
        }

        public SpeakerphoneDevice(String name, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // With bit 1 set, the name becomes "Speakerphone"; the no-argument constructor below
            // always sets it.
            this((i & 1) != 0 ? "Speakerphone" : name);
        }

        public SpeakerphoneDevice() {
            this(null, 1, null);
        }
    }
}
