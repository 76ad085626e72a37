/*
 * Keeps its host weakly, marks both indices as unset with -1, and then runs the subclass's
 * initialize.
 */
package loader;

import java.lang.ref.WeakReference;

import loadrequest.LoadRequest;

public abstract class BaseLoader {

    public final WeakReference hostRef;

    public int currentIndex;

    public int lastIndex;

    public boolean ready;

    public BaseLoader(LoaderHost host, LoadRequest request, String str) {
        hostRef = new WeakReference(host);
        if (str.startsWith("file://")) {
            str = str.substring(7);
        }
        currentIndex = -1;
        lastIndex = -1;
        // This is called from the constructor, so subclass field initializers have not run yet
        // when initialize executes.
        initialize();
    }

    public abstract void initialize();

    public void onProgress(int i, int i2) {
    }
}
