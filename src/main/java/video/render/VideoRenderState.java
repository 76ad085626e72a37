/*
 * Bundles a video item with a newly created renderer object and a pool sized from the item's g
 * collection. It also defines ClipEntry, a mutable title, subtitle and image record.
 */
package video.render;

import kotlin.jvm.internal.Intrinsics;

import app.svga.lp.r_2;

import app.svga.h_2;

import pp.e_2;

/**
 * 持有视频数据、渲染信息与条目对象池
 */
public class VideoRenderState {

    /**
     * This is a non-static class, so each entry keeps a reference to its enclosing
     * VideoRenderState.
     */
    public final class ClipEntry {

        public String title;
        public String subtitle;
        public h_2 image;

        public ClipEntry(String title, String subtitle, h_2 image) {
            this.title = title;
            this.subtitle = subtitle;
            this.image = image;
        }

        /**
         * Returns the image, or throws NullPointerException through Intrinsics.throwNpe when it is
         * null; the throw null only ends that branch.
         */
        public h_2 requireImage() {
            h_2 image = this.image;
            if (null == image) {
                Intrinsics.throwNpe();
                throw null;
            }
            return image;
        }
    }

    /**
     * 数据
     */
    public final r_2 video;
    public final e_2 renderer;
    /**
     * 条目对象池，容量至少为 1
     */
    public final pp.a_2 pool;


    public VideoRenderState(r_2 videoItem) {
        Intrinsics.checkNotNullParameter(videoItem, "videoItem");
        video = videoItem;
        renderer = new e_2();
        // Capacity is the size of videoItem.g but never below 1. For example, an empty g gives 1
        // and a size of 5 gives 5.
        int size = Math.max(1, videoItem.g.size());
        pool = new pp.a_2(size);
    }
}
