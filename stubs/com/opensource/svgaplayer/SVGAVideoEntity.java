// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer): a parsed animation: frame count, frame rate and its movie.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.proto.MovieEntity;

public class SVGAVideoEntity {
    public final MovieEntity movie;
    public final int frames;
    public final int fps;

    public SVGAVideoEntity(MovieEntity movie) {
        this.movie = movie;
        this.frames = movie.frames;
        this.fps = movie.fps > 0 ? movie.fps : 20;
    }

    public long durationMillis() {
        return frames * 1000L / fps;
    }
}
