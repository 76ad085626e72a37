/*
 * Keeps one pending set of process-screen arguments and turns it into a ProcessActivity intent at
 * most once.
 */
package app.sing;

import android.content.Context;
import android.content.Intent;

import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

public final class ProcessLaunchHelper {
   public PendingProcessNavigation pendingArgs;

   /**
    * Returns null when nothing is pending. Otherwise it clears pendingArgs before building the
    * intent, so a second call returns null until new arguments are stored. elapsedMs is passed
    * through, while false and 0 are fixed for every intent.
    */
   public final Intent takePendingIntent(Context context, long elapsedMs) {
      PendingProcessNavigation args = this.pendingArgs;
      if (args == null) {
         return null;
      } else {
         this.pendingArgs = null;
         return ProcessActivity.Companion.createIntent(
            context,
            args.filename,
            args.folderName,
            elapsedMs, false,
            args.currentTone,
            0,
            args.autoSyncSeedRhythm,
            args.autoSyncSystemSeedRhythm,
            args.autoSyncRouteKey,
            args.duration,
            args.singType,
            args.format,
            args.videoRatio
         );
      }
   }
}
