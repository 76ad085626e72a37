/*
 * Base class for RTMP messages that keeps a body length and copies the timestamp and stream id
 * into the chunk header when it is built.
 */
package app.rtmp;

import protocol.BasicHeader;
import protocol.PendingRequest2;

import kotlin.jvm.internal.Intrinsics;

public abstract class RtmpMessage extends PendingRequest2 {

    public int length;

    @Override
    public final int getLength() {
        return this.length;
    }

    public RtmpMessage(int ts, int streamId, BasicHeader basicHeader) {
        super(basicHeader);
        Intrinsics.checkNotNullParameter(basicHeader, "basicHeader");
        // At this point length is still its field default of 0, so the header's length starts at
        // 0.
        header().length = length;
        header().timestamp = ts;
        header().streamId = streamId;
    }

}
