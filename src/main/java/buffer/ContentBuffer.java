package buffer;

/**
 * A block of bytes handed out by ContentReceiver.reserve: the writer fills data from position on
 * and moves position past what it wrote.
 */
public final class ContentBuffer {
    public byte[] data;
    public int position;

    public ContentBuffer(int capacity) {
        this.data = new byte[capacity];
        this.position = 0;
    }

    /** Free bytes left after position. */
    public final int remaining() {
        return this.data.length - this.position;
    }
}
