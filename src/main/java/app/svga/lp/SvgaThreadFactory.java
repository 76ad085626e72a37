package app.svga.lp;

import java.util.concurrent.ThreadFactory;

/**
 * Shared single instance. Each new thread is named SVGAParser-Thread- followed by the next value
 * taken from SvgaThreadIds.counter.
 */
public final class SvgaThreadFactory implements ThreadFactory {
    public static final SvgaThreadFactory instance = new SvgaThreadFactory();

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "SVGAParser-Thread-" + SvgaThreadIds.counter.getAndIncrement());
    }
}
