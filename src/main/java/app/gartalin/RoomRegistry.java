/*
 * Holds two insertion-ordered collections: an Integer-to-Integer map and a raw set of pending
 * keys.
 */
package app.gartalin;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class RoomRegistry {

    public final LinkedHashMap<Integer, Integer> entries = new LinkedHashMap<>();
    public final LinkedHashSet pendingKeys = new LinkedHashSet();

}
