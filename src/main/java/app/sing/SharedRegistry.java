/*
 * Holds a static singleton and a static insertion-ordered LinkedHashMap that the whole process
 * reaches through this class.
 */
package app.sing;

import java.util.LinkedHashMap;

public final class SharedRegistry {
    public static final SharedRegistry instance = new SharedRegistry();
    public static final LinkedHashMap registry = new LinkedHashMap();
}
