// ProcessResultHandlerLibrary: the cases of ProcessResultHandler that nothing in the app creates, moved out verbatim
// (the app creates only kinds 0 and 9): the draft/recording loader that restores the mixer and effect state
// (kind 1; it reads ProcessActivity members under names the merged activity does not have: its is_from_draft flag is
// duetTextureListenerEnabled and its image list backgroundImages), the user-meta and denoise-file refreshes (kinds 2
// and 3) and the five mic-label setters (kinds 4 to 8, over micControls fields the binding does not have). This file
// is not built (see README, "Files left out of the build").
package app.audio3;

import android.content.SharedPreferences;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.UserMeta;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;
import app.binding.view.AppUtilsKt;
import app.util2.AppUtils;
import app.entity.MetaDraft;
import app.entity.RecordingEntity;
import app.databinding.PlayerBinding;
import prefs.AppPrefs;
import audio2.AudioFormat2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class ProcessResultHandlerLibrary {
    public final int $r8$classId;
    public final ProcessActivity f$0;

    ProcessResultHandlerLibrary(ProcessActivity processActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = processActivity;
    }

    public final Object invoke(Object obj) {
        ProcessActivity processActivity = this.f$0;
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 1:
                RecordingEntity recordingEntity = (RecordingEntity) obj;
                // A null recording returns without changing any activity state.
                if (recordingEntity == null) {
                    ProcessActivity.Companion companion2 = ProcessActivity.Companion;
                    return unit;
                }
                processActivity.currentRecording = recordingEntity;
                SharedPreferences preferences = AppPrefs.preferences;
                // Preferences must be initialised before this runs; otherwise a Kotlin
                // uninitialised-property exception is thrown.
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                String effectString = preferences.getString("effect", null);
                Integer savedEffect = (Integer) AppUtils.fromJson(Integer.class, AppUtils.createGson(), effectString);
                // The saved value is a radio button id and becomes an effect value. If nothing
                // decodes, it falls back to the Studio button.
                int effect = ProcessActivity.mapRadioToEffect(savedEffect != null ? savedEffect.intValue() : R.id.rbStudio);
                // The recording's own effect overrides the saved one only when the screen was
                // opened from a recording and the effect is set.
                if (processActivity.fromRecording) {
                    Integer num = recordingEntity.effect;
                    if (num != null) {
                        effect = num.intValue();
                    }
                }
                // The thumbnail is always the first image. The extra images follow it only for
                // recordings opened from a recording.
                ArrayList<String> images = CollectionsKt.arrayListOf(new String[]{recordingEntity.thumbnail});
                if (processActivity.fromRecording) {
                    String imagesString = recordingEntity.images;
                    if (imagesString != null) {
                        // Entries are comma-separated, trimmed, and dropped when empty, so "a,
                        // ,b," adds "a" and "b". Duplicates are kept.
                        List listSplit = StringsKt.split((CharSequence) imagesString, new char[]{','}, false, 0);
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(listSplit, 10));
                        Iterator it = listSplit.iterator();
                        while (it.hasNext()) {
                            arrayList.add(StringsKt.trim((CharSequence) it.next()).toString());
                        }
                        ArrayList arrayList2 = new ArrayList();
                        for (Object obj3 : arrayList) {
                            if (((String) obj3).length() > 0) {
                                arrayList2.add(obj3);
                            }
                        }
                        images.addAll(arrayList2);
                    }
                }
                // fileExt 0 means WAV; every other value means M4A.
                String extension = recordingEntity.fileExt == 0 ? AudioFormat2.WAV.getExtension() : AudioFormat2.M4A.getExtension();
                Intrinsics.checkNotNull(extension);
                // Each mixer setting falls back to a default when its key is missing or fails to
                // decode: voice 60, music 50, reverb mix 30, room 70, low 10, mid 5, high 15.
                String voiceString = AppPrefs.getPreferences().getString("voice_vol", null);
                Integer savedVoice = (Integer) AppUtils.fromJson(Integer.class, AppUtils.createGson(), voiceString);
                int voiceVolume = savedVoice != null ? savedVoice.intValue() : 60;
                String musicString = AppPrefs.getPreferences().getString("music_vol", null);
                Integer savedMusic = (Integer) AppUtils.fromJson(Integer.class, AppUtils.createGson(), musicString);
                int musicVolume = savedMusic != null ? savedMusic.intValue() : 50;
                String mixString = AppPrefs.getPreferences().getString("reverb_mix", null);
                Integer savedMix = (Integer) AppUtils.fromJson(Integer.class, AppUtils.createGson(), mixString);
                int reverbMix = savedMix != null ? savedMix.intValue() : 30;
                String roomSizeString = AppPrefs.getPreferences().getString("reverb_room_size", null);
                Integer savedRoomSize = (Integer) AppUtils.fromJson(Integer.class, AppUtils.createGson(), roomSizeString);
                int reverbRoomSize = savedRoomSize != null ? savedRoomSize.intValue() : 70;
                String lowString = AppPrefs.getPreferences().getString("reverb_low", null);
                Integer savedLow = (Integer) AppUtils.fromJson(Integer.class, AppUtils.createGson(), lowString);
                int reverbLow = savedLow != null ? savedLow.intValue() : 10;
                String midString = AppPrefs.getPreferences().getString("reverb_mid", null);
                Integer savedMid = (Integer) AppUtils.fromJson(Integer.class, AppUtils.createGson(), midString);
                int reverbMid = savedMid != null ? savedMid.intValue() : 5;
                String highString = AppPrefs.getPreferences().getString("reverb_high", null);
                Integer savedHigh = (Integer) AppUtils.fromJson(Integer.class, AppUtils.createGson(), highString);
                int reverbHigh = savedHigh != null ? savedHigh.intValue() : 15;
                int effectCheckedId;
                // This is the reverse of the radio-to-effect mapping. 0 selects None, 2 to 7
                // select their own buttons, and 1 or any unknown value selects Studio.
                if (effect != 0) {
                    switch (effect) {
                        case 2:
                            effectCheckedId = R.id.rbKaraoke;
                            break;
                        case 3:
                            effectCheckedId = R.id.rbBolero;
                            break;
                        case 4:
                            effectCheckedId = R.id.rbHall;
                            break;
                        case 5:
                            effectCheckedId = R.id.rbCustom;
                            break;
                        case 6:
                            effectCheckedId = R.id.rbKtv;
                            break;
                        case 7:
                            effectCheckedId = R.id.rbWarm;
                            break;
                        default:
                            effectCheckedId = R.id.rbStudio;
                            break;
                    }
                } else {
                    effectCheckedId = R.id.rbNone;
                }
                int noiseSuppressionLevel;
                // Levels 1 to 4 are kept as they are. Out-of-range levels become 4 when deNoise is
                // TRUE and 0 otherwise. For example, TRUE with 0 gives 4, and null with 7 gives 0.
                if (Intrinsics.areEqual(recordingEntity.deNoise, Boolean.TRUE)) {
                    int level = recordingEntity.deNoiseLevel;
                    noiseSuppressionLevel = (1 <= level && level < 5) ? level : 4;
                } else {
                    int level = recordingEntity.deNoiseLevel;
                    noiseSuppressionLevel = (1 <= level && level < 5) ? level : 0;
                }
                ProcessActivity.DraftProcessingState draftProcessingState = new ProcessActivity.DraftProcessingState(extension, voiceVolume, musicVolume, reverbMix, reverbRoomSize, reverbLow, reverbMid, reverbHigh, effect, effectCheckedId, noiseSuppressionLevel, recordingEntity.thumbnail, images);
                MetaDraft metaDraft = recordingEntity.effectCustom;
                // A custom draft replaces all seven volume and reverb values, with audioVolume
                // becoming the music volume. Extension, effect, noise level and images are kept.
                if (metaDraft != null) {
                    draftProcessingState = new ProcessActivity.DraftProcessingState(draftProcessingState.fileExtension, metaDraft.voiceVolume, metaDraft.audioVolume, metaDraft.mix, metaDraft.roomSize, metaDraft.low, metaDraft.mid, metaDraft.high, draftProcessingState.effectValue, draftProcessingState.effectCheckedId, draftProcessingState.noiseSuppressionLevel, draftProcessingState.thumbnail, draftProcessingState.imageUrls);
                }
                ArrayList imageUrls = processActivity.imageUrls;
                processActivity.fileExtension = draftProcessingState.fileExtension;
                processActivity.voiceVolume = draftProcessingState.voiceVolume;
                processActivity.musicVolume = draftProcessingState.musicVolume;
                processActivity.reverbMix = draftProcessingState.reverbMix;
                processActivity.reverbRoomSize = draftProcessingState.reverbRoomSize;
                processActivity.reverbLow = draftProcessingState.reverbLow;
                processActivity.reverbMid = draftProcessingState.reverbMid;
                processActivity.reverbHigh = draftProcessingState.reverbHigh;
                processActivity.effectValue = draftProcessingState.effectValue;
                processActivity.effectCheckedId = draftProcessingState.effectCheckedId;
                // The level is clamped before it is stored. Noise suppression is enabled only when
                // the clamped level is above 0.
                processActivity.noiseSuppressionEnabled = (processActivity.noiseSuppressionLevel = processActivity.clampNoiseLevel(draftProcessingState.noiseSuppressionLevel)) > 0;
                processActivity.thumbnail = draftProcessingState.thumbnail;
                // The existing list is refilled in place, so every holder of that same list sees
                // the new images.
                imageUrls.clear();
                imageUrls.addAll((Collection) draftProcessingState.imageUrls);
                // All fields are assigned before the controls refresh and before
                // buildControlsState reads them. Moving these calls earlier would apply stale
                // values.
                processActivity.refreshEffectControls();
                AppUtilsKt.logMessage(recordingEntity.toString());
                processActivity.applyEffectState(processActivity.buildControlsState());
                // The preview starts last, after the effect state has been applied.
                processActivity.startVoicePreview(recordingEntity, ProcessActivity.ExportMode.PREVIEW, new ProcessFileAction(processActivity, recordingEntity, 0));
                return unit;
            case 2:
                UserMeta userMeta = (UserMeta) obj;
                ProcessActivity.updatePlaybackState(processActivity);
                return unit;
            case 3:
                ProcessActivity.applyDenoiseFile(processActivity, (File) obj);
                return unit;
            case 4:
                // Cases 4 to 8 each write an Integer as decimal text into one mic label. A
                // non-Integer argument throws ClassCastException.
                int iIntValue = ((Integer) obj).intValue();
                ProcessActivity.Companion companion5 = ProcessActivity.Companion;
                ((PlayerBinding) processActivity.getViewBinding()).micControls.scoreText.setText(String.valueOf(iIntValue));
                return unit;
            case 5:
                int iIntValue2 = ((Integer) obj).intValue();
                ProcessActivity.Companion companion6 = ProcessActivity.Companion;
                ((PlayerBinding) processActivity.getViewBinding()).micControls.volumeText.setText(String.valueOf(iIntValue2));
                return unit;
            case 6:
                int iIntValue3 = ((Integer) obj).intValue();
                ProcessActivity.Companion companion7 = ProcessActivity.Companion;
                ((PlayerBinding) processActivity.getViewBinding()).micControls.timeValueText.setText(String.valueOf(iIntValue3));
                return unit;
            case 7:
                int iIntValue4 = ((Integer) obj).intValue();
                ProcessActivity.Companion companion8 = ProcessActivity.Companion;
                ((PlayerBinding) processActivity.getViewBinding()).micControls.delayText.setText(String.valueOf(iIntValue4));
                return unit;
            case 8:
                int iIntValue5 = ((Integer) obj).intValue();
                ProcessActivity.Companion companion9 = ProcessActivity.Companion;
                ((PlayerBinding) processActivity.getViewBinding()).micControls.countText.setText(String.valueOf(iIntValue5));
                return unit;
      }
   }
}
