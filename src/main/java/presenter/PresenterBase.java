/*
 * Holds the object a presenter works for, given once at construction.
 */
package presenter;

public abstract class PresenterBase {
    public final Object presenterRef;

    public PresenterBase(Object presenterRef) {
        this.presenterRef = presenterRef;
    }
}
