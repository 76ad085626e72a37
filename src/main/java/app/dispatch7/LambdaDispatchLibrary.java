// LambdaDispatchLibrary: the cases of LambdaDispatch that drive LIBRARY internals, which R8 had merged into
// LambdaDispatch and that nothing in the app creates, moved out verbatim: kotlinx.serialization's descriptor builder
// (kind 25, buildSerialDescriptor over minified vy/ty/ha internals). Not built, see README.
package app.dispatch7;

import app.room.ui.CallbackLambda;
import kotlinx.serialization.descriptors.SerialDescriptor;


final class LambdaDispatchLibrary {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public LambdaDispatchLibrary(Object a1, int kind, Object a2) { this.kind = kind; arg1 = a1; arg2 = a2; }

    public final Object invoke() {
        switch (this.kind) {
            case 25: {
                String serialName = (String) arg1;
                vy.q0_2 builderAction = (vy.q0_2) arg2;
                // Built with an empty element descriptor array; the builder action runs through
                // the wrapped callback.
                return ha.g_2.d(serialName, ty.x_2.a, new SerialDescriptor[0], new CallbackLambda(builderAction, 16));
            }
        }
        throw new IllegalStateException("unknown kind " + this.kind);
    }
}
