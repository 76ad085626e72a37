/*
 * Listener whose behaviour depends on which method is called and on what host holds. m treats host
 * as margin layout parameters, and o treats it as a q0.e_2 and hands it a request built from the
 * two ints and the completer.
 */
package app.room;

import android.view.View;
import android.view.ViewGroup;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

public final class RoomInsetsListener implements nq.c_2, z0.i_2, x1.y_2 {
    public final int marginLeft;
    public final int marginRight;
    public final Object host;

    public RoomInsetsListener(int marginLeft, int marginRight, RoomActivity host) {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.host = host;
    }

    @Override
    public x1.y1_2 m(View view, x1.y1_2 insets) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.host;
        // Each side margin is set to the value read from insets plus the fixed base margin, so
        // repeated calls do not add up; the insets are returned unchanged.
        marginLayoutParams.leftMargin = insets.b() + this.marginLeft;
        marginLayoutParams.rightMargin = insets.c() + this.marginRight;
        return insets;
    }

    @Override
    public Object o(z0.h_2 completer) {
        q0.e_2 processor = (q0.e_2) this.host;
        q0.a_2 request = new q0.a_2(this.marginLeft, this.marginRight, completer);
        processor.e(new oq.f_2(processor, 4, request), new l0.e_2(completer, 1));
        // The returned value is a fixed label string, not the result of the request.
        return "DefaultSurfaceProcessor#snapshot";
    }

    public RoomInsetsListener(Object host, int marginLeft, int marginRight) {
        this.host = host;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }
}
