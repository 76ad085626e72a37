// Stand-in for RootEncoder (pedroSG94, not served), under the name the app imports it by: the task an OpenGlView's executor runs to create its surface. No GL: the view is marked running.
package app.gl;

import com.pedro.library.view.OpenGlView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GlViewInit implements Function0<Unit> {
    public final OpenGlView view;
    public final int kind;

    public GlViewInit(OpenGlView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        view.running = true;
        return Unit.INSTANCE;
    }
}
