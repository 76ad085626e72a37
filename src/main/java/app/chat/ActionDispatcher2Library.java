// ActionDispatcher2Library: the cases of ActionDispatcher2 that drive LIBRARY internals, which R8 had merged into
// ActionDispatcher2 and that nothing in the app creates, moved out verbatim: kotlinx.coroutines' cancellation handler
// that hands the throwable to a callback (variant 1) and its sync lock's release on cancellation (the default). Also
// the app cases that nothing creates: the image viewer openers of ImageActivity and ImageFragment (variants 3 and 4;
// ImageAdapter gets ListItemAction 3 and 4 for those taps). This file is not built (see README, "Files left out of
// the build").
package app.chat;

import android.widget.ImageView;
import com.stfalcon.imageviewer.StfalconImageViewer;
import app.event.AvatarSelectedEvent;
import app.event.ImageSelectedEvent;
import app.image.ImageFragment;
import app.image.ImageViewModel;
import app.listeners.SeekBarChangeListener;
import com.fenmevik.karaoke.data.model.Image;
import com.fenmevik.karaoke.ui.screen.image.ImageActivity;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Each instance fixes one variant. invoke takes up to three arguments, casts them as that variant
 * needs, and always returns Unit, including for the image taps.
 */
final class ActionDispatcher2Library {
   public final int variant;
   public final Object target;

   ActionDispatcher2Library(final Object target, final int variant) {
      this.variant = variant;
      this.target = target;
   }

   public final Object invoke(final Object first, final Object second, final Object third) {
      // This stays null, so when the view model has no list, the viewer builder receives null.
      ArrayList fallbackList = null;
      final kotlin.Unit unit = kotlin.Unit.INSTANCE;
      final Object target = this.target;
      switch (this.variant) {
      // Only the first argument is forwarded to the callback. The third argument and the updater
      // are read but not passed on.
      case 1: {
         final kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1)target;
         final Throwable error = (Throwable)first;
         final vu.j_2 context = (vu.j_2)third;
         final AtomicIntegerFieldUpdater updater = fy.j_2.f;
         callback.invoke(error);
         return unit;
      }
      case 3: {
         final ImageActivity imageActivity = (ImageActivity)target;
         final int position = (Integer)first;
         final ImageView imageView = (ImageView)second;
         final Image image = (Image)third;
         final ImageActivity.Companion companion = ImageActivity.Companion;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(image, "image");
         // In single-select mode a tap does nothing. Otherwise the recording-thumbnail check comes
         // before the avatar check, so if both flags are set, the thumbnail path wins.
         if (!imageActivity.isSingleSelect) {
            if (imageActivity.isRecordingThumbnail) {
               // A one-element list is posted, so receivers of ImageSelectedEvent get exactly the
               // tapped image.
               final ArrayList selected = new ArrayList<>();
               selected.add(image);
               org.greenrobot.eventbus.EventBus.getDefault().post(new ImageSelectedEvent(selected));
               imageActivity.finish();
            } else if (imageActivity.isUpdateAvatar) {
               org.greenrobot.eventbus.EventBus.getDefault().post(new AvatarSelectedEvent(image.getImage()));
               imageActivity.finish();
            } else {
               final ArrayList images = (ArrayList)imageActivity.getViewModel().data.d();
               // The list is copied, so later changes to the view model's list do not reach the
               // open viewer.
               final ArrayList imageCopy = images != null ? new java.util.ArrayList<>(images) : fallbackList;
               final StfalconImageViewer.Builder viewer = new StfalconImageViewer.Builder(imageActivity, imageCopy, new SeekBarChangeListener(imageActivity, 4));
               final StfalconImageViewer.Builder config = viewer;
               // The viewer opens at the tapped position and animates from the tapped ImageView,
               // with the status bar left visible.
               config.withStartPosition(position);
               config.withTransitionFrom(imageView);
               config.withHiddenStatusBar(false);
               viewer.show();
            }
         }

         return unit;
      }
      // Unlike variant 3, no mode is checked here: every tap opens the viewer over a copy of the
      // fragment's list.
      case 4: {
         final ImageFragment imageFragment = (ImageFragment)target;
         final int position = (Integer)first;
         final ImageView imageView = (ImageView)second;
         final Image image = (Image)third;
         final ImageFragment.Companion companion = ImageFragment.Companion;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(image, "<unused var>");
         final ArrayList images = (ArrayList)((ImageViewModel)((kotlin.Lazy)imageFragment.viewModel).getValue()).data.d();
         final ArrayList imageCopy = images != null ? new java.util.ArrayList<>(images) : fallbackList;
         final StfalconImageViewer.Builder viewer = new StfalconImageViewer.Builder(imageFragment.requireContext(), imageCopy, new SeekBarChangeListener(imageFragment, 5));
         final StfalconImageViewer.Builder config = viewer;
         config.withStartPosition(position);
         config.withTransitionFrom(imageView);
         config.withHiddenStatusBar(false);
         viewer.show();
         return unit;
      }
      // Any variant without its own case lands here. The target must be an oy.f_2, and only c() is
      // called on it; the three arguments are cast but not passed on.
      default: {
         final oy.f_2 lock = (oy.f_2)target;
         final Throwable error = (Throwable)first;
         final kotlin.Unit value = (kotlin.Unit)second;
         final vu.j_2 context = (vu.j_2)third;
         final AtomicReferenceFieldUpdater updater = oy.f_2.c;
         lock.c();
         return unit;
      }
      }
   }
}
