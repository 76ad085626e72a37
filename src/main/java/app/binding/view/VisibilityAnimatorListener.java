/*
 * Animator listener whose behaviour is chosen by mode. Any mode other than 0 or 1 only calls the
 * superclass callbacks, which AnimatorListenerAdapter leaves empty.
 */
package app.binding.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// Mode 0 shows the view when the animation starts; mode 1 hides it when the animation ends.
public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
   public final int mode;
   public final View view;

   public VisibilityAnimatorListener(View view, int mode) {
      super();
      this.mode = mode;
      this.view = view;
   }

   public void onAnimationEnd(Animator animator) {
      switch (this.mode) {
         case 0:
            super.onAnimationEnd(animator);
            return;
         case 1: {
            View target = this.view;
            Intrinsics.checkParameterIsNotNull(target, "$this$makeGone");
            // 8 is View.GONE, so the view also stops taking layout space. Because Animator calls
            // onAnimationEnd after a cancel too, a cancelled animation also hides the view.
            target.setVisibility(8);
            break;
         }
         default:
            super.onAnimationEnd(animator);
            return;
      }
   }

   public void onAnimationStart(Animator animator) {
      switch (this.mode) {
         case 0:
            Intrinsics.checkNotNullParameter(animator, "animation");
            super.onAnimationStart(animator);
            // 0 is View.VISIBLE, set when the animation starts so the view is visible for its
            // whole run.
            this.view.setVisibility(0);
            return;
         case 1:
         default:
            super.onAnimationStart(animator);
            return;
      }
   }
}
