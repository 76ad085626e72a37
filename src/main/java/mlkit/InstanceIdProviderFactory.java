/*
 * Component factory that builds an InstanceIdProvider from the Context held by the component
 * container.
 */
package mlkit;

import android.content.Context;

import components.ComponentFactory;

import container.ComponentContainer;

public final class InstanceIdProviderFactory implements ComponentFactory {
    public InstanceIdProviderFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new InstanceIdProvider((Context) componentContainer.get(Context.class));
    }
}
