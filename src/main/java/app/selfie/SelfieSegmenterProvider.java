/*
 * Builds a SelfieSegmenter for the dependency container, passing it the VisionContext fetched from
 * that same container.
 */
package app.selfie;

import container.DependencyContainer;

import provider.ComponentProvider;

import vision.VisionContext;

public final class SelfieSegmenterProvider implements ComponentProvider {
    @Override
    public final Object create(DependencyContainer container) {
        return new SelfieSegmenter((VisionContext) container.get(VisionContext.class));
    }
}
