// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer): protobuf MovieEntity message (an animation: size, frame rate, frames, audios).
package com.opensource.svgaplayer.proto;

import java.util.Collections;
import java.util.List;

/**
 * This stub keeps the params fields flat; SVGAPlayer's MovieEntity nests them in params.
 */
public final class MovieEntity {
    public final String version;
    public final int fps;
    public final int frames;
    public final float viewBoxWidth;
    public final float viewBoxHeight;
    public final List<AudioEntity> audios;

    public MovieEntity(String version, int fps, int frames, float viewBoxWidth, float viewBoxHeight, List<AudioEntity> audios) {
        this.version = version;
        this.fps = fps;
        this.frames = frames;
        this.viewBoxWidth = viewBoxWidth;
        this.viewBoxHeight = viewBoxHeight;
        this.audios = audios == null ? Collections.<AudioEntity>emptyList() : audios;
    }
}
