package app.internal;

/**
 * Hands out one dependency of the asset-pack graph.
 */
public interface InstanceProvider {
    Object get();
}
