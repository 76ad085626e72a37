/*
 * Plain holder for capture settings: a timeout that starts at 5, two volatile flags read across
 * threads, an enabled flag and an optional AsyncJob config.
 */
package app.render;

import app.di.AsyncJob;

public final class CaptureState {

    public long timeoutMillis;

    public volatile boolean running;

    public volatile boolean released;

    public boolean enabled;

    public AsyncJob config = null;

    {
        this.timeoutMillis = 5L;
    }
}
