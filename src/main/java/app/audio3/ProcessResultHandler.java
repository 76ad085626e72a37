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

/**
 * One callback type bound to a ProcessActivity. $r8$classId selects which of ten handlers runs,
 * and every branch returns Unit.
 */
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
                // This fallback text is shown when the output is null or blank, or when it lacks
                // the marker.
                String errorMessage = "Có lỗi xảy ra. Vui lòng xử lý lại.";
                // Show the FFmpeg output from the libswresample message onwards, if present
                if (str != null && !StringsKt.isBlank(str)) {
                    // The search is case-sensitive, and the kept text includes the marker: "x
                    // libswresample: y" becomes "libswresample: y".
                    int errorStart = StringsKt.indexOf((CharSequence) str, "libswresample", 0, false);
                    if (errorStart >= 0) {
                        errorMessage = str.substring(errorStart);
                        Intrinsics.checkNotNullExpressionValue(errorMessage, "substring(...)");
                    }
                }
                processActivity.onExportFailed(errorMessage);
                return unit;
            default:
                File file = (File) obj;
                ProcessActivity.Companion companion10 = ProcessActivity.Companion;
                // A null file throws here.
                Intrinsics.checkNotNullParameter(file, "denoiseFile");
                // The file is used only when the activity is ready to start; otherwise it is
                // ignored. voiceFile is set before startExport so the export reads it.
                if (processActivity.isReadyToStart()) {
                    processActivity.voiceFile = file;
                    processActivity.startExport();
                }
                return unit;
        }
    }
}
