// TouchHandlerLibrary: the cases of TouchHandler that nothing in the app creates, moved out verbatim (the app creates
// only kind 2, from MiniRoomBubble): the material SearchView's touch hook (kind 1) and the tap timer of a minified
// library view (the default); both drive library internals. This file is not built (see README, "Files left out of
// the build").
package app.room.ui;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

final class TouchHandlerLibrary {
   public final int type;
   public final Object target;
   public TouchHandlerLibrary(Object target, int type) { this.type = type; this.target = target; }

   public final boolean onTouch(View view, MotionEvent event) {
      int type = this.type;
      boolean handled = true;
      Object target = this.target;
      switch (type) {
         case 1: {
            SearchView searchView = (SearchView) target;
            int unused = SearchView.A;
            // This branch always returns false, so the touch still reaches the view.
            if (searchView.c()) {
               searchView.b();
            }

            return false;
         }
         default: {
            yh.j_2 delegate = (yh.j_2) target;
            if (event.getAction() == 1) {
               // On UP, m is cleared if more than 300 ms have passed since the previous UP, or if
               // the clock went backwards. It is then set true and the time is stored after t()
               // runs. The event is never consumed.
               long elapsed = System.currentTimeMillis() - delegate.o;
               if (elapsed < 0L || elapsed > 300L) {
                  delegate.m = false;
               }

               delegate.t();
               delegate.m = true;
               delegate.o = System.currentTimeMillis();
            }
            return false;
         }
      }
   }
}
