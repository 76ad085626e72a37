/*
 * Holds ten separate raw HashMaps, each starting empty, with no locking or eviction. Keys and
 * values are untyped, so every reader and writer must agree on what each map holds.
 */
package app.svga.lp;

import java.util.HashMap;

public final class SvgaCacheStore {
    public final HashMap keyframes = new HashMap();
    public final HashMap sprites = new HashMap();
    public final HashMap audios = new HashMap();
    public final HashMap fonts = new HashMap();
    public final HashMap images = new HashMap();
    public final HashMap dynamicItems = new HashMap();
    public final HashMap textures = new HashMap();
    public final HashMap sounds = new HashMap();
    public final HashMap bitmaps = new HashMap();
    public final HashMap frames = new HashMap();
}
