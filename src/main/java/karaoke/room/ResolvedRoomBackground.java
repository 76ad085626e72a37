/*
 * Immutable value object for a resolved room background. It holds a required type string, an
 * optional URL, optional image, stage, podium and hologram configs, an optional state override and
 * a layered-stage flag. Equality, hashing and toString all cover the same eight fields in the same
 * order. Two instances whose fields are equal therefore compare equal and hash alike.
 */
package karaoke.room;

import com.fenmevik.karaoke.data.model.RoomBackgroundHologramConfig;
import com.fenmevik.karaoke.data.model.RoomBackgroundImageConfig;
import com.fenmevik.karaoke.data.model.RoomBackgroundPodiumConfig;
import com.fenmevik.karaoke.data.model.RoomBackgroundStageConfig;
import com.fenmevik.karaoke.data.model.RoomBackgroundStateOverride;

import kotlin.jvm.internal.Intrinsics;

import app.chat.Helpers;

public final class ResolvedRoomBackground {

    public final String type;
    public final String backgroundUrl;
    public final RoomBackgroundImageConfig backgroundConfig;
    public final RoomBackgroundStageConfig stageConfig;
    public final RoomBackgroundPodiumConfig podiumConfig;
    public final RoomBackgroundHologramConfig hologramConfig;
    public final RoomBackgroundStateOverride stateOverride;
    public final boolean isLayeredStage;

    public ResolvedRoomBackground(
            String type,
            String backgroundUrl,
            RoomBackgroundImageConfig backgroundConfig,
            RoomBackgroundStageConfig stageConfig,
            RoomBackgroundPodiumConfig podiumConfig,
            RoomBackgroundHologramConfig hologramConfig,
            RoomBackgroundStateOverride stateOverride,
            boolean isLayeredStage
    ) {
        // Only type is null-checked. Every other reference field may be null, and equals, hashCode
        // and toString below each handle null.
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.backgroundUrl = backgroundUrl;
        this.backgroundConfig = backgroundConfig;
        this.stageConfig = stageConfig;
        this.podiumConfig = podiumConfig;
        this.hologramConfig = hologramConfig;
        this.stateOverride = stateOverride;
        this.isLayeredStage = isLayeredStage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also rejects null; no subclass can exist because the class is final.
        if (!(o instanceof ResolvedRoomBackground)) return false;
        ResolvedRoomBackground other = (ResolvedRoomBackground) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. The nested
        // configs therefore compare by content only if their classes define equals.
        return Intrinsics.areEqual(type, other.type)
                && Intrinsics.areEqual(backgroundUrl, other.backgroundUrl)
                && Intrinsics.areEqual(backgroundConfig, other.backgroundConfig)
                && Intrinsics.areEqual(stageConfig, other.stageConfig)
                && Intrinsics.areEqual(podiumConfig, other.podiumConfig)
                && Intrinsics.areEqual(hologramConfig, other.hologramConfig)
                && Intrinsics.areEqual(stateOverride, other.stateOverride)
                && isLayeredStage == other.isLayeredStage;
    }

    @Override
    public int hashCode() {
        // type is never null, so it seeds the hash directly. Each later field multiplies by 31 and
        // adds its own hash, or 0 if it is null, and overflow wraps silently. For example, with
        // only type set to hash h and the flag false, the result is h*31^7 + 1237.
        int result = type.hashCode();
        result = result * 31 + (backgroundUrl == null ? 0 : backgroundUrl.hashCode());
        result = result * 31 + (backgroundConfig == null ? 0 : backgroundConfig.hashCode());
        result = result * 31 + (stageConfig == null ? 0 : stageConfig.hashCode());
        result = result * 31 + (podiumConfig == null ? 0 : podiumConfig.hashCode());
        result = result * 31 + (hologramConfig == null ? 0 : hologramConfig.hashCode());
        result = result * 31 + (stateOverride == null ? 0 : stateOverride.hashCode());
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = result * 31 + Boolean.hashCode(isLayeredStage);
        return result;
    }

    @Override
    public String toString() {
        // Appends every field, and null fields print as "null". It then hands the builder, the
        // flag and ')' to Helpers.appendAndClose to finish the text.
        return Helpers.appendAndClose(new StringBuilder("ResolvedRoomBackground(type=").append(type)
                .append(", backgroundUrl=").append(backgroundUrl)
                .append(", backgroundConfig=").append(backgroundConfig)
                .append(", stageConfig=").append(stageConfig)
                .append(", podiumConfig=").append(podiumConfig)
                .append(", hologramConfig=").append(hologramConfig)
                .append(", stateOverride=").append(stateOverride)
                .append(", isLayeredStage="), isLayeredStage, ')');
    }
}
