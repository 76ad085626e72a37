/*
 * Carries out media and duet preload actions as a three-argument callback whose meaning depends on
 * the variant and target fixed at construction. With a ConversationMediaFragment, a tapped image
 * opens a swipeable viewer over every image and video thumbnail in the view model's item list, and
 * a tapped video goes to an external player. With a RoomActivity, a duet preload request for a
 * queue song reuses cached files, plays straight from a link, or asks the duet view model for a
 * segment. The cached and download paths also update the duet session's preload state. Every path
 * returns Unit.
 */
package app.chat;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import app.binding.view.AppUtilsKt;
import app.dispatch3.DispatchAdapter;
import com.stfalcon.imageviewer.StfalconImageViewer;
import app.gartalin.Idle;
import app.gartalin.GartaLinStagePresenter;
import app.enums.ChatMessageType;
import app.event.AvatarSelectedEvent;
import app.event.ImageSelectedEvent;
import app.image.ImageFragment;
import app.image.ImageViewModel;
import app.listeners.SeekBarChangeListener;
import app.room.SongPreloadTask;
import app.sing.DuetViewModel;

import com.fenmevik.karaoke.data.model.Image;
import com.fenmevik.karaoke.data.model.Message;
import com.fenmevik.karaoke.data.model.MessageMeta;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationMediaFragment;
import com.fenmevik.karaoke.ui.screen.image.ImageActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.gartalin.GartaLinDownloadState;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * variant fixes both the branch in j() and the type target must have. 0 is
 * ConversationMediaFragment, 1 is kotlin.jvm.functions.Function1, 2 is RoomActivity, 3 is ImageActivity, 4 is
 * ImageFragment, and any other value is oy.f_2.
 */
public final class ActionDispatcher2 implements kotlin.jvm.functions.Function3 {
   /**
    * Selects the branch in invoke and must agree with the runtime type of target, because each
    * branch casts target without checking it.
    */
   public final int variant;
   public final Object target;

   public ActionDispatcher2(final Object target, final int variant) {
      this.variant = variant;
      this.target = target;
   }

   /**
    * The duet preload request (variant 2, RoomActivity): the queue song id, the song id and the
    * media hash go to invoke as its three arguments.
    */
   public final void requestPreload(final String queueSongId, final int songId, final String mediaHash) {
      invoke(queueSongId, songId, mediaHash);
   }

   /**
    * Casts the three arguments to the types its variant expects, so other argument types end in a
    * ClassCastException. Only the arguments each branch names are null-checked.
    */
   @Override
   public final Object invoke(final Object first, final Object second, final Object third) {
      final int variant = this.variant;
      String source = null;
      ArrayList fallbackList = null;
      final kotlin.Unit unit = kotlin.Unit.INSTANCE;
      final Object target = this.target;
      switch(variant) {
      case 0: {
         final ConversationMediaFragment fragment = (ConversationMediaFragment)target;
         // position is the tapped message's index in the view model's item list, not in the image
         // list built below.
         final int position = (Integer)first;
         final ImageView imageView = (ImageView)second;
         final Message message = (Message)third;
         final ConversationMediaFragment.Companion companion = ConversationMediaFragment.Companion;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
         if (message.getType() == ChatMessageType.TYPE_IMAGE.getType()) {
            final ArrayList<Object> images = new ArrayList<>();
            // Reads the current items through the fragment's lazy view model holder. A null value
            // leaves the image list empty and the start position equal to the raw position.
            final java.util.List messages = (java.util.List)((ConversationViewModel)((kotlin.Lazy)fragment.mediaViewModelLazy).getValue()).items.getValue();
            Iterable messageCopy;
            int startPosition = position;
            if (messages != null) {
               // Iterating over a copy keeps the loop independent of later changes to the live
               // list.
               messageCopy = new java.util.ArrayList<>(messages);
            } else {
               messageCopy = null;
            }

            if (messageCopy != null) {
               final ArrayList results = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(messageCopy, 10));
               // Images are collected as-is, videos contribute their thumbnail.
               int index = 0;
               for (Message item : (Iterable<Message>)messageCopy) {
                  // Records the index the tapped message will take in the image list, read before
                  // this message is added. Example: items text, image, video with thumbnail, image
                  // and position 3. Two entries exist when index 3 is reached, so the viewer opens
                  // at 2, the tapped image.
                  if (index++ == position) {
                     startPosition = images.size();
                  }
                  final int type = item.getType();
                  Object result;
                  if (type == ChatMessageType.TYPE_IMAGE.getType()) {
                     result = images.add(new Image(item.getId(), item.getUserId(), item.getBody(), item.getCreatedAt(), item.getUpdatedAt()));
                  } else if (type == ChatMessageType.TYPE_VIDEO.getType()) {
                     // A video without meta or without a thumbnail adds nothing, so it shifts no
                     // later image index.
                     final MessageMeta meta = item.getMeta();
                     if (meta != null) {
                        final String thumbnail = meta.getThumbnail();
                        if (thumbnail != null) {
                           result = images.add(new Image(item.getId(), item.getUserId(), thumbnail, item.getCreatedAt(), item.getUpdatedAt()));
                        } else {
                           result = null;
                        }
                     } else {
                        result = null;
                     }
                  } else {
                     result = unit;
                  }

                  results.add(result);
               }
            }

            final StfalconImageViewer.Builder viewer = new StfalconImageViewer.Builder(fragment.requireContext(), images, new DispatchAdapter(fragment, 3));
            final StfalconImageViewer.Builder config = viewer;
            // Opens on the tapped image, animates from the tapped view and leaves the status bar
            // visible.
            config.withStartPosition(startPosition);
            config.withTransitionFrom(imageView);
            config.withHiddenStatusBar(false);
            viewer.show();
         } else if (message.getType() == ChatMessageType.TYPE_VIDEO.getType()) {
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(message.getBody()), "video/*");
            fragment.startActivity(intent);
         }

         return unit;
      }
      case 2: {
         final RoomActivity room = (RoomActivity)target;
         final String queueSongId = (String)first;
         // second is the song index, which both the direct-play log and the segment request use.
         final int songIndex = (Integer)second;
         final String detail = (String)third;
         final RoomActivity.Companion companion = RoomActivity.Companion;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queueSongId, "queueSongId");
         final GartaLinStagePresenter session = room.duetSession;
         // Without a duet session the request is dropped with no log.
         if (session != null) {
            final Iterable songs = (ArrayList)room.getViewModel().queueSongs.getValue();
            if (songs != null) {
               // Walks the queue for the first row whose duet queue song id equals queueSongId.
               // When no row matches, the loop ends with candidate null.
               final Iterator iterator = songs.iterator();

               Object candidate;
               do {
                  if (!iterator.hasNext()) {
                     candidate = null;
                     break;
                  }

                  candidate = iterator.next();
               } while(!kotlin.jvm.internal.Intrinsics.areEqual(((RoomSong)candidate).getGartaLinV2QueueSongId(), queueSongId));

               final RoomSong song = (RoomSong)candidate;
               if (song != null) {
                  // The cached path needs both built paths to exist on disk, but the Ready state
                  // carries only the first one. After that, retryDuetPrepare is called for this
                  // queue song and nothing is downloaded.
                  if (new File(room.buildSongPath(song)).exists() && new File(room.buildSongPath2(song)).exists()) {
                     AppUtilsKt.logMessage("[RoomActivity][duetV2] preload_cached queue=".concat(queueSongId));
                     session.updatePreloadState(queueSongId, new GartaLinDownloadState.Ready(room.buildSongPath(song), false));
                     room.retryDuetPrepare(queueSongId);
                     return unit;
                  }

                  // The preload state is reset to Idle before either direct playback or a segment
                  // request.
                  session.updatePreloadState(queueSongId, Idle.INSTANCE);
                  // Prefer a non-blank video link, then a non-blank plain link.
                  String link = song.getLinkVideo();
                  // Example: a blank video link and a non-blank plain link give source = link. If
                  // both are null or blank, source stays null and the code falls through to the
                  // segment request.
                  pickLink: {
                     if (link != null) {
                        if (kotlin.text.StringsKt.isBlank(link)) {
                           link = null;
                        }

                        if (link != null) {
                           source = link;
                           break pickLink;
                        }
                     }

                     link = song.getLink();
                     if (link != null && !kotlin.text.StringsKt.isBlank(link)) {
                        source = link;
                     }
                  }

                  if (source != null) {
                     final StringBuilder builder = com.google.android.gms.internal.cast.h0_2.k(songIndex, "[RoomActivity][duetV2] preload_direct queue=", queueSongId, " song=", " source=");
                     final String linkVideo = song.getLinkVideo();
                     // The log names the field it chose by repeating the video link test above.
                     Helpers.appendAndLog(builder, linkVideo != null && !kotlin.text.StringsKt.isBlank(linkVideo) ? "link_video" : "link");
                     room.prepareSong(queueSongId, song, source);
                     return unit;
                  }

                  // With no usable link, the duet view model is asked for segment songIndex
                  // together with a SongPreloadTask holding the queue id, index, room, song and
                  // detail.
                  room.duetViewModelLazy.getValue().requestSegment(songIndex, new SongPreloadTask(queueSongId, songIndex, room, song, detail));
                  return unit;
               }
            }

            // Reached when the queue is null or no row matches, but only while a duet session
            // exists.
            AppUtilsKt.logMessage("[RoomActivity][duetV2] preload_no_queue_row queue=".concat(queueSongId));
         }

         return unit;
      }
      }
      // Variants without a case here are library callbacks (see ActionDispatcher2Library); none is created.
      return unit;
   }
}
