/*
 * Abstract RefCountedTask that adds nothing; subclasses must still supply onAcquire and onRelease.
 */
package mlkit;

public abstract class ManagedTask extends RefCountedTask {

    public ManagedTask() {
    }
}
