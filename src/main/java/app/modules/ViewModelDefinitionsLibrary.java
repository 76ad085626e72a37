// ViewModelDefinitionsLibrary: the cases of ViewModelDefinitions that drive LIBRARY internals, which R8 had merged
// into ViewModelDefinitions and that nothing in the app creates, moved out verbatim: an RTMP library's packet
// comparators by header timestamp (indexes 19 and 20, over vp.RtmpPacket, which stands nowhere in the tree). The app
// creates indexes 0 to 18 (ModuleLambdaDispatcher). Not built, see README.
package app.modules;

import vp.RtmpPacket;

final class ViewModelDefinitionsLibrary {
    public final int sourceIndex;
    public ViewModelDefinitionsLibrary(int i) { this.sourceIndex = i; }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.sourceIndex) {
            case 19: {
                // Orders packets by header timestamp
                RtmpPacket first = (RtmpPacket) obj;
                RtmpPacket second = (RtmpPacket) obj2;
                // Timestamps are read as long, so no value is truncated before comparing.
                long firstTimestamp = first.header.timestamp;
                long secondTimestamp = second.header.timestamp;
                // Branches on the longs rather than subtracting, so large gaps never overflow an
                // int. Example: 5 vs 9 gives -1, 9 vs 5 gives 1, equal gives 0.
                int order = 0;
                if (firstTimestamp < secondTimestamp) {
                    order = -1;
                } else if (firstTimestamp > secondTimestamp) {
                    order = 1;
                }
                return order;
            }
            // Same ordering as case 19, kept under its own index; change both together.
            case 20: {
                RtmpPacket first = (RtmpPacket) obj;
                RtmpPacket second = (RtmpPacket) obj2;
                long firstTimestamp = first.header.timestamp;
                long secondTimestamp = second.header.timestamp;
                int order = 0;
                if (firstTimestamp < secondTimestamp) {
                    order = -1;
                } else if (firstTimestamp > secondTimestamp) {
                    order = 1;
                }
                return order;
            }
        }
        throw new IllegalStateException("unknown kind " + this.sourceIndex);
    }
}
