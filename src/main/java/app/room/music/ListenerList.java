/*
 * Holds the mutable list of operations waiting on one song's download.
 */
package app.room.music;

import java.util.List;

import app.room.ui.PendingSongOp;

public final class ListenerList {
    public final List listeners;

    public ListenerList(List<PendingSongOp> list) {
        this.listeners = list;
    }
}
