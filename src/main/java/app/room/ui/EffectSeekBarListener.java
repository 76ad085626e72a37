/*
 * Relays changes on the room effect sheet's seek bars to the hosting activity and saves each bar's
 * final value to shared preferences. One class serves seven bars, chosen by mode. Modes 0 to 4
 * drive the custom effect: width, height and three gain bars. Mode 5 and the default branch drive
 * the music and voice volume pair. While a bar moves, onProgressChanged updates its label and
 * pushes values to the host; when the touch ends, onStopTrackingTouch writes one value as a JSON
 * string under a preference key, and both callbacks read the owner's binding, so they need the
 * fragment's view to exist.
 */
package app.room.ui;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import app.viewmodel.BaseBottomSheet;
import app.databinding.PlaybackSettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import prefs.AppPrefs;
import app.util2.AppUtils;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

public final class EffectSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Fragment whose binding holds the bars and labels and whose listener field is the activity
     * that receives the values.
     */
    public final RoomEffectFragment owner;
    /**
     * Selects which bar this instance serves: 0 to 4 are the custom effect bars, 5 is the volume
     * bar read together with minSeekBar, and any other value is the volume bar read together with
     * maxSeekBar.
     */
    public final int mode;

    public EffectSeekBarListener(RoomEffectFragment roomEffectFragment, int i) {
        this.mode = i;
        this.owner = roomEffectFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Mode and owner are copied to locals once so every branch below works on the same
        // fragment.
        int i2 = this.mode;
        RoomEffectFragment roomEffectFragment = this.owner;
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        switch (i2) {
            // Width bar: show the new value, then send the full custom effect set to the host.
            case 0:
                RoomEffectFragment.Companion companion = RoomEffectFragment.Companion;
                ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.widthText.setText(String.valueOf(i));
                // A null listener means no host is attached; the label still updates but no audio
                // change is sent. A non-null listener must be a RoomActivity, or the cast below
                // throws.
                RoomHost2 host2 = roomEffectFragment.listener;
                if (host2 != null) {
                    // All five values are re-read from the bars rather than taking only i, so
                    // whichever bar moved, the host always receives a complete, current set;
                    // moving width to 40 sends 40 plus the current height and the three converted
                    // gains.
                    int width = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.widthSeekBar.getProgress();
                    int height = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.heightSeekBar.getProgress();
                    // Gain bars go through progressToGain, while width and height reach the host
                    // as raw progress integers.
                    float progressToGain = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain1SeekBar.getProgress());
                    float progressToGain2 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain2SeekBar.getProgress());
                    float progressToGain3 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain3SeekBar.getProgress());
                    ((RoomActivity) host2).applyCustomEffect(width, height, progressToGain, progressToGain2, progressToGain3);
                    return;
                }
                return;
            // Height bar; same push as the width case, only the label differs.
            case 1:
                RoomEffectFragment.Companion companion2 = RoomEffectFragment.Companion;
                ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.heightText.setText(String.valueOf(i));
                RoomHost2 host22 = roomEffectFragment.listener;
                if (host22 != null) {
                    int width2 = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.widthSeekBar.getProgress();
                    int height2 = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.heightSeekBar.getProgress();
                    float progressToGain4 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain1SeekBar.getProgress());
                    float progressToGain22 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain2SeekBar.getProgress());
                    float progressToGain32 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain3SeekBar.getProgress());
                    ((RoomActivity) host22).applyCustomEffect(width2, height2, progressToGain4, progressToGain22, progressToGain32);
                    return;
                }
                return;
            // First gain bar; same push, label gain1Text.
            case 2:
                RoomEffectFragment.Companion companion3 = RoomEffectFragment.Companion;
                ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain1Text.setText(String.valueOf(i));
                RoomHost2 host23 = roomEffectFragment.listener;
                if (host23 != null) {
                    int width3 = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.widthSeekBar.getProgress();
                    int height3 = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.heightSeekBar.getProgress();
                    float progressToGain5 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain1SeekBar.getProgress());
                    float progressToGain23 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain2SeekBar.getProgress());
                    float progressToGain33 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain3SeekBar.getProgress());
                    ((RoomActivity) host23).applyCustomEffect(width3, height3, progressToGain5, progressToGain23, progressToGain33);
                    return;
                }
                return;
            // Second gain bar; same push, label gain2Text.
            case 3:
                RoomEffectFragment.Companion companion4 = RoomEffectFragment.Companion;
                ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain2Text.setText(String.valueOf(i));
                RoomHost2 host24 = roomEffectFragment.listener;
                if (host24 != null) {
                    int width4 = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.widthSeekBar.getProgress();
                    int height4 = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.heightSeekBar.getProgress();
                    float progressToGain6 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain1SeekBar.getProgress());
                    float progressToGain24 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain2SeekBar.getProgress());
                    float progressToGain34 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain3SeekBar.getProgress());
                    ((RoomActivity) host24).applyCustomEffect(width4, height4, progressToGain6, progressToGain24, progressToGain34);
                    return;
                }
                return;
            // Third gain bar; same push, label gain3Text.
            case 4:
                RoomEffectFragment.Companion companion5 = RoomEffectFragment.Companion;
                ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain3Text.setText(String.valueOf(i));
                RoomHost2 host25 = roomEffectFragment.listener;
                if (host25 != null) {
                    int width5 = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.widthSeekBar.getProgress();
                    int height5 = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.heightSeekBar.getProgress();
                    float progressToGain7 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain1SeekBar.getProgress());
                    float progressToGain25 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain2SeekBar.getProgress());
                    float progressToGain35 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain3SeekBar.getProgress());
                    ((RoomActivity) host25).applyCustomEffect(width5, height5, progressToGain7, progressToGain25, progressToGain35);
                    return;
                }
                return;
            case 5:
                // Unlike modes 0 to 4, only user drags are handled; a setProgress call from code
                // (fromUser false) leaves both the volumes and the startText label untouched.
                if (z) {
                    RoomHost2 host26 = roomEffectFragment.listener;
                    if (host26 != null) {
                        // The moved value becomes the music volume and minSeekBar's progress the
                        // voice volume, and both base fields are set before applyVolumeBoost runs;
                        // dragging to 70 with minSeekBar at 30 sets music 70 and voice 30.
                        int progress = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).minSeekBar.getProgress();
                        RoomActivity roomActivity6 = (RoomActivity) host26;
                        roomActivity6.baseMusicVolume = i;
                        roomActivity6.baseVoiceVolume = progress;
                        roomActivity6.applyVolumeBoost();
                    }
                    ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).startText.setText(String.valueOf(i));
                    return;
                }
                return;
            default:
                // Mirror of mode 5: the moved value is the voice volume and maxSeekBar supplies
                // the music volume, again only for user drags, with the value shown in endText.
                if (z) {
                    RoomHost2 host27 = roomEffectFragment.listener;
                    if (host27 != null) {
                        int progress2 = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).maxSeekBar.getProgress();
                        RoomActivity roomActivity7 = (RoomActivity) host27;
                        roomActivity7.baseMusicVolume = progress2;
                        roomActivity7.baseVoiceVolume = i;
                        roomActivity7.applyVolumeBoost();
                    }
                    ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).endText.setText(String.valueOf(i));
                    return;
                }
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Nothing happens on touch start beyond the null check on the bar.
        switch (this.mode) {
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Values are saved only when the drag ends, so each gesture causes one preference write
        // rather than one per progress step.
        int i = this.mode;
        BaseBottomSheet baseBottomSheet = this.owner;
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        switch (i) {
            case 0:
                // Modes 0 to 4 store the bar's own progress, serialized by AppUtils.toJson, under
                // a fixed key per mode; apply() queues the write without blocking the UI thread.
                String json = AppUtils.toJson(seekBar.getProgress());
                SharedPreferences sharedPreferences = AppPrefs.preferences;
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("room_reverb_mix", json).apply();
                    return;
                } else {
                    // If the shared preferences were never initialized, this call throws
                    // UninitializedPropertyAccessException, so the throw on the next line is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
            case 1:
                String json2 = AppUtils.toJson(seekBar.getProgress());
                SharedPreferences sharedPreferences2 = AppPrefs.preferences;
                if (sharedPreferences2 != null) {
                    sharedPreferences2.edit().putString("room_reverb_room_size", json2).apply();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
            case 2:
                String json3 = AppUtils.toJson(seekBar.getProgress());
                SharedPreferences sharedPreferences3 = AppPrefs.preferences;
                if (sharedPreferences3 != null) {
                    sharedPreferences3.edit().putString("reverb_low", json3).apply();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
            case 3:
                String json4 = AppUtils.toJson(seekBar.getProgress());
                SharedPreferences sharedPreferences4 = AppPrefs.preferences;
                if (sharedPreferences4 != null) {
                    sharedPreferences4.edit().putString("reverb_mid", json4).apply();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
            case 4:
                String json5 = AppUtils.toJson(seekBar.getProgress());
                SharedPreferences sharedPreferences5 = AppPrefs.preferences;
                if (sharedPreferences5 != null) {
                    sharedPreferences5.edit().putString("reverb_high", json5).apply();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
            // Mode 5 saves maxSeekBar's progress instead of the passed bar's; whichever mode
            // fires, room_music_vol takes maxSeekBar and room_voice_vol takes minSeekBar.
            case 5:
                RoomEffectFragment.Companion companion = RoomEffectFragment.Companion;
                String json6 = AppUtils.toJson(((PlaybackSettingsBinding) baseBottomSheet.getBinding()).maxSeekBar.getProgress());
                SharedPreferences sharedPreferences6 = AppPrefs.preferences;
                if (sharedPreferences6 != null) {
                    sharedPreferences6.edit().putString("room_music_vol", json6).apply();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
            default:
                RoomEffectFragment.Companion companion2 = RoomEffectFragment.Companion;
                String json7 = AppUtils.toJson(((PlaybackSettingsBinding) baseBottomSheet.getBinding()).minSeekBar.getProgress());
                SharedPreferences sharedPreferences7 = AppPrefs.preferences;
                if (sharedPreferences7 != null) {
                    sharedPreferences7.edit().putString("room_voice_vol", json7).apply();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
        }
    }
}
