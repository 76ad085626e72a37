/*
 * Declares a callback with a no-argument start notice and a method that receives an
 * SVGAVideoEntity.
 */
package app.svga.lp;

import com.opensource.svgaplayer.SVGAVideoEntity;

public interface FrameListener {

    void onStart();

    void onFrame(SVGAVideoEntity frame);

}
