/*
 * Handles raw touches for two kinds of view, chosen by type. For 0 it turns drags along a
 * MelviTiaFragment's progress bar into a shown position and, on release, a seek on its manager.
 * For 2 it lets a MiniRoomBubble be dragged within margins, snapped to an edge on release, or
 * clicked on a tap. The fragment's initialized flag is true while a finger is on the bar and false
 * after it lifts; the bubble keeps its drag start point and dragging flag between events.
 */
package app.room.ui;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaFragment;
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaManager;

import app.databinding.RoomListBinding2;
import app.room.mini.MiniRoomBubble;

public final class TouchHandler implements View.OnTouchListener {
   // Selects which target's touch handling runs
   public final int type;
   /**
    * Cast to MelviTiaFragment for type 0 or MiniRoomBubble for type 2, so it must match the type.
    */
   public final Object target;

   public TouchHandler(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      int type = this.type;
      boolean handled = true;
      Object target = this.target;
      switch (type) {
         case 0: {
            MelviTiaFragment fragment = (MelviTiaFragment) target;
            MelviTiaFragment.Companion companion = MelviTiaFragment.Companion;
            int action = event.getAction();
            // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel; anything else
            // returns false.
            if (action != 0) {
               if (action != 1) {
                  if (action == 2) {
                     float x = event.getX();
                     RoomListBinding2 binding = fragment.binding;
                     kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                     // The touch x is turned into a fraction of the bar's width and then of its
                     // max: x 150 on a 300-pixel bar with max 1000 shows progress 500.
                     float fraction = x / binding.loadingIndicator.getWidth();
                     RoomListBinding2 binding1 = fragment.binding;
                     kotlin.jvm.internal.Intrinsics.checkNotNull(binding1);
                     float progress = fraction * binding1.loadingIndicator.getMax();
                     RoomListBinding2 binding2 = fragment.binding;
                     kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
                     binding2.loadingIndicator.setProgress((int) progress);
                     fragment.initialized = true;
                     return handled;
                  }

                  if (action != 3) {
                     return false;
                  }
               }

               // Up and cancel both end here; a seek happens only in karaoke mode while playing
               // with a known duration above zero.
               RoomActivity activity = fragment.roomActivity;
               MelviTiaManager manager = fragment.melviTiaManager;
               if (activity != null && activity.isKaraokeMode && manager.isPlaying()) {
                  int duration = manager.getDuration();
                  if (duration > 0) {
                     float x = event.getX();
                     RoomListBinding2 binding = fragment.binding;
                     kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                     float fraction = x / binding.loadingIndicator.getWidth();
                     float total = duration;
                     // fraction times total over total is just the fraction, so seek gets a value
                     // from 0 to 1 of the track: x 150 on a 300-pixel bar seeks 0.5.
                     manager.seek(fraction * total / total);
                  }
               }

               // Cleared after any up or cancel, whether or not a seek was made.
               fragment.initialized = false;
            } else {
               fragment.initialized = true;
            }
            return handled;
         }
         case 2: {
            MiniRoomBubble bubble = (MiniRoomBubble) target;
            MiniRoomBubble.BubblePosition position = MiniRoomBubble.defaultPosition;
            kotlin.jvm.internal.Intrinsics.checkNotNull(event);
            View closeContainer = bubble.closeContainer;
            float touchSlop = bubble.smallMarginPx;
            View rootView = bubble.rootView;
            int[] location = new int[2];
            closeContainer.getLocationOnScreen(location);
            float left = location[0];
            float top = location[1];
            float right = closeContainer.getWidth() + left;
            float bottom = closeContainer.getHeight() + top;
            float rawX = event.getRawX();
            // A touch inside the close button's screen rectangle returns false, so the bubble
            // never starts a drag there and the close area can handle it.
            if (left <= rawX && rawX <= right) {
               float rawY = event.getRawY();
               if (top <= rawY && rawY <= bottom) {
                  return false;
               }
            }

            int actionMasked = event.getActionMasked();
            if (actionMasked == 0) {
               // On down the raw start point and the view's start position are stored; every move
               // is measured from these.
               bubble.dragOffsetX = event.getRawX();
               bubble.dragOffsetY = event.getRawY();
               bubble.lastX = rootView.getX();
               bubble.lastY = rootView.getY();
               bubble.isDragging = false;
               return handled;
            }
            if (actionMasked == 1) {
               // A release after a drag snaps to the nearest edge; a release without one counts as
               // a tap and performs a click.
               if (bubble.isDragging) {
                  bubble.snapToNearestEdge();
               } else {
                  rootView.performClick();
               }

               bubble.isDragging = false;
               return handled;
            }
            if (actionMasked == 2) {
               float deltaX = event.getRawX() - bubble.dragOffsetX;
               float deltaY = event.getRawY() - bubble.dragOffsetY;
               // Dragging starts only once either axis moves more than smallMarginPx, so small
               // jitter during a tap does not move the bubble.
               if (!bubble.isDragging && (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop)) {
                  bubble.isDragging = true;
               }

               if (bubble.isDragging) {
                  float newX = bubble.lastX + deltaX;
                  float margin = bubble.edgeMarginPx;
                  // The new position is clamped: with lastX 40, deltaX 500, margin 16 and a right
                  // limit of 300, x becomes 300.
                  rootView.setX(kotlin.ranges.RangesKt.coerceIn(newX, margin, bubble.clampedRightX()));
                  rootView.setY(kotlin.ranges.RangesKt.coerceIn(bubble.lastY + deltaY, margin, bubble.getBottomLimitY()));
               }

               return handled;
            }
            if (actionMasked == 3) {
               // Cancel snaps if a drag was under way but never clicks.
               if (bubble.isDragging) {
                  bubble.snapToNearestEdge();
               }

               bubble.isDragging = false;
               return handled;
            }
            return false;
         }
      }
      // The SearchView and tap-timing kinds (1 and the rest) are in TouchHandlerLibrary: nothing in the app creates them.
      return false;
   }
}
