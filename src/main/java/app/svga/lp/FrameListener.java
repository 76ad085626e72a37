package app.svga.lp;

/**
 * StreamLoadAction passes implementations on to parseStream along with the key.
 */
public interface FrameListener {

    void onStart();

    void onFrame(Frame frame);

}
