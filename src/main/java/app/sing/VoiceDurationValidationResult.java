package app.sing;

import app.chat.Helpers;
import app.util2.AppUtils;

/**
 * Immutable value describing a check of a final voice recording's length: whether it passed, the
 * expected length in ms, the measured and shortfall lengths (both nullable), and whether
 * validation applies. equals, hashCode and toString cover all five fields, and null Integers hash
 * as 0.
 */
public final class VoiceDurationValidationResult {
    public final Integer actualMs;
    public final int expectedMs;
    public final boolean isValid;
    public final Integer missingMs;
    public final boolean shouldValidate;

    /**
     * actualMs and missingMs may be null. expectedMs is a plain int, so it always has a value, 0
     * included.
     */
    public VoiceDurationValidationResult(boolean z, int i, Integer num, Integer num2, boolean z2) {
        this.isValid = z;
        this.expectedMs = i;
        this.actualMs = num;
        this.missingMs = num2;
        this.shouldValidate = z2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceDurationValidationResult)) {
            return false;
        }
        VoiceDurationValidationResult voiceDurationValidationResult = (VoiceDurationValidationResult) obj;
        if (this.isValid != voiceDurationValidationResult.isValid) {
            return false;
        }
        if (this.expectedMs != voiceDurationValidationResult.expectedMs) {
            return false;
        }
        // areEqual treats two nulls as equal and compares boxed Integers with equals, so two
        // separate boxes of 5000 still match.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.actualMs, voiceDurationValidationResult.actualMs)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.missingMs, voiceDurationValidationResult.missingMs)) {
            return false;
        }
        return this.shouldValidate == voiceDurationValidationResult.shouldValidate;
    }

    public final int hashCode() {
        int hashInt = AppUtils.hashInt(this.expectedMs, Boolean.hashCode(this.isValid) * 31, 31);
        Integer num = this.actualMs;
        // A null actualMs or missingMs contributes 0, so results that differ only in null versus a
        // boxed 0 hash alike but are still unequal.
        int hashCode = (hashInt + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.missingMs;
        return Boolean.hashCode(this.shouldValidate) + ((hashCode + (num2 != null ? num2.hashCode() : 0)) * 31);
    }

    public final String toString() {
        // The printed name differs from the class name, which matters when searching logs for this
        // value.
        StringBuilder sb = new StringBuilder("SingFinalVoiceDurationValidationResult(isValid=");
        sb.append(this.isValid);
        sb.append(", expectedMs=");
        sb.append(this.expectedMs);
        sb.append(", actualMs=");
        // A null Integer prints as the text null, for example actualMs=null.
        sb.append(this.actualMs);
        sb.append(", missingMs=");
        sb.append(this.missingMs);
        sb.append(", shouldValidate=");
        return Helpers.appendBoolChar(sb, this.shouldValidate, ')');
    }
}
