package com.fenmevik.karaoke.data.common;

/** Id values shared by the id-set callbacks: ids of zero or below stand for "no id". */
public final class IdConstants {
    /** The id of nothing: a signed-out user or an unset target. */
    public static final int NO_ID = 0;

    private IdConstants() {
    }
}
