/*
 * Carries the result of planning a timeline render: the command text to run, the output sample
 * rate and channel count, per-clip metadata pairs, and whether a normalization step is required.
 * It is an immutable value whose equality, hash and text form are built from all five fields.
 */
package app.sing;


import app.chat.Helpers;
import kotlin.jvm.internal.Intrinsics;
import app.util2.AppUtils;

import java.util.List;

public final class SeekTimelineRenderPlan {
    public final String command;
    public final int sampleRate;
    public final int channels;
    public final List clipMetadata;
    public final boolean requiresNormalization;

    /**
     * Both command and clipMetadata must be non-null or construction throws; the list reference is
     * stored as given, so later changes to that list show through clipMetadata.
     */
    public SeekTimelineRenderPlan(int sampleRate, int channels, String command, List<kotlin.Pair> clipMetadata, boolean requiresNormalization) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(clipMetadata, "clipMetadata");
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.command = command;
        this.clipMetadata = clipMetadata;
        this.requiresNormalization = requiresNormalization;
    }

    /**
     * Two plans are equal only when sample rate, channels, command, metadata list and
     * normalization flag all match; the list comparison uses the list's own equals, so equal pairs
     * in the same order compare equal.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SeekTimelineRenderPlan)) {
                return false;
            }
            SeekTimelineRenderPlan seekTimelineRenderPlan = (SeekTimelineRenderPlan) other;
            if (this.sampleRate != seekTimelineRenderPlan.sampleRate) {
                return false;
            }
            if (this.channels != seekTimelineRenderPlan.channels) {
                return false;
            }
            if (!Intrinsics.areEqual(this.command, seekTimelineRenderPlan.command)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.clipMetadata, seekTimelineRenderPlan.clipMetadata)) {
                return false;
            }
            if (this.requiresNormalization != seekTimelineRenderPlan.requiresNormalization) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mixes the fields in the same order equals compares them, so equal plans hash alike.
     */
    public final int hashCode() {
        int partial = AppUtils.hashObject(AppUtils.hashString(AppUtils.hashInt(this.channels, Integer.hashCode(this.sampleRate) * 31, 31), 31, this.command), 31, this.clipMetadata);
        return Boolean.hashCode(this.requiresNormalization) + partial;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SeekTimelineRenderPlan(sampleRate=");
        sb.append(this.sampleRate);
        sb.append(", channels=");
        sb.append(this.channels);
        sb.append(", command=");
        sb.append(this.command);
        sb.append(", clipMetadata=");
        sb.append(this.clipMetadata);
        sb.append(", requiresNormalization=");
        return Helpers.appendBoolChar(sb, this.requiresNormalization, ')');
    }
}
