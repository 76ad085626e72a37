/*
 * Computes the latency seed for rhythm auto-sync on the current audio route. estimate() resolves
 * the sample rate and buffer size, derives the I/O latency, and picks the output and then the
 * input device. From these it builds a route key and a system seed. It then blends in any measured
 * start latency stored for that key and adds the stored per-route correction. It returns both the
 * blended and the corrected values, and the corrected one is zeroed unless auto-sync is enabled in
 * user meta or preferences.
 */
package app.sing;

import android.content.SharedPreferences;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import app.audio.AudioDeviceTypes;
import app.firebase.ml.SharedUtilsKt;
import prefs.AppPrefs;
import app.util.AppUtils;
import com.fenmevik.karaoke.data.model.UserMeta;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class AudioRouteEstimator {
    /**
     * A sampleRateHz or callbackFrames of zero or less means the platform value is asked for;
     * positive values are used as given. A null audioManager returns AutoRhythmSeed.EMPTY once the
     * user meta has been read.
     */
    public static AutoRhythmSeed estimate(AudioManager audioManager, int sampleRateHz, int callbackFrames) {
        int outputType;
        SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            UserMeta userMeta = (UserMeta) AppUtils.parseJson(UserMeta.class, AppUtils.defaultParser(), preferences.getString("current_user_meta", null));
            if (audioManager == null) {
                return AutoRhythmSeed.EMPTY;
            }
            Integer requestedSampleRate = sampleRateHz;
            Integer requestedFrames = callbackFrames;
            if (sampleRateHz <= 0) {
                requestedSampleRate = null;
            }
            int sampleRate;
            if (requestedSampleRate == null) {
                String property = audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE");
                requestedSampleRate = property != null ? StringsKt.toIntOrNull(property) : null;
                // Falls back to 48000 Hz when the OUTPUT_SAMPLE_RATE property is absent or not an
                // integer.
                sampleRate = requestedSampleRate != null ? requestedSampleRate.intValue() : 48000;
            } else {
                sampleRate = requestedSampleRate.intValue();
            }
            if (callbackFrames <= 0) {
                requestedFrames = null;
            }
            int frames;
            if (requestedFrames == null) {
                String property2 = audioManager.getProperty("android.media.property.OUTPUT_FRAMES_PER_BUFFER");
                requestedFrames = property2 != null ? StringsKt.toIntOrNull(property2) : null;
                // Same fallback pattern for the buffer size, defaulting to 480 frames.
                frames = requestedFrames != null ? requestedFrames.intValue() : 480;
            } else {
                frames = requestedFrames.intValue();
            }
            // Example: 480 frames at 48000 Hz is 0.01 s, so 10 ms. A result that rounds to 0 is
            // raised to 1.
            int ioLatencyMs = MathKt.roundToInt((double) frames / sampleRate * 1000.0);
            if (ioLatencyMs < 1) {
                ioLatencyMs = 1;
            }
            // Speakerphone forces output type 2 (built-in speaker) without looking at the device
            // list.
            if (audioManager.isSpeakerphoneOn()) {
                outputType = 2;
            } else {
                // getDevices(2) lists output devices. An empty list leaves the output type at 0.
                AudioDeviceInfo[] devices = audioManager.getDevices(2);
                Intrinsics.checkNotNull(devices);
                if (devices.length != 0) {
                    // Output preference: Bluetooth, wired, built-in speaker, earpiece.
                    AudioDeviceInfo match = null;
                    for (AudioDeviceInfo device : devices) {
                        if (AudioDeviceTypes.isBluetoothLike(device.getType())) {
                            match = device;
                            break;
                        }
                    }
                    if (match == null) {
                        for (AudioDeviceInfo device : devices) {
                            if (AudioDeviceTypes.isWiredDevice(device.getType())) {
                                match = device;
                                break;
                            }
                        }
                    }
                    if (match == null) {
                        for (AudioDeviceInfo device : devices) {
                            if (device.getType() == 2) {
                                match = device;
                                break;
                            }
                        }
                    }
                    if (match == null) {
                        for (AudioDeviceInfo device : devices) {
                            if (device.getType() == 1) {
                                match = device;
                                break;
                            }
                        }
                    }
                    // Reached only when all four passes above missed, so every device ranks 1 here
                    // and the first one in the array is chosen.
                    if (match == null) {
                        // Highest-ranked device wins; the first one is kept on ties.
                        int bestRank = 0;
                        for (AudioDeviceInfo device : devices) {
                            int type = device.getType();
                            int rank = AudioDeviceTypes.isBluetoothLike(type) ? 5 : AudioDeviceTypes.isWiredDevice(type) ? 4 : type == 2 ? 3 : type == 1 ? 2 : 1;
                            if (match == null || bestRank < rank) {
                                bestRank = rank;
                                match = device;
                            }
                        }
                    }
                    outputType = match != null ? match.getType() : 0;
                } else {
                    outputType = 0;
                }
            }
            // getDevices(1) lists input devices. The input is picked after the output because its
            // preference depends on outputType.
            AudioDeviceInfo[] devices2 = audioManager.getDevices(1);
            Intrinsics.checkNotNull(devices2);
            int inputType;
            if (devices2.length != 0) {
                // Input follows the output route: Bluetooth with Bluetooth, wired with wired or USB, else the built-in mic.
                AudioDeviceInfo match = null;
                if (AudioDeviceTypes.isBluetoothLike(outputType)) {
                    for (AudioDeviceInfo device : devices2) {
                        if (AudioDeviceTypes.isBluetoothLike(device.getType())) {
                            match = device;
                            break;
                        }
                    }
                }
                if (match == null && AudioDeviceTypes.isWiredDevice(outputType)) {
                    for (AudioDeviceInfo device : devices2) {
                        int type = device.getType();
                        if (type == 3 || type == 11 || type == 12 || type == 22) {
                            match = device;
                            break;
                        }
                    }
                }
                if (match == null) {
                    for (AudioDeviceInfo device : devices2) {
                        if (device.getType() == 15) {
                            match = device;
                            break;
                        }
                    }
                }
                // Runs only when no preferred input matched, so no built-in mic is listed.
                // Example: with a speaker output, a Bluetooth input (rank 4) beats a USB input
                // (rank 3).
                if (match == null) {
                    int bestRank = 0;
                    for (AudioDeviceInfo device : devices2) {
                        int type = device.getType();
                        int rank = AudioDeviceTypes.isBluetoothLike(type) ? 4
                                : type != 3 && type != 11 && type != 12 && type != 22 ? type == 15 ? 2 : 1 : 3;
                        if (match == null || bestRank < rank) {
                            bestRank = rank;
                            match = device;
                        }
                    }
                }
                inputType = match != null ? match.getType() : 0;
            } else {
                inputType = 0;
            }
            // Example key: "out<name>|in<name>|sr48000|io10", with names from
            // AudioDeviceTypes.audioDeviceName. Changing this format changes the key used below to
            // look up the stored latency and correction.
            String route = "out" + AudioDeviceTypes.audioDeviceName(outputType) + "|in" + AudioDeviceTypes.audioDeviceName(inputType) + "|sr" + sampleRate + "|io" + ioLatencyMs;
            // The seed is the I/O latency plus a per-output offset, clamped to ±300: speaker 40,
            // earpiece 25, wired 0, Bluetooth 120, anything else 20. Types 2 and 1 are tested
            // first. Example: 10 ms of I/O on Bluetooth gives 130.
            int systemSeed = RangesKt.coerceIn(ioLatencyMs + (outputType == 2 ? 40 : outputType == 1 ? 25 : AudioDeviceTypes.isWiredDevice(outputType) ? 0 : AudioDeviceTypes.isBluetoothLike(outputType) ? 120 : 20), -300, 300);
            AutoRhythmRouteEstimate autoRhythmRouteEstimate = new AutoRhythmRouteEstimate(systemSeed, route);
            LatencySnapshot snapshot = KaraokeTimingHelper.startLatencyStore.getStartLatency(autoRhythmRouteEstimate.routeKey);
            int seedMs = autoRhythmRouteEstimate.systemSeedMs;
            int noLatency = -1;
            int latencyMs = snapshot != null ? snapshot.latencyMs : -1;
            int sampleCount = snapshot != null ? snapshot.sampleCount : 0;
            int blendedSeed;
            if (sampleCount > 0 && latencyMs >= 0) {
                // Blend the measured latency into the system seed; more samples weigh more.
                int clampedLatency = RangesKt.coerceIn(latencyMs, -300, 300);
                // Example: a system seed of 10 and a stored latency of 90 give 0.25·90 + 0.75·10 =
                // 30 with one or two samples. From three samples on they give 0.45·90 + 0.55·10 =
                // 46.
                float f = sampleCount >= 3 ? 0.45f : 0.25f;
                blendedSeed = RangesKt.coerceIn(MathKt.roundToInt((clampedLatency * f) + ((1.0f - f) * seedMs)), -300, 300);
            } else {
                blendedSeed = RangesKt.coerceIn(seedMs, -300, 300);
            }
            KaraokeTimingHelper karaokeTimingHelper2 = KaraokeTimingHelper.correctionStore;
            String routeKey = autoRhythmRouteEstimate.routeKey;
            int correctedSeed;
            // The correction is read and added while holding the correction store's monitor. It
            // stacks on the blended seed rather than replacing it, and clampCorrection bounds the
            // sum.
            synchronized (karaokeTimingHelper2) {
                correctedSeed = KaraokeTimingHelper.clampCorrection(karaokeTimingHelper2.getCorrection(routeKey) + blendedSeed);
            }
            SharedPreferences preferences2 = SharedUtilsKt.getPreferences();
            boolean autoSyncOn;
            Boolean autoRhythmAutoSyncEnabled;
            // Auto-sync is read in this order: user meta's autoRhythmAutoSyncEnabled, then its
            // autoSyncEnabled, then the stored preference flag. It is false when none of them is
            // set.
            if (userMeta != null && (autoRhythmAutoSyncEnabled = userMeta.getAutoRhythmAutoSyncEnabled()) != null) {
                autoSyncOn = autoRhythmAutoSyncEnabled;
            } else {
                Boolean autoSyncEnabled;
                if (userMeta != null && (autoSyncEnabled = userMeta.getAutoSyncEnabled()) != null) {
                    autoSyncOn = autoSyncEnabled;
                } else if (preferences2 == null || !preferences2.contains("karaoke.autoRhythm.autoSyncEnabled.v1")) {
                    autoSyncOn = false;
                } else {
                    autoSyncOn = preferences2.getBoolean("karaoke.autoRhythm.autoSyncEnabled.v1", false);
                }
            }
            // With auto-sync off the applied seed is 0, but the blended seed, route key and raw
            // snapshot values are still returned. A latency of -1 with a count of 0 means no
            // snapshot was stored.
            return new AutoRhythmSeed(autoSyncOn ? correctedSeed : 0, blendedSeed, autoRhythmRouteEstimate.routeKey, snapshot != null ? snapshot.latencyMs : noLatency, snapshot != null ? snapshot.sampleCount : 0);
        }
        // Reached only when AppPrefs.preferences is null, which throws Kotlin's
        // uninitialized-property exception. Preferences must therefore be set up before estimate
        // is called.
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        throw null;
    }
}
