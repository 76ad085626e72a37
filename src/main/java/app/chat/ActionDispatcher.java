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
import app.di.NamedThreadFactory;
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
import billing.Purchase2;
import coroutine.CoroutineLauncher;
import db.Database;
import com.aghajari.emojiview.view.AXEmojiPager;
import emoji.StickerAdapter;
import ffmpeg.FfmpegRunner;
import lixi.LixiClaimClockHint;
import lixi.LixiClaimResult;
import lixi.LixiClaimReward;
import reporting.ErrorReporter;
import socket.SocketReconnector;
import sql.DatabaseWrapper;
import sqlite.StatementBinder;
import sqlite.WritableDatabase;
import com.aghajari.emojiview.sticker.Sticker;
import com.aghajari.emojiview.sticker.StickerCategory;
import timer.ClaimHandler;
import tls.TlsSocket;

import com.aghajari.emojiview.view.AXEmojiPopupLayout;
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
   public final int kind;
   public final Object arg1;
   public final Object arg2;

   /**
    * This constructor stores the session in arg2. Kinds 2 and 3 expect the session in arg1, so the
    * argument order depends on the kind.
    */
   public ActionDispatcher(com.antonkarpenko.ffmpegkit.a0_2 session, ChatActivity activity) {
      this.kind = 1;
      this.arg2 = session;
      this.arg1 = activity;
   }

   public ActionDispatcher(Object first, int kind, Object second) {
      this.kind = kind;
      this.arg1 = first;
      this.arg2 = second;
   }

   /**
    * Double quotes and backslashes are stripped because the value is placed inside double-quoted
    * ffmpeg arguments, where either would end or escape the quoting. For example, My "Song"\
    * becomes My Song. Null stays null.
    */
   private static String commandText(String value) {
      return value == null ? null : value.replace("\"", "").replace("\\", "");
   }

   @Override
   public final Object invoke(Object o) {
      String duetSessionId = null;
      Unit unit = Unit.INSTANCE;
      Object second = this.arg2;
      Object first = this.arg1;
      // The return value depends on the kind. Most kinds return Unit, kind 5 a Boolean, kind 6
      // whatever syncPurchase returns, and kind 16 the block's result. Any kind not listed runs
      // the default branch.
      switch (this.kind) {
      case 0: {
         // Builds the sticker pages and attaches the emoji popup to the chat screen.
         ChatActivity activity = (ChatActivity) first;
         AXEmojiPager panel = (AXEmojiPager) second;
         Iterable<StickerCategoryFenmevik> categories = (ArrayList<StickerCategoryFenmevik>) o;
         ArrayList<Unit> categoryResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
         for (StickerCategoryFenmevik category : categories) {
            // The target array is reset for every category, so each NamedList holds only that
            // category's stickers. mediaSources is not reset and keeps growing by one entry per
            // category.
            activity.mediaTargets = new Sticker[0];
            Iterable<StickerFenmevik> stickers = category.getStickers();
            if (stickers != null) {
               ArrayList<Unit> stickerResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stickers, 10));
               for (StickerFenmevik sticker : stickers) {
                  Sticker[] targets = activity.mediaTargets;
                  Sticker spec = new Sticker(sticker);
                  int length = targets.length;
                  Object[] grown = Arrays.copyOf(targets, length + 1);
                  grown[length] = spec;
                  activity.mediaTargets = (Sticker[]) grown;
                  stickerResults.add(unit);
               }
            }

            StickerCategory[] sources = activity.mediaSources;
            NamedList namedList = new NamedList(activity.mediaTargets, category.getImage());
            int length = sources.length;
            Object[] grown = Arrays.copyOf(sources, length + 1);
            grown[length] = namedList;
            activity.mediaSources = (StickerCategory[]) grown;
            categoryResults.add(unit);
         }

         StickerAdapter stickerAdapter = new StickerAdapter(activity, "stickers", new SourceList(activity.mediaSources));
         // The sticker page is added only while the recycler has no adapter, which keeps a
         // repeated call from adding a second sticker page.
         if (panel.getPagesCount() == 0) {
            panel.addPage(stickerAdapter, R.drawable.ic_attach_emoji);
         }

         stickerAdapter.setOnStickerActionsListener(new TypedHolder(activity, 4));
         AXEmojiPopupLayout popupLayout = ((ConversationBinding) activity.getViewBinding()).emojiPopup;
         // The pager becomes the popup content, hidden until the emoji button opens it.
         popupLayout.initPopupView(panel);
         ((ConversationBinding) activity.getViewBinding()).emojiPopup.dismiss();
         ((ConversationBinding) activity.getViewBinding()).emojiPopup.setPopupListener(new AttachPanelController(activity));
         return unit;
      }
      case 1: {
         com.antonkarpenko.ffmpegkit.a0_2 session = (com.antonkarpenko.ffmpegkit.a0_2) second;
         ChatActivity activity = (ChatActivity) first;
         AnkoAsyncContext asyncContext = (AnkoAsyncContext) o;
         // The value is read on the async context and only then handed to the UI thread. The last
         // argument selects the ProgressHandler variant for each screen.
         double progress = session.f;
         AsyncKt.uiThread(asyncContext, new ProgressHandler(activity, progress, 0));
         return unit;
      }
      case 2: {
         com.antonkarpenko.ffmpegkit.a0_2 session = (com.antonkarpenko.ffmpegkit.a0_2) first;
         SingActivity activity = (SingActivity) second;
         AnkoAsyncContext asyncContext = (AnkoAsyncContext) o;
         double progress = session.f;
         AsyncKt.uiThread(asyncContext, new ProgressHandler(activity, progress, 1));
         return unit;
      }
      case 3: {
         com.antonkarpenko.ffmpegkit.a0_2 session = (com.antonkarpenko.ffmpegkit.a0_2) first;
         SingVideoActivity activity = (SingVideoActivity) second;
         AnkoAsyncContext asyncContext = (AnkoAsyncContext) o;
         double progress = session.f;
         AsyncKt.uiThread(asyncContext, new ProgressHandler(activity, progress, 2));
         return unit;
      }
      case 4: {
         // Tags the recording as MP3 and exports it to public storage.
         RecordingDownloader downloader = (RecordingDownloader) first;
         Recording recording = (Recording) second;
         File recordingFile = (File) o;
         String name = recording.getName();
         // The sanitised name is used for the file name and the ffmpeg title tag. The MediaStore
         // title gets the raw name.
         String commandName = commandText(name);
         int sdkInt = Build.VERSION.SDK_INT;
         if (sdkInt >= 29) {
            StringBuilder builder = new StringBuilder().append(commandName).append('_')
                  .append(System.currentTimeMillis());
            String fileName = com.google.android.gms.internal.cast.h0_2.j(AudioFormat2.MP3, builder);
            ContentValues values = new ContentValues();
            values.put("_display_name", fileName);
            values.put("mime_type", "audio/mpeg");
            if (sdkInt >= 29) {
               values.put("relative_path", Environment.DIRECTORY_MUSIC + "/Melodeo");
            }

            values.put("title", name);
            values.put("album", "Melodeo - H\u00e1t karaoke");
            values.put("artist", "Melodeo");
            Context context = downloader.context;
            ContentResolver resolver = context.getContentResolver();
            // The Ref holders let the completion handler reach the inserted record and the open
            // stream after ffmpeg finishes asynchronously.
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

               Uri inserted = resolver.insert(collection, values);
               // The Uri is stored before the null check, so the holder reflects whatever insert
               // returned.
               uriRef.element = inserted;
               if (inserted == null) {
                  throw new IOException("Failed to create new MediaStore record.");
               }

               if ((streamRef.element = resolver.openOutputStream(inserted)) == null) {
                  throw new IOException("Failed to get output stream.");
               }

               File tempDir = downloader.getTempDir();
               File taggedFile = new File(tempDir.getPath(), fileName);
               FfmpegRunner.execute("-i \"" + recordingFile.getPath() + "\" -metadata title=\"" + commandName
                     + "\" -metadata album=\"Melodeo - H\u00e1t karaoke\" -metadata artist=\"Melodeo\" -y \""
                     + taggedFile.getPath() + "\"",
                     new FfmpegCompletionHandler(downloader, recordingFile, taggedFile, uriRef, streamRef));
            } catch (Exception e) {
               AppUtilsKt.logMessage("Error saving recording: " + e.getMessage());
               RecordingDownloader.resetBusy(downloader);
            }
         } else {
            // Below API 29 the tagged file is produced in the temp dir and handed, along with the
            // Downloads/Melodeo directory and file name, to the completion handler.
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
            FfmpegRunner.execute("-i \"" + recordingFile.getPath() + "\" -metadata title=\"" + commandName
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
         Set<Integer> ids = (Set<Integer>) o;
         boolean changed = false;
         // Ids of 0 or below are ignored in both loops. EventBus.INVALID_ID is never added,
         // although a positive one can still be removed.
         for (Number number : removedIds) {
            int id = number.intValue();
            if (id > 0 && ids.remove(id)) {
               changed = true;
            }
         }

         for (Number number : addedIds) {
            int id = number.intValue();
            if (id > 0 && id != EventBus.INVALID_ID && ids.add(id)) {
               changed = true;
            }
         }

         // The result is true if at least one removal or addition actually changed the set.
         // Duplicates and absent ids do not count.
         return changed;
      }
      case 6: {
         RecordingRepositoryImpl repository = (RecordingRepositoryImpl) first;
         Purchase2 purchase = (Purchase2) second;
         Continuation continuation = (Continuation) o;
         return PurchaseSyncer.syncPurchase(repository, purchase, continuation);
      }
      case 7: {
         RecordingRepositoryImpl repository = (RecordingRepositoryImpl) first;
         SkuEntity sku = (SkuEntity) second;
         Database database = (Database) o;
         repository.helper.insert(database, sku);
         return unit;
      }
      case 8: {
         ClaimHandler claimHandler = (ClaimHandler) first;
         Runnable callback = (Runnable) second;
         claimHandler.handler.removeCallbacks(callback);
         return unit;
      }
      case 9: {
         BindingListAdapter adapter = (SuggestionUserAdapter) first;
         ExploreListBinding binding = (ExploreListBinding) second;
         adapter.submitList((ArrayList) o);
         binding.recyclerView.l0(0);
         ProgressBar progressBar = binding.progressBar;
         AppUtilsKt.hide(progressBar);
         return unit;
      }
      case 10: {
         Song song = (Song) first;
         File file = (File) second;
         // True means the remux succeeded. False reports RemuxFailed for this song's id.
         if ((Boolean) o) {
            MelviTiaDownloader.onDownloadComplete(file, song.getId());
         } else {
            MelviTiaDownloader.onDownloadFailed(song.getId(), MelviTiaError.RemuxFailed);
         }

         return unit;
      }
      case 11: {
         RoomActivity activity = (RoomActivity) first;
         GartaLinStagePresenter presenter = (GartaLinStagePresenter) second;
         ClockError rejection = (ClockError) o;
         AppUtilsKt.logMessage("[RoomActivity][duetV2] playback_rejected reason=" + rejection);
         AppUtilsKt.showToastRes(activity, R.string.room_duet_live_v2_notice_playback_start_failed, 1);
         // A rejected playback shows a long toast and detaches the playback controller.
         presenter.playbackController.detach();
         return unit;
      }
      case 12: {
         RoomActivity activity = (RoomActivity) first;
         RoomConfig previousConfig = (RoomConfig) second;
         RoomConfig updatedConfig = (RoomConfig) o;
         // The new config is stored first. The transport and audio state below are computed only
         // from updatedConfig.
         activity.getViewModel().roomConfigState.set(updatedConfig);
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

         if (previousSeatAudio != updatedSeatAudio) {
            RoomActivity.logAudioRouting("native_seat_audio_config_changed previous=" + previousSeatAudio + " updated="
                  + updatedSeatAudio + " forceRecreate=" + forceRecreate);
         }

         RoomActivity.syncTransport$default(activity, null, updatedConfig, forceRecreate, 1);
         AudioStateSynchronizer synchronizer = activity.analytics;
         EffectiveAudioState audioState = RoomActivity.buildAudioState$default(activity, null, updatedConfig, 1);
         synchronizer.syncState("room_config_changed", audioState);
         return unit;
      }
      case 13: {
         LixiOpenDialogFragment fragment = (LixiOpenDialogFragment) first;
         User user = (User) second;
         Throwable throwable = (Throwable) o;
         // Clearing the in-flight flag lets the user attempt the claim again after the error.
         fragment.isClaimInFlight = false;
         fragment.updateFollowButton(user);
         ErrorReporter.report(fragment.getContext(), throwable);
         return unit;
      }
      case 14: {
         // Handles the result of a lixi claim attempt, scheduling retries where allowed.
         LixiOpenDialogFragment fragment = (LixiOpenDialogFragment) first;
         Handler handler = fragment.mainHandler;
         ClaimAttempt attempt = (ClaimAttempt) second;
         LixiClaimResult result = (LixiClaimResult) o;
         ClaimAttempt lastAttempt = fragment.lastClaimAttempt;
         String lastRequestId = lastAttempt != null ? lastAttempt.requestId : null;
         String requestId = attempt.requestId;
         int networkRetryCount = attempt.networkRetryCount;
         int claimInProgressRetryCount = attempt.claimInProgressRetryCount;
         // Only the result of the most recent attempt is acted on. A late result whose requestId
         // no longer matches lastClaimAttempt, or arrives after it was cleared to null, falls
         // through and changes nothing.
         if (Objects.equals(lastRequestId, requestId)) {
            if (result instanceof LixiClaimResult.Success) {
               StringBuilder builder = com.google.android.gms.internal.cast.h0_2.k(claimInProgressRetryCount,
                     "attempt_success requestId=", requestId, " claimInProgressRetryCount=",
                     " networkRetryCount=").append(networkRetryCount).append(" rewardId=");
               LixiClaimReward reward = ((LixiClaimResult.Success) result).reward;
               LixiOpenDialogFragment.logDebug(builder.append(reward != null ? reward.rewardId : null).append(" type=")
                     .append(reward != null ? reward.type : null).append(" value=")
                     .append(reward != null ? reward.value : null).toString());
               // On success the button is disabled and any queued retry is cancelled before the
               // reward is shown, so a stale retry cannot fire after the reward panel appears.
               fragment.networkRetryPending = true;
               LixiBinding binding = fragment.binding;
               if (binding != null) {
                  View claimButton = binding.claimButton;
                  if (claimButton != null) {
                     claimButton.setEnabled(false);
                     claimButton.setClickable(false);
                  }
               }

               DispatchTask pendingTask = fragment.autoCloseRunnable;
               if (pendingTask != null) {
                  handler.removeCallbacks(pendingTask);
               }

               fragment.autoCloseRunnable = null;
               fragment.lastClaimAttempt = null;
               fragment.claimPending = false;
               LixiBinding currentBinding = fragment.binding;
               // The reward UI is updated only while the view binding exists. After the view is
               // gone, only the state fields change.
               if (currentBinding != null) {
                  ConstraintLayout lixiContainer = currentBinding.lixiContainer;
                  AppUtilsKt.makeGone(lixiContainer);
                  fragment.renderClaimResult(reward);
                  ConstraintLayout lixiRewardContainer = currentBinding.lixiRewardContainer;
                  AppUtilsKt.makeVisible(lixiRewardContainer);
                  fragment.refreshLixis("claim_success");
               }
            } else if (result instanceof LixiClaimResult.BusinessError) {
               StringBuilder builder = com.google.android.gms.internal.cast.h0_2.l("attempt_business_error requestId=",
                     requestId, " errorCode=");
               LixiClaimResult.BusinessError error = (LixiClaimResult.BusinessError) result;
               LixiClaimClockHint clockHint = error.clockHint;
               String errorCode = error.errorCode;
               StringBuilder details = builder.append(errorCode).append(" httpCode=").append(error.httpCode)
                     .append(" serverNowMs=");
               Long serverNowMs = clockHint.serverNowMs;
               Long retryAfterMs = clockHint.retryAfterMs;
               Long openAtMs = clockHint.openAtMs;
               LixiOpenDialogFragment.logDebug(details.append(serverNowMs).append(" openAtMs=").append(openAtMs)
                     .append(" retryAfterMs=").append(retryAfterMs).append(" claimInProgressRetryCount=")
                     .append(claimInProgressRetryCount).append(" networkRetryCount=").append(networkRetryCount)
                     .toString());
               // At most three claim_in_progress retries: counts 0, 1 and 2 retry, and count 3
               // falls to the terminal path below. The network retry count restarts from the copy
               // made here.
               if (Objects.equals(errorCode, "claim_in_progress") && claimInProgressRetryCount < 3) {
                  long delayMs;
                  // The server's retryAfterMs is honoured but floored at 250 ms, and 1000 ms is
                  // used when it is absent. For example, 100 gives 250, 4000 gives 4000, and null
                  // gives 1000.
                  if (retryAfterMs != null) {
                     delayMs = retryAfterMs;
                     if (delayMs < 250L) {
                        delayMs = 250L;
                     }
                  } else {
                     delayMs = 1000L;
                  }

                  ClaimAttempt nextAttempt = ClaimAttempt.copy$default(attempt, claimInProgressRetryCount + 1, 0, 5);
                  LixiOpenDialogFragment.logDebug("schedule_retry requestId=" + requestId
                        + " reason=claim_in_progress delayMs=" + delayMs + " nextClaimInProgressRetryCount="
                        + nextAttempt.claimInProgressRetryCount + " networkRetryCount="
                        + nextAttempt.networkRetryCount);
                  Lixi lixi = fragment.lixi;
                  if (lixi != null) {
                     int lixiId = lixi.getId();
                     // Any pending scheduled task is cancelled before the new one is posted, so at
                     // most one retry is ever queued on the main handler.
                     DispatchTask pendingTask = fragment.autoCloseRunnable;
                     if (pendingTask != null) {
                        handler.removeCallbacks(pendingTask);
                     }

                     fragment.lastClaimAttempt = nextAttempt;
                     fragment.claimPending = true;
                     fragment.autoCloseRunnable = new DispatchTask(fragment, nextAttempt, lixiId, 7);
                     // The retry is scheduled only while a lixi is attached. Without one, no retry
                     // is posted.
                     handler.postDelayed(fragment.autoCloseRunnable, delayMs);
                  }
               } else {
                  boolean soldOut = Objects.equals(errorCode, "sold_out");
                  // Terminal errors disable the claim button before the state is cleared, so the
                  // user cannot resubmit a claim that can no longer succeed.
                  if (LixiOpenDialogFragment.isTerminalClaimError(errorCode)) {
                     fragment.networkRetryPending = true;
                     LixiBinding binding = fragment.binding;
                     if (binding != null) {
                        View claimButton = binding.claimButton;
                        if (claimButton != null) {
                           claimButton.setEnabled(false);
                           claimButton.setClickable(false);
                        }
                     }
                  }

                  // Every non-retry business error clears the pending task and attempt state, so
                  // the claim can be started again afterwards.
                  DispatchTask pendingTask = fragment.autoCloseRunnable;
                  if (pendingTask != null) {
                     handler.removeCallbacks(pendingTask);
                  }

                  fragment.autoCloseRunnable = null;
                  fragment.lastClaimAttempt = null;
                  fragment.claimPending = false;
                  if (Objects.equals(errorCode, "not_open_yet")) {
                     // Recover the opening time from the hint: openAtMs, else serverNowMs plus retryAfterMs.
                     Long hintServerNowMs = clockHint.serverNowMs;
                     long fallbackOffset = 0L;
                     Long recoveredOpenAtMs;
                     // The opening time prefers a positive openAtMs. Otherwise it is serverNowMs
                     // plus retryAfterMs, and both must be present with serverNowMs positive. A
                     // negative retryAfterMs counts as 0. For example, serverNowMs 1000 with
                     // retryAfterMs 4000 gives 5000, and with -5 it gives 1000.
                     if (openAtMs != null && openAtMs.longValue() > 0L) {
                        recoveredOpenAtMs = openAtMs;
                     } else {
                        recoveredOpenAtMs = null;
                     }

                     if (recoveredOpenAtMs == null) {
                        if (hintServerNowMs != null) {
                           Long positiveServerNowMs;
                           if (hintServerNowMs.longValue() > 0L) {
                              positiveServerNowMs = hintServerNowMs;
                           } else {
                              positiveServerNowMs = null;
                           }

                           if (positiveServerNowMs != null) {
                              long serverNow = positiveServerNowMs;
                              if (retryAfterMs != null) {
                                 long retryAfter = retryAfterMs;
                                 recoveredOpenAtMs = serverNow + (retryAfter >= 0L ? retryAfter : fallbackOffset);
                              } else {
                                 recoveredOpenAtMs = null;
                              }
                           } else {
                              recoveredOpenAtMs = null;
                           }
                        } else {
                           recoveredOpenAtMs = null;
                        }
                     }

                     // When a time is recovered, the countdown restarts from the current clock
                     // snapshot. The early return then skips the sold-out and toast handling
                     // below. If nothing is recovered, the error is handled like any other.
                     if (recoveredOpenAtMs != null) {
                        long recovered = recoveredOpenAtMs;
                        ServerClockSnapshot snapshot = ClockSync.INSTANCE.currentSnapshot();
                        long snapshotServerNowMs = snapshot.serverNowMs;
                        fragment.openAtOverrideMs = recoveredOpenAtMs;
                        fragment.serverNowMsAtSync = snapshotServerNowMs;
                        fragment.elapsedRealtimeMsAtSync = snapshot.elapsedRealtimeMs;
                        LixiOpenDialogFragment.logDebug("recover_not_open_yet requestId=" + clockHint.requestId
                              + " serverNowMs=" + hintServerNowMs + " openAtMs=" + openAtMs + " retryAfterMs="
                              + retryAfterMs + " recoveredOpenAtMs=" + recovered + " snapshotServerNowMs="
                              + snapshotServerNowMs);
                        fragment.startCountdown("recover_not_open_yet");
                        return unit;
                     }
                  }

                  // Sold out shows an empty reward panel instead of a toast. Other errors show the
                  // server message, or the generic unknown-error text when it is null.
                  if (soldOut) {
                     LixiBinding binding = fragment.binding;
                     if (binding != null) {
                        ConstraintLayout lixiContainer = binding.lixiContainer;
                        AppUtilsKt.makeGone(lixiContainer);
                        fragment.renderClaimResult(null);
                        ConstraintLayout lixiRewardContainer = binding.lixiRewardContainer;
                        AppUtilsKt.makeVisible(lixiRewardContainer);
                        LixiOpenDialogFragment.logDebug("ui_render_empty_reward reason=claim_sold_out");
                     }

                     fragment.refreshLixis("claim_terminal_error_" + errorCode);
                  } else {
                     if (LixiOpenDialogFragment.isTerminalClaimError(errorCode)) {
                        fragment.refreshLixis("claim_terminal_error_" + errorCode);
                     }

                     Context context = fragment.getContext();
                     if (context != null) {
                        String message = error.message;
                        if (message == null) {
                           message = fragment.getString(R.string.unknown_error);
                        }

                        AppUtilsKt.showToast(context, message);
                     }
                  }
               }
            } else {
               if (!(result instanceof LixiClaimResult.Failure)) {
                  throw new NoWhenBranchMatchedException();
               }

               StringBuilder builder = com.google.android.gms.internal.cast.h0_2.l("attempt_failure requestId=",
                     requestId, " errorType=");
               ApiException error = ((LixiClaimResult.Failure) result).error;
               LixiOpenDialogFragment.logDebug(builder.append(error.errorType).append(" httpCode=").append(error.httpCode)
                     .append(" message=").append(error.getMessage()).append(" claimInProgressRetryCount=")
                     .append(claimInProgressRetryCount).append(" networkRetryCount=").append(networkRetryCount)
                     .toString());
               // Only one network retry is allowed, after a fixed 500 ms. Non-network failures,
               // and a second network failure, end the attempt and show the error message.
               if (error.errorType != ErrorType.NETWORK || networkRetryCount >= 1) {
                  DispatchTask pendingTask = fragment.autoCloseRunnable;
                  if (pendingTask != null) {
                     handler.removeCallbacks(pendingTask);
                  }

                  fragment.autoCloseRunnable = null;
                  fragment.lastClaimAttempt = null;
                  fragment.claimPending = false;
                  Context context = fragment.getContext();
                  if (context != null) {
                     String message = error.getMessage();
                     if (message == null) {
                        message = fragment.getString(R.string.unknown_error);
                     }

                     AppUtilsKt.showToast(context, message);
                  }
               } else {
                  // The claim-in-progress count is reset here while the network count increments,
                  // so each kind of retry has its own budget.
                  ClaimAttempt nextAttempt = ClaimAttempt.copy$default(attempt, 0, networkRetryCount + 1, 3);
                  LixiOpenDialogFragment.logDebug(com.google.android.gms.internal.cast.h0_2.l("schedule_retry requestId=",
                        requestId, " reason=network delayMs=500 nextClaimInProgressRetryCount=")
                        .append(nextAttempt.claimInProgressRetryCount).append(" nextNetworkRetryCount=")
                        .append(nextAttempt.networkRetryCount).toString());
                  Lixi lixi = fragment.lixi;
                  if (lixi != null) {
                     int lixiId = lixi.getId();
                     DispatchTask pendingTask = fragment.autoCloseRunnable;
                     if (pendingTask != null) {
                        handler.removeCallbacks(pendingTask);
                     }

                     fragment.lastClaimAttempt = nextAttempt;
                     fragment.claimPending = true;
                     fragment.autoCloseRunnable = new DispatchTask(fragment, nextAttempt, lixiId, 7);
                     handler.postDelayed(fragment.autoCloseRunnable, 500L);
                  }
               }
            }
         }

         return unit;
      }
      case 15: {
         SocketReconnector reconnector = (SocketReconnector) first;
         SocketReconnector.ReconnectRequest request = (SocketReconnector.ReconnectRequest) second;
         reconnector.requestReconnect(request.token);
         return unit;
      }
      case 16: {
         // Compiles the statement, binds each stored argument by its type code and runs the block.
         DatabaseWrapper.BatchWriter writer = (DatabaseWrapper.BatchWriter) first;
         Function1 block = (Function1) second;
         WritableDatabase db = (WritableDatabase) o;
         StatementBinder statement = db.compileStatement(writer.sql);
         int length = writer.bindingTypes.length;
         // Parameters are bound from index 1 because SQLite statement parameters are 1-based, so
         // slot 0 of each binding array is never read. Type codes map as 1 long, 2 double, 3 text,
         // 4 blob, 5 null. Any other code leaves that parameter unbound.
         for (int index = 1; index < length; index++) {
            int type = writer.bindingTypes[index];
            if (type != 1) {
               if (type != 2) {
                  if (type != 3) {
                     if (type != 4) {
                        if (type == 5) {
                           statement.bindNull(index);
                        }
                     } else {
                        byte[] blob = writer.blobBindings[index];
                        statement.bindBlob(index, blob);
                     }
                  } else {
                     String text = writer.stringBindings[index];
                     statement.bindText(index, text);
                  }
               } else {
                  statement.bindDouble(writer.doubleBindings[index], index);
               }
            } else {
               statement.bindLong(index, writer.longBindings[index]);
            }
         }

         return block.invoke(statement);
      }
      case 17: {
         RoomSongSelectFragment fragment = (RoomSongSelectFragment) first;
         Song song = (Song) second;
         boolean asDuet = (Boolean) o;
         RoomListener listener = fragment.listener;
         if (listener != null) {
            if (asDuet) {
               // A duet gets a fresh id such as duet-v2-<lowercase uuid>. A non-duet play stores
               // null, clearing any earlier id. It is assigned before playSong runs.
               UUID uuid = UUID.randomUUID();
               String uuidText = uuid.toString();
               Locale locale = Locale.ROOT;
               duetSessionId = "duet-v2-"
                     .concat(com.google.android.gms.internal.cast.h0_2.i(locale, "ROOT", uuidText, locale,
                     "toLowerCase(...)"));
            }

            ((RoomActivity) listener).pendingAssetHash = duetSessionId;
         }

         RoomListener currentListener = fragment.listener;
         if (currentListener != null) {
            ((RoomActivity) currentListener).playSong(song);
         }

         // The song select screen closes even when no listener is attached.
         fragment.closeSongSelect();
         return unit;
      }
      case 18: {
         TlsSocket socket = (TlsSocket) first;
         io.ktor.utils.io.t_2 channel = (io.ktor.utils.io.t_2) second;
         // The channel is closed asynchronously on a thread named cio-tls-closer instead of on the
         // calling thread.
         CoroutineLauncher.launch(socket, new NamedThreadFactory("cio-tls-closer"), null,
               new TaskContinuation(socket, channel, null, 11), 2);
         return unit;
      }
      case 19: {
         GiftAnimationController controller = (GiftAnimationController) first;
         PlayingActions actions = (PlayingActions) second;
         ArrayList items = (ArrayList) o;
         controller.giftAnimator.setItems(items);
         actions.get();
         return unit;
      }
      default: {
         ProcessActivity activity = (ProcessActivity) first;
         ProcessActivity.DenoiseFiles files = (ProcessActivity.DenoiseFiles) second;
         File denoiseFile = (File) o;
         // Nothing starts until the activity is ready. The incoming file replaces only the middle
         // entry, while audioFile and deNoiseFile are kept.
         if (activity.isReadyToStart()) {
            File audioFile = files.audioFile;
            File deNoiseFile = files.deNoiseFile;
            activity.startPreview(new ProcessActivity.DenoiseFiles(audioFile, denoiseFile, deNoiseFile));
         }

         return unit;
      }
      }
   }
}
