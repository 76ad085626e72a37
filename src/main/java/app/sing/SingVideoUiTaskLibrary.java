// SingVideoUiTaskLibrary: the case of SingVideoUiTask that nothing in the app creates, moved out verbatim: variant 0
// runs three start-up stages over types that stand nowhere in the tree.
// This file is not built (see README, "Files left out of the build").
package app.sing;

import startup.EarlyInit;
import startup.LateInit;
import startup.MainInit;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

final class SingVideoUiTaskLibrary {
  public final int variant;
  public final SingVideoActivity activity;

  SingVideoUiTaskLibrary(SingVideoActivity singVideoActivity, int variant) {
    this.variant = variant;
    this.activity = singVideoActivity;
  }

  public final void run() {
    SingVideoActivity singVideoActivity = this.activity;
    switch (this.variant) {
      case 0:
        SingVideoActivity.Companion companion = SingVideoActivity.Companion;
        // The three init stages run in this order: early, main, late.
        EarlyInit.apply(singVideoActivity);
        MainInit.apply(singVideoActivity);
        LateInit.apply(singVideoActivity);
        return;
      }
   }
}
