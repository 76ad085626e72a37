package app.internal;

/**
 * A provider that builds its value from other providers on each get(); wrap it in
 * inject.CachedProvider to share one instance.
 */
public interface ValueProvider extends InstanceProvider {
}
