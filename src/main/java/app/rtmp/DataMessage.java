/*
 * An RTMP data message made of a name string followed by a list of items. It reports the AMF3 data
 * message type, serializes the name as a type mark byte followed by the string value, and reads by
 * looking up the value type from a mark byte before reading the string. The mask constructor
 * supplies a default for each omitted argument, and the no-argument form uses all of them.
 */
package app.rtmp;

import app.chat.Helpers;

import chunk.ChunkStreamId;
import chunk.ChunkType;

import protocol.BasicHeader;
import protocol.MessageType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import values.StringValue;
import values.Value;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public final class DataMessage extends RtmpMessage {

    public final String name;
    public final ArrayList items;



    @Override
    public final MessageType getType() {
        return MessageType.DATA_AMF3;
    }

    @Override
    public final void readFrom(InputStream input) {
        try {
            Intrinsics.checkNotNullParameter(input, "input");
            // Clears earlier items and the body length first, so reusing a message for another
            // read does not mix in old data.
            items.clear();
            length = 0;
            StringValue value = new StringValue(null, 1, null);
            // The first byte is a type mark that chooses the value factory; the name string
            // follows it.
            Value.ValueFactory.fromMark(input.read());
            value.readFrom(input);
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final byte[] toBytes() {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            StringValue value = new StringValue(name);
            // The mark byte is written before the string body, matching the order that readFrom
            // expects.
            output.write(value.getType().getMark());
            value.writeTo(output);
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        int length = this.length;
        StringBuilder builder = new StringBuilder("Data(name='");
        builder.append(this.name);
        builder.append("', data=");
        builder.append(items);
        builder.append(", bodySize=");
        return Helpers.appendIntString(builder, length, ")");
    }

    public DataMessage(String name, int ts, int streamId, BasicHeader basicHeader) {
        super(ts,streamId, basicHeader);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(basicHeader, "basicHeader");
        this.name = name;
        this.items = new ArrayList();
        new StringValue(name).encodedLength();
        throw null;
    }

    public DataMessage(String name, int ts, int streamId, BasicHeader basicHeader, int mask,
            DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 replace name, timestamp, stream id and header with "", 0, 0 and a
        // type 0 header on the connection chunk stream.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? 0 : ts, (mask & 4) != 0 ? 0 : streamId,
                (mask & 8) != 0 ? new BasicHeader(ChunkType.TYPE_0, ChunkStreamId.OVER_CONNECTION.getMark()) : basicHeader);
    }

    public DataMessage() {
        // Mask 15 sets all four bits, so every passed argument is replaced by its default.
        this(null, 0, 0, null, 15, null);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
