/*
 * Handles four buttons on the room effect sheet, picked by mode: apply the chosen effect preset,
 * close the custom effect panel, and step the tone down or up. Effect and tone changes go to the
 * host activity through the fragment's listener. The fragment's tone field holds the current tone
 * between clicks.
 */
package app.room.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.databinding.PlaybackSettingsBinding;
import app.binding.view.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RoomClickListener implements View.OnClickListener {
    public final RoomEffectFragment owner;
    public final int mode;

    public RoomClickListener(RoomEffectFragment roomEffectFragment, int i) {
        this.mode = i;
        this.owner = roomEffectFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        RoomEffectFragment roomEffectFragment = this.owner;
        switch (i) {
            case 0:
                RoomHost2 host2 = roomEffectFragment.listener;
                if (host2 != null) {
                    // selectEffect receives the raw view id of whichever radio button is checked.
                    int checkedRadioButtonId = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).toggleItem.radioGroup.getCheckedRadioButtonId();
                    ((RoomActivity) host2).selectEffect(checkedRadioButtonId);
                }
                // Only the custom choice opens the custom panel; for any other preset nothing more
                // happens after selectEffect.
                if (((PlaybackSettingsBinding) roomEffectFragment.getBinding()).toggleItem.radioGroup.getCheckedRadioButtonId() == R.id.rbCustom) {
                    ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.root.setBackgroundColor(Color.parseColor("#FA161617"));
                    RelativeLayout layoutEffectCustom = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.root;
                    Intrinsics.checkNotNullExpressionValue(layoutEffectCustom, "layoutEffectCustom");
                    AppUtilsKt.makeVisible(layoutEffectCustom);
                    // Opening the panel also resends the custom values now on the bars, so the
                    // effect matches the visible settings at once instead of waiting for a bar to
                    // move.
                    RoomHost2 host22 = roomEffectFragment.listener;
                    if (host22 != null) {
                        int width = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.widthSeekBar.getProgress();
                        int height = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.heightSeekBar.getProgress();
                        float progressToGain = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain1SeekBar.getProgress());
                        float progressToGain2 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain2SeekBar.getProgress());
                        float progressToGain3 = RoomEffectFragment.progressToGain(((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.gain3SeekBar.getProgress());
                        ((RoomActivity) host22).applyCustomEffect(width, height, progressToGain, progressToGain2, progressToGain3);
                    }
                    return;
                }
                return;
            case 1:
                // Hides the custom panel without changing the selected effect or sending anything
                // to the host.
                RoomEffectFragment.Companion companion = RoomEffectFragment.Companion;
                RelativeLayout layoutEffectCustom2 = ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).settingsItem.root;
                Intrinsics.checkNotNullExpressionValue(layoutEffectCustom2, "layoutEffectCustom");
                AppUtilsKt.makeInvisible(layoutEffectCustom2);
                return;
            case 2:
                // Tone steps down by one with a floor of -12; at -12 the click leaves the value,
                // the bar and the label unchanged.
                int i2 = roomEffectFragment.tone;
                if (i2 > -12) {
                    int i3 = i2 - 1;
                    roomEffectFragment.tone = i3;
                    ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).startPointSeekBar.setProgress(i3);
                    ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).unitText.setText(String.valueOf(roomEffectFragment.tone));
                }
                // The host is updated even when the floor stopped the step, so at -12 it stores
                // -12 again.
                RoomHost2 host23 = roomEffectFragment.listener;
                if (host23 != null) {
                    int i4 = roomEffectFragment.tone;
                    RoomActivity roomActivity3 = (RoomActivity) host23;
                    roomActivity3.neteaseApi = i4;
                    // nativeSetTone is called only while singing; otherwise the tone is just kept
                    // in the host's neteaseApi field.
                    if (roomActivity3.isSinging) {
                        roomActivity3.nativeSetTone(i4);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Upward step, capped at 12, followed by the same host update as the downward
                // case.
                int i5 = roomEffectFragment.tone;
                if (i5 < 12) {
                    int i6 = i5 + 1;
                    roomEffectFragment.tone = i6;
                    ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).startPointSeekBar.setProgress(i6);
                    ((PlaybackSettingsBinding) roomEffectFragment.getBinding()).unitText.setText(String.valueOf(roomEffectFragment.tone));
                }
                RoomHost2 host24 = roomEffectFragment.listener;
                if (host24 != null) {
                    int i7 = roomEffectFragment.tone;
                    RoomActivity roomActivity4 = (RoomActivity) host24;
                    roomActivity4.neteaseApi = i7;
                    if (roomActivity4.isSinging) {
                        roomActivity4.nativeSetTone(i7);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
