/*
 * Builds a new PackSessionManager on each get() call from six injected providers. Storage, session
 * store, state store and event publisher are fetched right away with one get() each and cast to
 * their concrete types. The pack-directory and scan-executor providers are not called here; each
 * is wrapped first in a MeasurementHolder and then in a LazyValue, and those wrappers are passed
 * on. A provider that returns the wrong type fails with a ClassCastException at its cast.
 */
package app.util;

import app.common.MeasurementHolder;
import app.internal.InstanceProvider;
import app.internal.LazyValue;
import app.internal.ValueProvider;

/**
 * Provider that assembles a {@link PackSessionManager} from its dependencies.
 */
public final class CompositeStateProvider implements ValueProvider {

    public final InstanceProvider storageProvider;
    public final InstanceProvider packDirProvider;
    public final InstanceProvider sessionStoreProvider;
    public final InstanceProvider scanExecutorProvider;
    public final InstanceProvider stateProvider;
    public final InstanceProvider checkpointProvider;

    public CompositeStateProvider(InstanceProvider storageProvider, InstanceProvider packDirProvider, InstanceProvider sessionStoreProvider, InstanceProvider scanExecutorProvider, InstanceProvider stateProvider, InstanceProvider checkpointProvider) {
        this.storageProvider = storageProvider;
        this.packDirProvider = packDirProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.scanExecutorProvider = scanExecutorProvider;
        this.stateProvider = stateProvider;
        this.checkpointProvider = checkpointProvider;
    }

    @Override
    public final Object get() {
        PackStorage storage = (PackStorage) this.storageProvider.get();
        MeasurementHolder packDirWrapper = new MeasurementHolder(this.packDirProvider, 15);
        // Only the wrapper is created here; packDirProvider.get() is not invoked during this
        // method.
        LazyValue packDirSupplier = new LazyValue(packDirWrapper);

        SessionStore sessionStore = (SessionStore) this.sessionStoreProvider.get();
        MeasurementHolder scanExecutorWrapper = new MeasurementHolder(this.scanExecutorProvider, 15);
        LazyValue scanExecutorSupplier = new LazyValue(scanExecutorWrapper);

        StateStore stateStore = (StateStore) this.stateProvider.get();
        // The checkpoint provider's value becomes the manager's last argument, typed as a
        // SocketConnection.
        SocketConnection eventPublisher = (SocketConnection) this.checkpointProvider.get();

        return new PackSessionManager(storage, packDirSupplier, sessionStore, scanExecutorSupplier, stateStore, eventPublisher);
    }
}
