/*
 * Holds what a finished FFmpeg run needs, for either a chat media message or an export pipeline,
 * and on completion posts a FfmpegResultTask built from those values to the owning activity. Each
 * constructor fixes the variant. apply relies on that variant to cast the shared untyped fields
 * back to the types that constructor took. The callback itself never inspects the session.
 */
package app.chat;

import android.util.Size;

import app.audio3.FileCallback;
import app.viewmodel.BaseActivity;

import com.fenmevik.karaoke.data.model.CMessage;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import java.io.File;

// Hands a finished FFmpeg session back to the UI thread of the activity that started it.
public final class FfmpegSessionCallback implements com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback {
   /**
    * Set to 0 by the ChatActivity constructor and 1 by the ProcessActivity one; no other value is
    * ever set.
    */
   public final int variant;
   public final BaseActivity activity;
   /**
    * holder, item and target hold different types per variant. For chat they are a Ref.ObjectRef,
    * a CMessage and a Size; for export they are an export request, a File and a FileCallback.
    */
   public final Object holder;
   public final Object item;
   public final String text;
   public final int index;
   public final Object target;

   public FfmpegSessionCallback(final ChatActivity activity, final kotlin.jvm.internal.Ref.ObjectRef holder, final CMessage item, final String text, final int index, final Size target) {
      this.variant = 0;
      this.activity = activity;
      this.holder = holder;
      this.item = item;
      this.text = text;
      this.index = index;
      this.target = target;
   }

   @Override
   public final void apply(final com.antonkarpenko.ffmpegkit.FFmpegSession session) {
      final int variant = this.variant;
      final Object target = this.target;
      final Object item = this.item;
      final Object holder = this.holder;
      final BaseActivity activity = this.activity;
      switch(variant) {
      case 0: {
         final ChatActivity chatActivity = (ChatActivity)activity;
         final kotlin.jvm.internal.Ref.ObjectRef ref = (kotlin.jvm.internal.Ref.ObjectRef)holder;
         final CMessage message = (CMessage)item;
         final Size size = (Size)target;
         final ChatActivity.Companion companion = ChatActivity.Companion;
         // runOnUiThread runs the task on the main thread, directly if apply is already running
         // there. The two FfmpegResultTask constructors take their arguments in different orders.
         chatActivity.runOnUiThread(new FfmpegResultTask(session, chatActivity, ref, message, this.text, this.index, size));
         return;
      }
      default: {
         final ProcessActivity processActivity = (ProcessActivity)activity;
         final ProcessActivity.ExportPipelineRequest request = (ProcessActivity.ExportPipelineRequest)holder;
         final File file = (File)item;
         final FileCallback callback = (FileCallback)target;
         final ProcessActivity.Companion companion = ProcessActivity.Companion;
         processActivity.runOnUiThread(new FfmpegResultTask(processActivity, request, session, file, callback, this.index, this.text));
         return;
      }
      }
   }

   public FfmpegSessionCallback(final ProcessActivity activity, final ProcessActivity.ExportPipelineRequest holder, final File item, final FileCallback target, final int index, final String text) {
      this.variant = 1;
      this.activity = activity;
      this.holder = holder;
      this.item = item;
      this.target = target;
      this.index = index;
      this.text = text;
   }
}
