/*
 * Immutable screen state made of a loading flag and an optional SyncState error, compared by
 * value. The four-argument constructor puts defaults in place of the arguments whose bits are set
 * in the mask.
 */
package app.binding.view;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UiState {
    public final SyncState errorType;
    public final boolean isLoading;

    public UiState() {
        // Mask 3 sets both bits, so isLoading becomes false and errorType becomes null regardless
        // of the first two arguments.
        this(false, null, 3, null);
    }

    public UiState(boolean isLoading, SyncState errorType) {
        this.isLoading = isLoading;
        this.errorType = errorType;
    }

    public boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }

        if (!(otherObject instanceof UiState)) {
            return false;
        }

        UiState uiState = (UiState) otherObject;
        if (this.isLoading != uiState.isLoading) {
            return false;
        }

        return Intrinsics.areEqual(this.errorType, uiState.errorType);
    }

    public int hashCode() {
        int result = Boolean.hashCode(this.isLoading);
        SyncState state = this.errorType;

        // Boolean.hashCode gives 1231 for true and 1237 for false, so a loading state with no
        // error hashes to 1231 * 31 = 38161.
        return result * 31 + (state == null ? 0 : state.hashCode());
    }

    public String toString() {
        return "UiState(isLoading=" + this.isLoading + ", errorType=" + this.errorType + ")";
    }

    public UiState(boolean defaultLoading, SyncState defaultErrorType, int defaultMask, DefaultConstructorMarker defaultMarker) {
        // Bit 0x1 replaces defaultLoading with false and bit 0x2 replaces defaultErrorType with
        // null; mask 2, for example, keeps the given loading flag but drops the error.
        this((defaultMask & 0x1) != 0 ? false : defaultLoading, (defaultMask & 0x2) != 0 ? null : defaultErrorType);
    }
}
