package app.sing;

/**
 * Immutable value describing one storage check: a level, a media mode, the available bytes, block
 * and warning thresholds in bytes, and an estimated duration in seconds. equals compares all six
 * fields, hashCode mixes the same six, and toString prints them under the prefix Result. Equal
 * objects therefore always hash alike.
 */
public final class StorageCheckResult {
    public final long availableBytes;
    public final long blockThresholdBytes;
    public final int estimatedDurationSeconds;
    public final CheckResult level;
    public final MediaType mode;
    public final long warningThresholdBytes;

    /**
     * Level and mode must be non-null, and a null fails here with the parameter name in the
     * message. The byte and second values are stored without range checks, so negatives or zero
     * are kept as given.
     */
    public StorageCheckResult(CheckResult generatorState, MediaType accountRepository, long j, long j2, long j3, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(generatorState, "level");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "mode");
        this.level = generatorState;
        this.mode = accountRepository;
        this.availableBytes = j;
        this.blockThresholdBytes = j2;
        this.warningThresholdBytes = j3;
        this.estimatedDurationSeconds = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StorageCheckResult)) {
            return false;
        }
        StorageCheckResult storageCheckResult = (StorageCheckResult) obj;
        // Level and mode are compared with != (by identity), while the numeric fields are compared
        // by value.
        if (this.level != storageCheckResult.level) {
            return false;
        }
        if (this.mode != storageCheckResult.mode) {
            return false;
        }
        if (this.availableBytes != storageCheckResult.availableBytes) {
            return false;
        }
        if (this.blockThresholdBytes != storageCheckResult.blockThresholdBytes) {
            return false;
        }
        if (this.warningThresholdBytes != storageCheckResult.warningThresholdBytes) {
            return false;
        }
        return this.estimatedDurationSeconds == storageCheckResult.estimatedDurationSeconds;
    }

    public final int hashCode() {
        // The computation works out to duration + ((((mode + 31·level)·961 + h(available))·31 +
        // h(block))·31 + h(warning)), where Long.hashCode(x) is (int)(x ^ (x >>> 32)), so h(1024)
        // is 1024. The int arithmetic wraps silently on overflow.
        return Integer.hashCode(this.estimatedDurationSeconds) + (((((this.mode.hashCode() + (this.level.hashCode() * 31)) * 31) * 31 + Long.hashCode(this.availableBytes)) * 31 + Long.hashCode(this.blockThresholdBytes)) * 31 + Long.hashCode(this.warningThresholdBytes));
    }

    public final String toString() {
        // Prints as, for example, Result(level=…, mode=…, availableBytes=1048576,
        // blockThresholdBytes=0, warningThresholdBytes=0, estimatedDurationSeconds=60).
        StringBuilder sb = new StringBuilder("Result(level=");
        sb.append(this.level);
        sb.append(", mode=");
        sb.append(this.mode);
        sb.append(", availableBytes=");
        sb.append(this.availableBytes);
        sb.append(", blockThresholdBytes=");
        sb.append(this.blockThresholdBytes);
        sb.append(", warningThresholdBytes=");
        sb.append(this.warningThresholdBytes);
        sb.append(", estimatedDurationSeconds=");
        return sb.append(this.estimatedDurationSeconds).append(')').toString();
    }
}
