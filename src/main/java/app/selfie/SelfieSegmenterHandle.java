/*
 * A ManagedTask for selfie segmentation; load is synchronized, and release does nothing, so
 * release is harmless whether or not load ran. The static block runs when the class initializes,
 * so SegmentationLoader is initialized before any constructor or load call.
 */
package app.selfie;

import logging.DetectorOptions;
import logging.EventType;
import logging.InputOptions;
import logging.ModelRegistry;
import logging.ModelType;
import logging.OutputOptions;
import logging.ProcessorOptions;
import logging.TaskSpec;

import options.SegmentationSettings;

import segmentation.SegmentationLoader;

import mlkit.ManagedTask;
import vision.VisionContext;

public final class SelfieSegmenterHandle extends ManagedTask {
    static {
        // Reading the field makes the loader class initialize first
        int state = SegmentationLoader.state;
    }

    public SelfieSegmenterHandle(VisionContext mlKitContext, SegmentationSettings options, TaskSpec taskId) {
        new DetectorOptions();
        // Always fails with a NullPointerException
        throw null;
    }

    @Override
    public final synchronized void load() {
        EventType eventType = EventType.UNKNOWN_EVENT;
        new InputOptions();
        ModelType modelType = ModelType.TYPE_THICK;
        new OutputOptions();
        new ProcessorOptions();
        ModelRegistry.getInstance();
        // Always fails with a NullPointerException
        throw null;
    }

    /**
     * Holds no resources, so there is nothing to free.
     */
    @Override
    public final synchronized void release() {}
}
