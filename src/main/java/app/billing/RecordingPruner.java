/*
 * One Function1 whose branch is picked by kind, with every branch sharing the long given at
 * construction. Kind 0 deletes the recordings row with that id. Kinds 1 to 3 are true when a map
 * entry's time value is below it, and kind 4 is true when a clock sample lies more than 30000
 * before it. Any other kind writes the value as 8 big-endian bytes into a ContentReceiver.
 */
package app.billing;

import buffer.ContentBuffer;
import buffer.ContentReceiver;

import kotlin.jvm.internal.Intrinsics;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import kotlin.Unit;

import app.gartalin.ClockSynchronizer;

import kotlin.jvm.functions.Function1;

import java.util.Map;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

public final class RecordingPruner implements Function1 {
    public final int kind;

    /**
     * Serves as a row id for kind 0, as a time bound for kinds 1 to 4, and as the payload for the
     * byte-writing branch.
     */
    public final long cutoff;

    public RecordingPruner(long cutoff, int kind) {
        this.kind = kind;
        this.cutoff = cutoff;
    }

    @Override
    public final Object invoke(Object container) {
        try {
            long cutoff = this.cutoff;
            switch (this.kind) {
            case 0:
                SQLiteStatement statement = ((SQLiteConnection) container).prepare("DELETE FROM recordings WHERE id = ?");
                try {
                    statement.bindLong(1, cutoff);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            case 1:
                {
                    Map.Entry entry = (Map.Entry) container;
                    RoomActivity.Companion companion = RoomActivity.Companion;
                    Intrinsics.checkNotNullParameter(entry, "it");
                    // The entry value must be a Number, and the test is strict: with cutoff 1000,
                    // a value of 999 gives true and 1000 gives false.
                    return ((Number) entry.getValue()).longValue() < cutoff;
                }
            case 2:
                {
                    Map.Entry entry = (Map.Entry) container;
                    RoomActivity.Companion companion = RoomActivity.Companion;
                    Intrinsics.checkNotNullParameter(entry, "it");
                    return ((Number) entry.getValue()).longValue() < cutoff;
                }
            case 3:
                {
                    Map.Entry entry = (Map.Entry) container;
                    RoomActivity.Companion companion = RoomActivity.Companion;
                    Intrinsics.checkNotNullParameter(entry, "it");
                    // The same strict test, applied to the time field of a RoomActivity.TimedEntry
                    // value.
                    return ((RoomActivity.TimedEntry) entry.getValue()).time < cutoff;
                }
            case 4:
                {
                    ClockSynchronizer.MeasuredSample sample = (ClockSynchronizer.MeasuredSample) container;
                    int state = ClockSynchronizer.UNSET;
                    Intrinsics.checkNotNullParameter(sample, "it");
                    // With cutoff 100000, a sample measured at 65000 gives 35000 and true, while
                    // one at 70000 gives exactly 30000 and false.
                    return cutoff - sample.measuredAtMonotonicMilliseconds > 30000L;
                }
            default:
                ContentReceiver sink = (ContentReceiver) container;
                Intrinsics.checkNotNullParameter(sink, "$this$cipherLoop");
                // Writes straight into the reserved buffer's array at its position, then advances
                // both position and the receiver's written count by 8, so the two stay consistent.
                ContentBuffer buffer = sink.reserve(8);
                byte[] data = buffer.data;
                int offset = buffer.position;
                // Big-endian write of the 8-byte value
                data[offset] = (byte)(cutoff >>> 56 & 0xFF);
                // For example, 0x0102030405060708 is stored as the bytes 01 02 03 04 05 06 07 08,
                // highest first; the shift and mask keep each byte to its low 8 bits, negative
                // values included.
                data[offset + 1] = (byte)(cutoff >>> 48 & 0xFF);
                data[offset + 2] = (byte)(cutoff >>> 40 & 0xFF);
                data[offset + 3] = (byte)(cutoff >>> 32 & 0xFF);
                data[offset + 4] = (byte)(cutoff >>> 24 & 0xFF);
                data[offset + 5] = (byte)(cutoff >>> 16 & 0xFF);
                data[offset + 6] = (byte)(cutoff >>> 8 & 0xFF);
                data[offset + 7] = (byte)(cutoff & 0xFF);
                buffer.position = offset + 8;
                sink.written += 8L;
                return Unit.INSTANCE;
            }
        } catch (Throwable undeclared) {
            // close() declares a checked exception; pass it on unchanged
            throw sneakyThrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
