/*
 * Groups a Context, a Handler and caption, metadata, audio and video listener objects into final
 * fields that are set once in the constructor.
 */
package renderer;

import android.content.Context;
import android.os.Handler;

import hd.e_2;

import kotlin.jvm.internal.Intrinsics;

import oc.l_2;

import pe.s_2;

import zd.k_2;

public class RendererListeners {

    public final Context context;

    public final Handler handler;

    public final k_2 captionListener;

    public final e_2 metadataListener;

    public final l_2 audioListener;

    public final s_2 videoListener;

    public RendererListeners(
            Context context,
            Handler handler,
            k_2 captionOutput,
            e_2 output,
            l_2 audioRendererEventListener,
            s_2 videoRendererEventListener) {
        // Each of the six arguments is checked before any field is assigned, so a null argument
        // throws, naming that argument, and no instance is created.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(captionOutput, "captionListener");
        Intrinsics.checkNotNullParameter(output, "metadataListener");
        Intrinsics.checkNotNullParameter(audioRendererEventListener, "audioRendererEventListener");
        Intrinsics.checkNotNullParameter(videoRendererEventListener, "videoRendererEventListener");
        this.context = context;
        this.handler = handler;
        this.captionListener = captionOutput;
        this.metadataListener = output;
        this.audioListener = audioRendererEventListener;
        this.videoListener = videoRendererEventListener;
    }
}
