/*
 * Passes the view straight to PresenterBase as its target.
 */
package presenter;

public abstract class ViewPresenterBase extends PresenterBase {
    public ViewPresenterBase(Object view) {
        super(view);
    }
}
