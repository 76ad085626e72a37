// DispatchActionLibrary: the cases of DispatchAction that nothing in the app creates, moved out verbatim. Kind 15 is
// ExoMedia's VideoView gesture-detector initializer (a LIBRARY lambda that R8 had merged into DispatchAction); kind 14
// builds a settings controller from a snapshot over types that stand nowhere. The others are app cases that no code
// creates and whose types or members stand nowhere or differently: SingActivity's seek-resume and failed-download
// callbacks (kinds 9, 10), the bag row click (kind 11; MedalAdapter handles its own
// clicks), the playlist row click (kind 16) and the star-package purchase (kind 23; StarFragment calls
// BillingViewModel.exchangeStarPackage itself). This file is not built (see README, "Files left out of the build").
package app.chat;

import app.bag.BagAdapter;
import app.billing2.StarPackageTask;
import app.playlist.ui.PlaylistAdapter;
import app.playlist.ui.PlaylistUpdateTask;
import app.settings.SettingsController;
import app.settings.SettingsHost;
import app.settings.SettingsSnapshot;
import android.content.Context;
import android.view.GestureDetector;
import app.databinding.BagRowBinding;
import app.databinding.MediaScreenBinding;
import app.databinding.PlaylistItemBinding;
import app.sing.JobKind;
import app.sing.SingUiActionHandler;
import app.billing2.BillingViewModel;
import app.billing2.StarFragment;
import com.airbnb.lottie.LottieAnimationView;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Playlist;
import com.fenmevik.karaoke.data.model.StarPackage;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import app.binding.view.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class DispatchActionLibrary {
   public final int kind;
   public final Object target;
   public final Object arg;

   DispatchActionLibrary(Object target, int kind, Object arg) {
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }

   public final Object invoke() {
      switch (this.kind) {
         case 9: {
            SingActivity activity = (SingActivity)this.target;
            SingUiActionHandler handler = (SingUiActionHandler)this.arg;
            SingActivity.Companion companion = SingActivity.Companion;
            activity.resumeSeekRecording(true, handler);
            return Unit.INSTANCE;
         }
         case 10: {
            SingActivity activity = (SingActivity)this.target;
            String url = (String)this.arg;
            // On a failed download, both flags are cleared, the preloading view hidden, progress
            // reset to 0 and the Start label restored. After that the DOWNLOAD job for this url is
            // finished and an error toast shown.
            activity.downloading = false;
            activity.songDownloaded = false;
            LottieAnimationView preloading = ((MediaScreenBinding)activity.getBinding()).includedControls.preloading;
            Intrinsics.checkNotNullExpressionValue(preloading, "preloading");
            AppUtilsKt.makeGone(preloading);
            ((MediaScreenBinding)activity.getBinding()).includedControls.preloading.c();
            ((MediaScreenBinding)activity.getBinding()).includedControls.progressAnimation.setProgress(0.0F);
            ((MediaScreenBinding)activity.getBinding()).includedControls.startText.setText(activity.getResources().getText(R.string.text_start));
            activity.taskManager.finishJob(JobKind.DOWNLOAD, url);
            AppUtilsKt.showToastRes(activity, R.string.txt_error_download_song, 5);
            return Unit.INSTANCE;
         }
         case 11: {
            BagRowBinding binding = (BagRowBinding)this.target;
            BagAdapter adapter = (BagAdapter)this.arg;
            Bag bag = binding.bag;
            if (bag != null) {
               adapter.itemClickListener.invoke(bag);
            }

            return Unit.INSTANCE;
         }
         case 14: {
            SettingsHost host = (SettingsHost)this.target;
            SettingsSnapshot snapshot = (SettingsSnapshot)this.arg;
            SettingsSnapshot.Companion companion = SettingsSnapshot.Companion;
            SettingsController controller = new SettingsController(host);
            // The new controller starts with copies of the snapshot's two values and is returned
            // to the caller.
            controller.primary = snapshot.primaryValue();
            controller.secondary = snapshot.secondaryValue();
            return controller;
         }
         case 15: {
            Context context = (Context)this.target;
            VideoView.d_2 listener = (VideoView.d_2)this.arg;
            int listenerFlag = VideoView.d_2.c;
            return new GestureDetector(context, listener);
         }
         case 16: {
            PlaylistItemBinding binding = (PlaylistItemBinding)this.target;
            PlaylistAdapter adapter = (PlaylistAdapter)this.arg;
            Playlist playlist = binding.playlist;
            if (playlist != null) {
               adapter.itemClickListener.invoke(playlist);
            }

            return Unit.INSTANCE;
         }
         case 23: {
            StarFragment starFragment = (StarFragment)this.target;
            StarPackage starPackage = (StarPackage)this.arg;
            BillingViewModel billingViewModel = starFragment.createViewModel();
            // Throws on a null package before the purchase task is built.
            Intrinsics.checkNotNullParameter(starPackage, "starPackage");
            kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(billingViewModel), null, null, new StarPackageTask(starPackage, billingViewModel, null), 3, null);
            return Unit.INSTANCE;
         }
      }
      throw new IllegalStateException("unknown kind " + this.kind);
   }
}
