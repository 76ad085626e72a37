// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer): protobuf Layout message (a sprite's frame box).
package com.opensource.svgaplayer.proto;

public final class Layout {
    public final Float x;
    public final Float y;
    public final Float width;
    public final Float height;

    public Layout(Float x, Float y, Float width, Float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
