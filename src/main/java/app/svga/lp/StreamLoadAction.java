/*
 * One-argument function object that takes an InputStream and passes it to parseStream on the
 * stored SvgaThreadIds, together with the stored key, listener and extra string, with false as the
 * fourth argument.
 */
package app.svga.lp;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class StreamLoadAction extends hv.p_2 implements gv.b_2 {

    public final SvgaThreadIds cache;
    public final String key;

    public final FrameListener listener;
    public final String extra;

    public StreamLoadAction(SvgaThreadIds cache, String key, FrameListener listener, String extra) {
        super(1);

        this.cache = cache;
        this.key = key;

        this.listener = listener;
        this.extra = extra;
    }

    @Override
    public final Object a(Object item) {

        // A non-InputStream argument fails here with ClassCastException.
        InputStream stream = (InputStream) item;

        // A null stream throws here, before parseStream is called.
        Intrinsics.checkNotNullParameter(stream, "it");

        String extra = this.extra;

        cache.parseStream(stream, key, listener, false, extra);

        return Unit.INSTANCE;

    }
}
