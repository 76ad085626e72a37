/*
 * Base class for a shared resource with acquire and release hooks. refCount starts at 0 and
 * ReleaseTask decrements it, while started records whether onAcquire has run. Each instance owns
 * its own SerialExecutor.
 */
package mlkit;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RefCountedTask {
    public final AtomicInteger refCount;
    public final AtomicBoolean started;
    public final SerialExecutor serialExecutor;

    public RefCountedTask() {
        AtomicInteger atomicInteger = new AtomicInteger(0);
        this.refCount = atomicInteger;
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        this.started = atomicBoolean;
        SerialExecutor serialExecutor = new SerialExecutor();
        this.serialExecutor = serialExecutor;
    }

    public abstract void onAcquire();

    public abstract void onRelease();
}
