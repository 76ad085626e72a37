/*
 * Built once at class load, the table maps ExportFormat ordinals to case numbers: M4A gives 1, MP3
 * gives 2 and any other format 0, while a NoSuchFieldError on either constant is swallowed,
 * leaving that slot at 0.
 */
package app.audio3;

import com.fenmevik.karaoke.ui.screen.process.ExportFormat;

public abstract class CodecSwitchMap {
    public static final int[] $SwitchMap$com$fenmevik$karaoke$ui$screen$process$ExportFormat;

    static {
        int[] mapping = new int[ExportFormat.values().length];
        try {
            mapping[ExportFormat.M4A.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExportFormat.MP3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenmevik$karaoke$ui$screen$process$ExportFormat = mapping;
    }
}
