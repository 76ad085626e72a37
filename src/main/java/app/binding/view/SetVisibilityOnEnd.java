/*
 * Animator listener that sets one fixed visibility on one view when an animation ends.
 */
package app.binding.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SetVisibilityOnEnd extends AnimatorListenerAdapter {
   public final View view;
   public final int visibility;

   /**
    * The visibility value goes straight to View.setVisibility, so it must be View.VISIBLE,
    * View.INVISIBLE or View.GONE.
    */
   public SetVisibilityOnEnd(View view, int visibility) {
      super();
      this.view = view;
      this.visibility = visibility;
   }

   public void onAnimationEnd(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      super.onAnimationEnd(animation);
      // Animator calls onAnimationEnd after a cancel as well, so a cancelled animation still
      // leaves the view at this visibility.
      this.view.setVisibility(this.visibility);
   }
}
