/*
 * The cases of CallbackConsumer that drive LIBRARY internals (CameraX: the surface-request result
 * that releases a provided Surface, and the rotation updates pushed to a surface processor's
 * outputs), which R8 had merged into CallbackConsumer and that nothing in the app creates (kind 0
 * is created only from DispatchAdapterLibrary's camera surface case), moved out verbatim with the
 * imports and the Consumer interface only they need. Not built; see README.
 */
package app.camera;

import android.view.Surface;
import cameracore.BillingViewModel;
import cameracore.SurfaceResult;
import functions.Consumer;
import livekit.org.webrtc.n2_2;
import processing.SeekTimelineAction;
import streams.GeneratorState;
import threading.MessageBodyFormatter;
import transforms.Rotations;
import java.util.Map;
import java.util.Set;

final class CallbackConsumerLibrary implements Consumer {
    public final int kind;
    public final Object target;

    public CallbackConsumerLibrary(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.Consumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                // The value is cast but not read. Its arrival only signals that the surface can be
                // released.
                Surface surface = (Surface) this.target;
                SurfaceResult surfaceResult = (SurfaceResult) value;
                surface.release();
                return;
            default:
                Map map = (Map) this.target;
                BillingViewModel billingViewModel = (BillingViewModel) value;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // This is the output rotation relative to each key's own rotation. For
                    // example, 90 against a key at 270 gives -180 before Rotations.normalize.
                    int difference = billingViewModel.rotation - ((GeneratorState) entry.getKey()).getRotation();
                    // A mirrored key flips the direction of rotation, so the difference is negated
                    // before it is normalized.
                    if (((GeneratorState) entry.getKey()).isMirrored()) {
                        difference = -difference;
                    }
                    int degrees = Rotations.normalize(difference);
                    SeekTimelineAction seekTimelineAction = (SeekTimelineAction) entry.getValue();
                    // Each mapped SeekTimelineAction gets its own update, one per entry. An empty
                    // map sends nothing.
                    MessageBodyFormatter.execute(new n2_2(seekTimelineAction, degrees, -1, 1));
                }
                return;
        }
    }
}
