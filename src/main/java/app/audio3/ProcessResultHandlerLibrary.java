// ProcessResultHandlerLibrary: the cases of ProcessResultHandler that nothing in the app creates, moved out verbatim
// (the app creates kinds 0, 1, 2 and 9; kinds 1 and 2 stand in ProcessResultHandler): the denoise-file refresh (kind 3)
// and the five mic-label setters (kinds 4 to 8, over micControls fields the binding does not have). This file is not
// built (see README, "Files left out of the build").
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

/**
 * Acts on the processing screen held in f$0, with one case chosen by $r8$classId.
 */
final class ProcessResultHandlerLibrary {
    /**
     * The case fixed at construction; invoke handles only 3 to 8 and throws for any other value.
     */
    public final int $r8$classId;
    public final ProcessActivity f$0;

    ProcessResultHandlerLibrary(ProcessActivity processActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = processActivity;
    }

    /**
     * Casts obj to the type its case needs, so a value of the wrong type fails with
     * ClassCastException; each handled case returns Unit.INSTANCE, the Kotlin no-value result.
     */
    public final Object invoke(Object obj) {
        ProcessActivity processActivity = this.f$0;
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            // Kind 3 hands the file to ProcessActivity.applyDenoiseFile together with the
            // activity.
            case 3:
                ProcessActivity.applyDenoiseFile(processActivity, (File) obj);
                return unit;
            // Kinds 4 to 8 each write the integer as decimal text into one label of micControls in
            // the activity's view binding; for example 75 becomes the text "75".
            case 4:
                // Unboxing throws NullPointerException when obj is null, so these cases need a
                // non-null Integer.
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
      // Any kind without a case above ends here, so a bad kind fails loudly instead of doing
      // nothing.
      throw new IllegalStateException("unknown kind " + this.$r8$classId);
   }
}
