/*
 * Creates a SelfieSegmenterHandle on request. It builds a TaskBuilder description named
 * segmentation-selfie and looks up its TaskSpec in an InstanceCache shared through
 * CoroutineLauncher. The lookup holds the CoroutineLauncher class lock, so concurrent callers
 * create the cache once and read it under the same lock.
 */
package app.selfie;

import cache.InstanceCache;

import logging.CoroutineLauncher;
import logging.TaskBuilder;
import logging.TaskOptions;
import logging.TaskSpec;

import mlkit.MemoizedFunction;
import vision.VisionContext;

public final class SelfieSegmenter extends MemoizedFunction {
    public final VisionContext context;

    public SelfieSegmenter(VisionContext context) {
        this.context = context;
    }

    @Override
    public final Object create(Object options) {
        TaskOptions detectorOptions;
        VisionContext ctx = this.context;
        // Only null options are accepted here
        if (options != null) {
            throw new ClassCastException();
        }
        Class<CoroutineLauncher> lock = CoroutineLauncher.class;
        TaskSpec module;
        synchronized (lock) {
            TaskBuilder builder = new TaskBuilder();
            builder.name = "segmentation-selfie";
            builder.enabled = true;
            // The two flag bits are OR-ed onto the flags the new builder starts with, so any bit
            // already set is kept.
            byte flags = (byte) (builder.flags | 1);
            builder.model = 1;
            builder.flags = (byte) (flags | 2);
            detectorOptions = builder.build();
            // Java monitors are re-entrant, so taking the lock this thread already holds does not
            // deadlock.
            synchronized (lock) {
                if (CoroutineLauncher.cache == null) {
                    CoroutineLauncher.cache = new InstanceCache(1);
                }
                module = (TaskSpec) CoroutineLauncher.cache.get(detectorOptions);
            }
        }
        return new SelfieSegmenterHandle(ctx, null, module);
    }
}
