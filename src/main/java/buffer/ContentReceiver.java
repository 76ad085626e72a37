package buffer;

import java.util.ArrayList;
import java.util.List;

/**
 * A growable byte sink. A writer asks reserve(n) for a block with room for n bytes, writes into it,
 * advances the block's position and adds the count to written.
 */
public final class ContentReceiver {
    public static final int BLOCK_SIZE = 8192;

    public final List<ContentBuffer> blocks = new ArrayList<>();
    public long written;

    /** The last block when it has room for count bytes, otherwise a new block of at least count. */
    public final ContentBuffer reserve(int count) {
        if (count < 1) {
            throw new IllegalArgumentException("count < 1: " + count);
        }
        if (!this.blocks.isEmpty()) {
            ContentBuffer last = this.blocks.get(this.blocks.size() - 1);
            if (last.remaining() >= count) {
                return last;
            }
        }
        ContentBuffer block = new ContentBuffer(Math.max(count, BLOCK_SIZE));
        this.blocks.add(block);
        return block;
    }
}
