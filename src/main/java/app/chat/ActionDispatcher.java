/*
 * Acts as one Function1 callback whose int kind picks among unrelated bodies: building chat
 * sticker pages, passing FFmpeg statistics times to progress handlers on the UI thread, tagging
 * and exporting a recording as MP3, merging id sets, storing a SKU row, showing suggestion
 * results, finishing a song remux, applying a room config change, handling a failed envelope
 * claim, starting a picked song, and starting a process preview. Two values are captured at
 * construction and the call's argument supplies the third; each branch casts them to the types it
 * expects, so the kind must match the objects given. Every branch returns Unit except kind 5,
 * which returns a Boolean.
 */
package app.chat;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.PurchaseSyncer;
import app.billing.RecordingRepositoryImpl;
import app.binding.view.AppUtilsKt;
import app.binding.view.ClockSync;
import app.binding.view.ServerClockSnapshot;
import app.databinding.ConversationBinding;
import app.databinding.ExploreListBinding;
import app.databinding.LixiBinding;
import app.dispatch.DelayedRunnable;
import app.dispatch.DispatchTask;
import app.gartalin.ClockError;
import app.gartalin.GartaLinStagePresenter;
import app.entity.SkuEntity;
import app.envelope.LixiOpenDialogFragment;
import app.envelope.LixiOpenDialogFragment.Companion.ClaimAttempt;
import app.libs.TypedHolder;
import app.model2.NamedList;
import app.model2.SourceList;
import app.network.ApiException;
import app.network.ErrorType;
import app.playing.GiftAnimationController;
import app.playing.PlayingActions;
import app.room.music.MelviTiaDownloader;
import app.room.music.MelviTiaError;
import app.room.ui.RoomListener;
import app.room.ui.RoomSongSelectFragment;
import app.task2.TaskContinuation;
import app.user.list.SuggestionUserAdapter;
import app.viewmodel.BindingListAdapter;
import audio.AudioStateSynchronizer;
import audio.EffectiveAudioState;
import audio.TransportProfile;
import audio2.AudioFormat2;
import androidx.sqlite.SQLiteConnection;
import com.aghajari.emojiview.view.AXEmojiPager;
import com.antonkarpenko.ffmpegkit.FFmpegKit;
import lixi.LixiClaimClockHint;
import lixi.LixiClaimResult;
import lixi.LixiClaimReward;
import na.ErrorReporter;
import com.aghajari.emojiview.sticker.Sticker;
import com.aghajari.emojiview.sticker.StickerCategory;

import com.aghajari.emojiview.view.AXEmojiPopupLayout;
import com.aghajari.emojiview.view.AXStickerView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.EventBus;
import com.fenmevik.karaoke.data.common.FfmpegCompletionHandler;
import com.fenmevik.karaoke.data.common.RecordingDownloader;
import com.fenmevik.karaoke.data.model.Lixi;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.RoomConfig;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.StickerCategoryFenmevik;
import com.fenmevik.karaoke.data.model.StickerFenmevik;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

/**
 * Single-argument callback shared by several screens; {@link #kind} selects which body runs
 * and {@link #arg1} / {@link #arg2} hold the captured values.
 */
public final class ActionDispatcher implements Function1 {
   /**
    * Branch selector read by invoke; a kind without its own case, such as 6, 8 or 11, runs the
    * default preview branch.
    */
   public final int kind;
   /**
    * First captured value; its type depends on kind, and each branch casts it itself.
    */
   public final Object arg1;
   /**
    * Second captured value, cast per branch like arg1.
    */
   public final Object arg2;

   /**
    * Always kind 1: the statistics go to arg2 and the chat screen to arg1, the reverse of kinds 2
    * and 3, which read the statistics from arg1.
    */
   public ActionDispatcher(com.antonkarpenko.ffmpegkit.Statistics session, ChatActivity activity) {
      this.kind = 1;
      this.arg2 = session;
      this.arg1 = activity;
   }

   /**
    * General form: first is stored as arg1 and second as arg2, whatever the kind.
    */
   public ActionDispatcher(Object first, int kind, Object second) {
      this.kind = kind;
      this.arg1 = first;
      this.arg2 = second;
   }

   /**
    * Removes double quotes and backslashes so a recording name placed between the quotes of the
    * FFmpeg command line cannot end the quoted argument early; for example My "Song" becomes My
    * Song. Null stays null.
    */
   private static String commandText(String value) {
      return value == null ? null : value.replace("\"", "").replace("\\", "");
   }

   @Override
   public final Object invoke(Object o) {
      // Stays null unless kind 17 handles a duet pick, so a non-duet pick stores null as the
      // pending value.
      String duetSessionId = null;
      Unit unit = Unit.INSTANCE;
      Object second = this.arg2;
      Object first = this.arg1;
      switch (this.kind) {
      case 0: {
         // Builds the sticker pages and attaches the emoji popup to the chat screen.
         ChatActivity activity = (ChatActivity) first;
         AXEmojiPager panel = (AXEmojiPager) second;
         Iterable<StickerCategoryFenmevik> categories = (ArrayList<StickerCategoryFenmevik>) o;
         ArrayList<Unit> categoryResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
         for (StickerCategoryFenmevik category : categories) {
            // The target array is reset for each category, so each NamedList gets only the
            // stickers of its own category.
            activity.mediaTargets = new Sticker[0];
            Iterable<StickerFenmevik> stickers = category.getStickers();
            if (stickers != null) {
               ArrayList<Unit> stickerResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stickers, 10));
               for (StickerFenmevik sticker : stickers) {
                  Sticker[] targets = activity.mediaTargets;
                  Sticker spec = new Sticker(sticker);
                  int length = targets.length;
                  // Each sticker grows the array by one through copyOf, so three stickers give
                  // lengths 1, 2 and 3, each a fresh copy.
                  Object[] grown = Arrays.copyOf(targets, length + 1);
                  grown[length] = spec;
                  activity.mediaTargets = (Sticker[]) grown;
                  stickerResults.add(unit);
               }
            }

            StickerCategory[] sources = activity.mediaSources;
            // Pairs this category's stickers with the category image and appends the pair to the
            // activity's source array.
            NamedList namedList = new NamedList(activity.mediaTargets, category.getImage());
            int length = sources.length;
            Object[] grown = Arrays.copyOf(sources, length + 1);
            grown[length] = namedList;
            activity.mediaSources = (StickerCategory[]) grown;
            categoryResults.add(unit);
         }

         // Wraps every category collected so far into one sticker view.
         AXStickerView stickerAdapter = new AXStickerView(activity, "stickers", new SourceList(activity.mediaSources));
         // The sticker page is added only while the pager has no page, which keeps a repeated
         // call from adding a second sticker page.
         if (panel.getPagesCount() == 0) {
            panel.addPage(stickerAdapter, R.drawable.ic_attach_emoji);
         }

         stickerAdapter.setOnStickerActionsListener(new TypedHolder(activity, 4));
         AXEmojiPopupLayout popupLayout = ((ConversationBinding) activity.getViewBinding()).emojiPopup;
         // The pager becomes the popup content, hidden until the emoji button opens it.
         popupLayout.initPopupView(panel);
         activity.getViewBinding().emojiPopup.dismiss();
         ((ConversationBinding) activity.getViewBinding()).emojiPopup.setPopupListener(new AttachPanelController(activity));
         return unit;
      }
      case 1: {
         com.antonkarpenko.ffmpegkit.Statistics session = (com.antonkarpenko.ffmpegkit.Statistics) second;
         ChatActivity activity = (ChatActivity) first;
         AnkoAsyncContext asyncContext = (AnkoAsyncContext) o;
         // getTime reports the processing time reached so far; the int passed to the handler is 0
         // for the chat screen, 1 for the sing screen and 2 for the video screen.
         double progress = session.getTime();
         // The async context runs off the main thread, so the handler is posted with uiThread
         // before it touches views.
         AsyncKt.uiThread(asyncContext, new ProgressHandler(activity, progress, 0));
         return unit;
      }
      case 2: {
         com.antonkarpenko.ffmpegkit.Statistics session = (com.antonkarpenko.ffmpegkit.Statistics) first;
         SingActivity activity = (SingActivity) second;
         AnkoAsyncContext asyncContext = (AnkoAsyncContext) o;
         // Same as kind 1, but the statistics come from arg1 and the screen from arg2.
         double progress = session.getTime();
         AsyncKt.uiThread(asyncContext, new ProgressHandler(activity, progress, 1));
         return unit;
      }
      case 3: {
         com.antonkarpenko.ffmpegkit.Statistics session = (com.antonkarpenko.ffmpegkit.Statistics) first;
         SingVideoActivity activity = (SingVideoActivity) second;
         AnkoAsyncContext asyncContext = (AnkoAsyncContext) o;
         // Same as kind 2 for the video sing screen.
         double progress = session.getTime();
         AsyncKt.uiThread(asyncContext, new ProgressHandler(activity, progress, 2));
         return unit;
      }
      case 4: {
         // Tags the recording as MP3 and exports it to public storage.
         RecordingDownloader downloader = (RecordingDownloader) first;
         Recording recording = (Recording) second;
         File recordingFile = (File) o;
         // The raw name becomes the MediaStore title, while the cleaned copy goes into the file
         // name and the FFmpeg metadata.
         String name = recording.getName();
         String commandName = commandText(name);
         int sdkInt = Build.VERSION.SDK_INT;
         // On API 29 and above the file is inserted through MediaStore with a relative path; below
         // that it goes into a folder under the public Downloads directory.
         if (sdkInt >= 29) {
            // The base name is the cleaned name, an underscore and the current time in
            // milliseconds, so two exports of one recording get distinct names.
            StringBuilder builder = new StringBuilder().append(commandName).append('_')
                  .append(System.currentTimeMillis());
            String fileName = com.google.android.gms.internal.cast.h0_2.j(AudioFormat2.MP3, builder);
            ContentValues values = new ContentValues();
            // These keys are MediaStore column names: display name, MIME type, relative path,
            // title, album and artist.
            values.put("_display_name", fileName);
            values.put("mime_type", "audio/mpeg");
            if (sdkInt >= 29) {
               // Places the new entry in a subfolder of the shared Music directory.
               values.put("relative_path", Environment.DIRECTORY_MUSIC + "/Melodeo");
            }

            values.put("title", name);
            values.put("album", "Melodeo - H\u00e1t karaoke");
            values.put("artist", "Melodeo");
            Context context = downloader.context;
            ContentResolver resolver = context.getContentResolver();
            // Ref holders are passed to the completion handler, so it receives the inserted uri
            // and the opened stream set in the try block.
            Ref.ObjectRef<Uri> uriRef = new Ref.ObjectRef<>();
            Ref.ObjectRef<OutputStream> streamRef = new Ref.ObjectRef<>();
            try {
               Uri collection;
               if (sdkInt >= 29) {
                  collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
               } else {
                  File musicDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                        .toString() + "/Melodeo");
                  if (!musicDir.exists()) {
                     musicDir.mkdirs();
                  }

                  collection = Uri.fromFile(new File(musicDir, fileName));
               }

               // insert returns null when no row could be created; the IOException thrown then
               // reaches the catch below.
               Uri inserted = resolver.insert(collection, values);
               uriRef.element = inserted;
               if (inserted == null) {
                  throw new IOException("Failed to create new MediaStore record.");
               }

               // The stream is opened before FFmpeg starts; a null stream also ends in the catch.
               if ((streamRef.element = resolver.openOutputStream(inserted)) == null) {
                  throw new IOException("Failed to get output stream.");
               }

               File tempDir = downloader.getTempDir();
               // FFmpeg writes the tagged copy into the downloader's temp directory under the same
               // file name.
               File taggedFile = new File(tempDir.getPath(), fileName);
               // executeAsync returns at once, so the outcome of the encode reaches the completion
               // handler, not this try block; -y lets FFmpeg overwrite an existing temp file.
               FFmpegKit.executeAsync("-i \"" + recordingFile.getPath() + "\" -metadata title=\"" + commandName
                     + "\" -metadata album=\"Melodeo - H\u00e1t karaoke\" -metadata artist=\"Melodeo\" -y \""
                     + taggedFile.getPath() + "\"",
                     new FfmpegCompletionHandler(downloader, recordingFile, taggedFile, uriRef, streamRef));
            } catch (Exception e) {
               // Any failure while inserting, opening or launching is logged with its message and
               // reported through the downloader's error display.
               AppUtilsKt.logMessage("Error saving recording: " + e.getMessage());
               RecordingDownloader.showError(downloader);
            }
         } else {
            // Created with mkdirs when absent, before the name is built.
            File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                  .toString() + "/Melodeo");
            if (!downloadDir.exists()) {
               downloadDir.mkdirs();
            }

            StringBuilder builder = new StringBuilder().append(commandName).append('_')
                  .append(System.currentTimeMillis());
            String fileName = com.google.android.gms.internal.cast.h0_2.j(AudioFormat2.MP3, builder);
            File tempDir = downloader.getTempDir();
            File taggedFile = new File(tempDir.getPath(), fileName);
            FFmpegKit.executeAsync("-i \"" + recordingFile.getPath() + "\" -metadata title=\"" + commandName
                  + "\" -metadata album=\"Melodeo - H\u00e1t karaoke\" -metadata artist=\"Melodeo\" -y \""
                  + taggedFile.getPath() + "\"",
                  new FfmpegCompletionHandler(downloader, recordingFile, downloadDir, fileName, taggedFile));
         }

         return unit;
      }
      case 5: {
         // Applies removed and added ids to the set; returns whether it changed.
         Iterable<Number> removedIds = (ArrayList<Number>) first;
         Iterable<Number> addedIds = (ArrayList<Number>) second;
         // The set is changed in place; the returned flag only reports whether it changed.
         Set<Integer> ids = (Set<Integer>) o;
         boolean changed = false;
         for (Number number : removedIds) {
            int id = number.intValue();
            // Removals run before additions, and ids of zero or below are skipped; if 3 is present
            // and appears in both lists, it is removed then added again, ends present, and changed
            // is true.
            if (id > 0 && ids.remove(id)) {
               changed = true;
            }
         }

         for (Number number : addedIds) {
            int id = number.intValue();
            // Additions also skip EventBus.INVALID_ID; a duplicate id in the list counts once,
            // because Set.add returns false the second time.
            if (id > 0 && id != EventBus.INVALID_ID && ids.add(id)) {
               changed = true;
            }
         }

         // True when at least one removal or addition took effect, false for empty lists or lists
         // that change nothing.
         return changed;
      }
      case 7: {
         RecordingRepositoryImpl repository = (RecordingRepositoryImpl) first;
         SkuEntity sku = (SkuEntity) second;
         SQLiteConnection database = (SQLiteConnection) o;
         // Writes the SKU through the repository helper on the connection given as the argument.
         repository.helper.insert(database, sku);
         return unit;
      }
      case 9: {
         BindingListAdapter adapter = (SuggestionUserAdapter) first;
         ExploreListBinding binding = (ExploreListBinding) second;
         // After the new list is submitted, the list scrolls back to the top and the progress bar
         // is hidden.
         adapter.submitList((ArrayList) o);
         binding.list.smoothScrollToPosition(0);
         ProgressBar progressBar = binding.progressBar;
         AppUtilsKt.hide(progressBar);
         return unit;
      }
      case 10: {
         Song song = (Song) first;
         File file = (File) second;
         // The argument is the remux outcome; true reports the file as complete for this song id,
         // false reports a remux failure.
         if ((Boolean) o) {
            MelviTiaDownloader.onDownloadComplete(file, song.getId());
         } else {
            MelviTiaDownloader.onDownloadFailed(song.getId(), MelviTiaError.RemuxFailed);
         }

         return unit;
      }
      case 12: {
         RoomActivity activity = (RoomActivity) first;
         RoomConfig previousConfig = (RoomConfig) second;
         RoomConfig updatedConfig = (RoomConfig) o;
         // The new config is published before transports are compared, so observers see it first.
         activity.getViewModel().roomConfig.setValue(updatedConfig);
         TransportProfile previousProfile = RoomActivity.transportProfileOf(activity, previousConfig);
         TransportProfile updatedProfile = RoomActivity.transportProfileOf(activity, updatedConfig);
         boolean previousSeatAudio = activity.shouldUseLiveKitSeatAudio(previousConfig);
         boolean updatedSeatAudio = activity.shouldUseLiveKitSeatAudio(updatedConfig);
         TransportProfile hybrid = TransportProfile.HYBRID_LIVEKIT;
         boolean forceRecreate;
         // Recreate when switching to LiveKit, or when seat audio changes while staying on it.
         if (previousProfile != hybrid && updatedProfile == hybrid
               || previousProfile == hybrid && updatedProfile == hybrid && previousSeatAudio != updatedSeatAudio) {
            forceRecreate = true;
         } else {
            forceRecreate = false;
         }

         // Logs only when the seat-audio flag flips, whatever the profile change.
         if (previousSeatAudio != updatedSeatAudio) {
            RoomActivity.logAudioRouting("native_seat_audio_config_changed previous=" + previousSeatAudio + " updated="
                  + updatedSeatAudio + " forceRecreate=" + forceRecreate);
         }

         // Mask 1 makes the first parameter, passed as null, take its Kotlin default value.
         RoomActivity.syncTransport$default(activity, null, updatedConfig, forceRecreate, 1);
         AudioStateSynchronizer synchronizer = activity.analytics;
         EffectiveAudioState audioState = RoomActivity.buildAudioState$default(activity, null, updatedConfig, 1);
         // The synchronizer receives the rebuilt state tagged with the reason room_config_changed.
         synchronizer.syncState("room_config_changed", audioState);
         return unit;
      }
      case 13: {
         LixiOpenDialogFragment fragment = (LixiOpenDialogFragment) first;
         User user = (User) second;
         Throwable throwable = (Throwable) o;
         // Clearing the in-flight flag lets a new claim start; the follow button is refreshed for
         // the user before the error is shown.
         fragment.isClaimInFlight = false;
         fragment.updateFollowButton(user);
         ErrorReporter.showError(fragment.getContext(), throwable);
         return unit;
      }
      case 17: {
         RoomSongSelectFragment fragment = (RoomSongSelectFragment) first;
         Song song = (Song) second;
         boolean asDuet = (Boolean) o;
         RoomListener listener = fragment.listener;
         if (listener != null) {
            if (asDuet) {
               // A duet pick gets a fresh session id made from a random UUID with the duet-v2-
               // prefix, so each duet start has its own id.
               UUID uuid = UUID.randomUUID();
               String uuidText = uuid.toString();
               Locale locale = Locale.ROOT;
               duetSessionId = "duet-v2-"
                     .concat(com.google.android.gms.internal.cast.h0_2.i(locale, "ROOT", uuidText, locale,
                     "toLowerCase(...)"));
            }

            ((RoomActivity) listener).pendingAssetHash = duetSessionId;
         }

         // The listener is read again here, and playSong runs only when one is set.
         RoomListener currentListener = fragment.listener;
         if (currentListener != null) {
            ((RoomActivity) currentListener).playSong(song);
         }

         // The picker closes whether or not a listener was set.
         fragment.closeSongSelect();
         return unit;
      }
      default: {
         ProcessActivity activity = (ProcessActivity) first;
         ProcessActivity.PreviewSessionFiles files = (ProcessActivity.PreviewSessionFiles) second;
         File denoiseFile = (File) o;
         // Runs only when the activity reports it is ready; the new session keeps the audio file,
         // puts the argument file in the second slot and moves the earlier denoise file into the
         // third slot.
         if (activity.isReadyToStart()) {
            File audioFile = files.audioFile;
            File deNoiseFile = files.deNoiseFile;
            activity.startPreview(new ProcessActivity.PreviewSessionFiles(audioFile, denoiseFile, deNoiseFile));
         }

         return unit;
      }
      }
   }
}
