/*
 * Takes a ReferenceTracker in its constructor but keeps nothing from it.
 */
package mlkit;

public class ReferenceTrackerHolder {
    public ReferenceTrackerHolder(ReferenceTracker referenceTracker) {
    }
}
