/*
 * Describes the audio streams for a duet from the local singer's role and the mix mode. The
 * constructor fixes three live streams and picks the mixed streams from role and mode. Both lists
 * are derived from those two values, so equality and hashing use only role and mode.
 */
package app.gartalin;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class MediaTopology {
    public final Singer role;
    public final MixMode mode;
    /**
     * Always the same three names, whatever the role or mode.
     */
    public final List liveStreams;
    public final List mixStreams;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaTopology)) {
            return false;
        }
        MediaTopology mediaTopology = (MediaTopology) obj;
        if (this.role != mediaTopology.role) {
            return false;
        }
        return this.mode == mediaTopology.mode;
    }

    public final int hashCode() {
        return this.mode.hashCode() + (this.role.hashCode() * 31);
    }

    public final String toString() {
        return "RoomGartaLinV2MediaTopology(role=" + this.role + ", mode=" + this.mode + ")";
    }

    public MediaTopology(Singer singer, MixMode mixMode) {
        List mixStreams;
        Intrinsics.checkNotNullParameter(singer, "role");
        Intrinsics.checkNotNullParameter(mixMode, "mode");
        this.role = singer;
        this.mode = mixMode;
        this.liveStreams = kotlin.collections.CollectionsKt.listOf(new String[]{"local_beat", "effected_local_vocal", "remote_livekit_vocal"});
        // The mixed streams depend on whether the mode splits streams and on the local singer's role.
        if (!mixMode.isSplitStream() && singer == Singer.SINGER_A) {
            // SINGER_A_MIX with SINGER_A gives the three delayed or aligned streams, and
            // SINGER_A_MIX with any other role gives an empty list. A split mode gives SINGER_A
            // two streams and any other role one.
            mixStreams = kotlin.collections.CollectionsKt.listOf(new String[]{"delayed_local_beat", "delayed_effected_vocal_a", "aligned_livekit_vocal_b"});
        } else if (!mixMode.isSplitStream()) {
            mixStreams = EmptyList.INSTANCE;
        } else if (singer == Singer.SINGER_A) {
            mixStreams = kotlin.collections.CollectionsKt.listOf(new String[]{"local_beat", "effected_vocal_a"});
        } else {
            mixStreams = kotlin.collections.CollectionsKt.listOf("effected_vocal_b");
        }
        this.mixStreams = mixStreams;
    }
}
