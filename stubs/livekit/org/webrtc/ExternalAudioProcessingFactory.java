// Stand-in for LiveKit-prefixed WebRTC (livekit.org.webrtc, webrtc-sdk android-prefixed): external capture/render audio processing hooks.
package livekit.org.webrtc;

import java.nio.ByteBuffer;

public class ExternalAudioProcessingFactory {
    public interface AudioProcessing {
        void initialize(int sampleRateHz, int numChannels);

        void reset(int newRate);

        void process(int numBands, int numFrames, ByteBuffer buffer);
    }

    private AudioProcessing capturePostProcessing;
    private AudioProcessing renderPreProcessing;
    private boolean bypassCapturePost;
    private boolean bypassRenderPre;

    public void setCapturePostProcessing(AudioProcessing processing) { this.capturePostProcessing = processing; }

    public void setRenderPreProcessing(AudioProcessing processing) { this.renderPreProcessing = processing; }

    public void setBypassFlagForCapturePost(boolean bypass) { this.bypassCapturePost = bypass; }

    public void setBypassFlagForRenderPre(boolean bypass) { this.bypassRenderPre = bypass; }

    /** Runs the capture post-processor over one 10 ms buffer unless bypassed. */
    public void processCapture(int numBands, int numFrames, ByteBuffer buffer) {
        if (!bypassCapturePost && capturePostProcessing != null) capturePostProcessing.process(numBands, numFrames, buffer);
    }

    /** Runs the render pre-processor over one 10 ms buffer unless bypassed. */
    public void processRender(int numBands, int numFrames, ByteBuffer buffer) {
        if (!bypassRenderPre && renderPreProcessing != null) renderPreProcessing.process(numBands, numFrames, buffer);
    }
}
