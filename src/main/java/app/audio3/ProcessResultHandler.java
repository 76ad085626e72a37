/*
 * One Function1 callback with four behaviours chosen by $r8$classId, each returning Unit. Case 0
 * turns an FFmpeg output string into an error message for onExportFailed. Case 1 loads a
 * RecordingEntity into the activity's editing state, rebuilds the effect UI and starts a voice
 * preview. Case 2 only refreshes playback state, and any other id stores a file as the activity's
 * voice file and starts the export when the activity is ready.
 */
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final /* synthetic */ class ProcessResultHandler implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ProcessActivity f$0;

    public /* synthetic */ ProcessResultHandler(ProcessActivity processActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = processActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ProcessActivity processActivity = this.f$0;
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                String str = (String) obj;
                ProcessActivity.Companion companion = ProcessActivity.Companion;
                // Fallback message, kept when the output is null, blank or has no libswresample
                // marker.
                String errorMessage = "Có lỗi xảy ra. Vui lòng xử lý lại.";
                // Show the FFmpeg output from the libswresample message onwards, if present
                if (str != null && !StringsKt.isBlank(str)) {
                    // Case-sensitive search from index 0: for "abc libswresample x" it finds 4,
                    // and the message becomes "libswresample x".
                    int errorStart = StringsKt.indexOf((CharSequence) str, "libswresample", 0, false);
                    if (errorStart >= 0) {
                        errorMessage = str.substring(errorStart);
                        Intrinsics.checkNotNullExpressionValue(errorMessage, "substring(...)");
                    }
                }
                processActivity.onExportFailed(errorMessage);
                return unit;
            case 1:
                RecordingEntity recordingEntity = (RecordingEntity) obj;
                // A null entity returns at once, leaving currentRecording and every other field
                // unchanged.
                if (recordingEntity == null) {
                    ProcessActivity.Companion companion2 = ProcessActivity.Companion;
                    return unit;
                }
                // Stored before the preferences check, so the recording is kept even if reading
                // settings throws.
                processActivity.currentRecording = recordingEntity;
                SharedPreferences preferences = AppPrefs.preferences;
                // Uninitialized preferences raise UninitializedPropertyAccessException; that call
                // always throws, so the line after it is never reached.
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                String effectString = preferences.getString("effect", null);
                // The saved effect is a JSON-encoded radio button id. When fromJson yields null,
                // rbStudio is used before mapRadioToEffect converts the id to an effect value.
                Integer savedEffect = AppUtils.fromJson(Integer.class, AppUtils.createGson(), effectString);
                int effect = ProcessActivity.mapRadioToEffect(savedEffect != null ? savedEffect.intValue() : R.id.rbStudio);
                // When opened from a draft, the entity's own effect wins over the saved
                // preference, but only when it is non-null.
                if (processActivity.isFromDraft()) {
                    Integer num = recordingEntity.effect;
                    if (num != null) {
                        effect = num.intValue();
                    }
                }
                // The list always starts with the thumbnail, and draft images are appended after
                // it.
                ArrayList<String> images = CollectionsKt.arrayListOf(new String[]{recordingEntity.thumbnail});
                if (processActivity.isFromDraft()) {
                    String imagesString = recordingEntity.images;
                    if (imagesString != null) {
                        // Splits on commas, trims each piece and drops empty ones, so "a.jpg,
                        // ,b.jpg," yields a.jpg and b.jpg.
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
                // fileExt 0 selects the WAV extension; any other value, not just 1, selects M4A.
                String extension = recordingEntity.fileExt == 0 ? AudioFormat2.WAV.getExtension() : AudioFormat2.M4A.getExtension();
                Intrinsics.checkNotNull(extension);
                // Each mix setting is read as JSON from preferences, with its own default when
                // absent: voice 60, music 50, reverb mix 30, room size 70, low 10, mid 5 and high
                // 15.
                String voiceString = AppPrefs.getPreferences().getString("voice_vol", null);
                Integer savedVoice = AppUtils.fromJson(Integer.class, AppUtils.createGson(), voiceString);
                int voiceVolume = savedVoice != null ? savedVoice.intValue() : 60;
                String musicString = AppPrefs.getPreferences().getString("music_vol", null);
                Integer savedMusic = AppUtils.fromJson(Integer.class, AppUtils.createGson(), musicString);
                int musicVolume = savedMusic != null ? savedMusic.intValue() : 50;
                String mixString = AppPrefs.getPreferences().getString("reverb_mix", null);
                Integer savedMix = AppUtils.fromJson(Integer.class, AppUtils.createGson(), mixString);
                int reverbMix = savedMix != null ? savedMix.intValue() : 30;
                String roomSizeString = AppPrefs.getPreferences().getString("reverb_room_size", null);
                Integer savedRoomSize = AppUtils.fromJson(Integer.class, AppUtils.createGson(), roomSizeString);
                int reverbRoomSize = savedRoomSize != null ? savedRoomSize.intValue() : 70;
                String lowString = AppPrefs.getPreferences().getString("reverb_low", null);
                Integer savedLow = AppUtils.fromJson(Integer.class, AppUtils.createGson(), lowString);
                int reverbLow = savedLow != null ? savedLow.intValue() : 10;
                String midString = AppPrefs.getPreferences().getString("reverb_mid", null);
                Integer savedMid = AppUtils.fromJson(Integer.class, AppUtils.createGson(), midString);
                int reverbMid = savedMid != null ? savedMid.intValue() : 5;
                String highString = AppPrefs.getPreferences().getString("reverb_high", null);
                Integer savedHigh = AppUtils.fromJson(Integer.class, AppUtils.createGson(), highString);
                int reverbHigh = savedHigh != null ? savedHigh.intValue() : 15;
                int effectCheckedId;
                // Effect 0 checks rbNone, values 2 to 7 each have their own button, and any other
                // value, including 1, falls back to rbStudio.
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
                // Levels 1 to 4 are kept as they are. An out-of-range level becomes 4 when deNoise
                // is TRUE and 0 when it is FALSE or null, so level 9 gives 4 or 0.
                if (Intrinsics.areEqual(recordingEntity.deNoise, Boolean.TRUE)) {
                    int level = recordingEntity.deNoiseLevel;
                    noiseSuppressionLevel = (1 <= level && level < 5) ? level : 4;
                } else {
                    int level = recordingEntity.deNoiseLevel;
                    noiseSuppressionLevel = (1 <= level && level < 5) ? level : 0;
                }
                ProcessActivity.DraftProcessingState draftProcessingState = new ProcessActivity.DraftProcessingState(extension, voiceVolume, musicVolume, reverbMix, reverbRoomSize, reverbLow, reverbMid, reverbHigh, effect, effectCheckedId, noiseSuppressionLevel, recordingEntity.thumbnail, images);
                MetaDraft metaDraft = recordingEntity.effectCustom;
                if (metaDraft != null) {
                    // Custom effect settings replace the seven volume and reverb values, while the
                    // extension, effect, button id, noise level, thumbnail and images carry over.
                    draftProcessingState = new ProcessActivity.DraftProcessingState(draftProcessingState.fileExtension, metaDraft.voiceVolume, metaDraft.audioVolume, metaDraft.mix, metaDraft.roomSize, metaDraft.low, metaDraft.mid, metaDraft.high, draftProcessingState.effectValue, draftProcessingState.effectCheckedId, draftProcessingState.noiseSuppressionLevel, draftProcessingState.thumbnail, draftProcessingState.imageUrls);
                }
                ArrayList imageUrls = processActivity.getBackgroundImages();
                processActivity.fileExtension = draftProcessingState.fileExtension;
                processActivity.voiceVolume = draftProcessingState.voiceVolume;
                processActivity.musicVolume = draftProcessingState.musicVolume;
                // Fields are assigned exactly as written: the reverb mix goes to denoiseLevel2,
                // the room size to isMutedStateKey and the checked button id to fadeInMs.
                processActivity.denoiseLevel2 = draftProcessingState.reverbMix;
                processActivity.isMutedStateKey = draftProcessingState.reverbRoomSize;
                processActivity.reverbLow = draftProcessingState.low;
                processActivity.reverbMid = draftProcessingState.mid;
                processActivity.reverbHigh = draftProcessingState.high;
                processActivity.selectedEffect = draftProcessingState.effectValue;
                processActivity.fadeInMs = draftProcessingState.effectCheckedId;
                // noiseSuppressionLevel takes toDenoiseLevel's result, and denoiseEnabled is true
                // only when that result is above 0.
                processActivity.denoiseEnabled = (processActivity.noiseSuppressionLevel = processActivity.toDenoiseLevel(draftProcessingState.noiseSuppressionLevel)) > 0;
                processActivity.currentBackground = draftProcessingState.thumbnail;
                // The background list is cleared and refilled in place rather than replaced by a
                // new list.
                imageUrls.clear();
                imageUrls.addAll((Collection) draftProcessingState.imageUrls);
                // These calls run only after every field above is set, so the controls, the effect
                // tabs and the preview all run against the loaded values.
                processActivity.refreshEffectControls();
                AppUtilsKt.logMessage(recordingEntity.toString());
                processActivity.setupEffectTabs(processActivity.buildEffectState$karaoke());
                processActivity.startVoicePreview(recordingEntity, ProcessActivity.ExportMode.PREVIEW, new ProcessFileAction(processActivity, recordingEntity, 0));
                return unit;
            case 2:
                UserMeta userMeta = (UserMeta) obj;
                // The UserMeta argument is ignored; only the playback state is refreshed.
                ProcessActivity.updatePlaybackState(processActivity);
                return unit;
            default:
                File file = (File) obj;
                ProcessActivity.Companion companion10 = ProcessActivity.Companion;
                // A null file fails this check and throws before any state changes.
                Intrinsics.checkNotNullParameter(file, "denoiseFile");
                // When the activity is not ready, the file is dropped and no export starts.
                if (processActivity.isReadyToStart()) {
                    processActivity.voiceFile = file;
                    processActivity.startExport();
                }
                return unit;
        }
    }
}
