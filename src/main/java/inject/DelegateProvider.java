package inject;

import app.internal.InstanceProvider;

/**
 * Stands in for a provider that is built later, so that two providers can depend on each
 * other. The graph sets delegate once; get() before that throws.
 */
public final class DelegateProvider implements InstanceProvider {
    public InstanceProvider delegate;

    @Override
    public Object get() {
        InstanceProvider target = this.delegate;
        if (target == null) {
            throw new IllegalStateException();
        }
        return target.get();
    }
}
