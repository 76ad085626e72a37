// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer): protobuf ShapeEntity message (one vector shape of a frame).
package com.opensource.svgaplayer.proto;

import java.util.Map;

public final class ShapeEntity {
    public enum ShapeType { SHAPE, RECT, ELLIPSE, KEEP }

    public final ShapeType type;
    public final Map<String, Object> args;
    public final Transform transform;

    public ShapeEntity(ShapeType type, Map<String, Object> args, Transform transform) {
        this.type = type;
        this.args = args;
        this.transform = transform;
    }
}
