package com.fenmevik.karaoke.data.common;

import iy.n0_2;
import iy.q0_2;

public abstract class BufferDefaults {
    public static final n0_2 DEFAULT_BUFFER = q0_2.b(16, 5);
    /**
     * Same instance as DEFAULT_BUFFER, not a second buffer.
     */
    public static final n0_2 defaultBuffer = BufferDefaults.DEFAULT_BUFFER;
}
