/*
 * Holds the callbacks a screen uses around loop-back audio: pausing, reacting to an audio route
 * change, and reading, setting or enabling the loop-back option. It also holds a prompt
 * controller. A TypedReceiver is built once around this controller, and stopReceiver unregisters
 * it from the activity when the registered flag is set.
 */
package app.sing;

import androidx.appcompat.app.AppCompatActivity;
import app.dispatch2.TypedReceiver;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoopBackController {
   public final AppCompatActivity activity;
   public final Function0 pauseAction;
   public final Function0 audioRouteAction;
   public final Function0 loopBackCheckedAction;
   public final Function1 setLoopBackCheckedAction;
   public final Function1 enableLoopBackAction;
   public final ActivityHolder promptController;
   public final TypedReceiver receiver;
   /**
    * Whatever registers the receiver must set this to true. stopReceiver does nothing while it is
    * false, so repeated calls are harmless.
    */
   public boolean receiverRegistered;
   public boolean routeChanged;

   public final void stopReceiver() {
      if (this.receiverRegistered) {
         try {
            // Android throws IllegalArgumentException for a receiver it does not know, so a stale
            // flag does not crash here.
            this.activity.unregisterReceiver(this.receiver);
         } catch (IllegalArgumentException ignored) {
            // The receiver was not registered with the activity.
         }

         // The flag is cleared whether or not unregistering succeeded, which keeps a second call
         // from trying again.
         this.receiverRegistered = false;
      }
   }

   public LoopBackController(AppCompatActivity activity, Function0 pauseRecording, Function0 onAudioRouteChanged, Function0 isLoopBackChecked, Function1 setLoopBackChecked, Function1 enableLoopBack, ActivityHolder promptController) {
      this.activity = activity;
      this.pauseAction = pauseRecording;
      this.audioRouteAction = onAudioRouteChanged;
      this.loopBackCheckedAction = isLoopBackChecked;
      this.setLoopBackCheckedAction = setLoopBackChecked;
      this.enableLoopBackAction = enableLoopBack;
      this.promptController = promptController;
      // The same receiver instance must be used for both registering and unregistering, so it is
      // created once and kept final.
      this.receiver = new TypedReceiver(this, 3);
   }
}
