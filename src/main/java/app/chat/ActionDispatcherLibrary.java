// ActionDispatcherLibrary: the cases of ActionDispatcher that drive LIBRARY internals, which R8 had merged into
// ActionDispatcher and that nothing in the app creates, moved out verbatim: the socket client's reconnector (kind 15),
// Room/androidx.sqlite's statement binder (kind 16) and ktor's CIO TLS socket closer (kind 18). Also the app cases
// that nothing in the tree creates and whose types stand nowhere or differently: the purchase sync (kind 6), the claim
// timer's removeCallbacks (kind 8), the duet playback rejection (kind 11), the lixi claim result (kind 14; LixiOpenDialogFragment.submitClaim handles its
// claim itself) and the gift ranking refresh (kind 19). This file is not built (see README, "Files left out of the build").
package app.chat;

import app.di.NamedThreadFactory;
import billing.Purchase2;
import coroutine.CoroutineLauncher;
import socket.SocketReconnector;
import sql.DatabaseWrapper;
import sqlite.StatementBinder;
import sqlite.WritableDatabase;
import timer.ClaimHandler;
import tls.TlsSocket;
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
import db.Database;
import com.aghajari.emojiview.view.AXEmojiPager;
import com.antonkarpenko.ffmpegkit.FFmpegKit;
import lixi.LixiClaimClockHint;
import lixi.LixiClaimResult;
import lixi.LixiClaimReward;
import na.ErrorReporter;
import com.aghajari.emojiview.sticker.Sticker;
import com.aghajari.emojiview.sticker.StickerCategory;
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
 * A Function1 whose invoke runs one of eight behaviours chosen by kind. Each behaviour uses the
 * two values captured at construction and the argument passed to invoke. Most cases return Unit,
 * but kind 6 returns what PurchaseSyncer.syncPurchase returns and kind 16 returns the block's
 * result, so callers must not assume Unit.
 */
final class ActionDispatcherLibrary implements Function1 {
   public final int kind;
   public final Object arg1;
   public final Object arg2;

   /**
    * The two captured values come first and kind comes last, while the fields are assigned kind
    * first. Swapping arg1 and arg2 makes every case fail its casts.
    */
   public ActionDispatcherLibrary(Object arg1, Object arg2, int kind) {
      this.kind = kind;
      this.arg1 = arg1;
      this.arg2 = arg2;
   }

   /**
    * o is the per-call input: a Continuation for kind 6, a ClockError for 11, a LixiClaimResult
    * for 14, a WritableDatabase for 16 and an ArrayList for 19. The other kinds ignore it.
    */
   public final Object invoke(Object o) {
      String duetSessionId = null;
      Unit unit = Unit.INSTANCE;
      Object second = this.arg2;
      Object first = this.arg1;
      switch (this.kind) {
      case 6: {
         RecordingRepositoryImpl repository = (RecordingRepositoryImpl) first;
         Purchase2 purchase = (Purchase2) second;
         // Passing o as the Continuation lets this Function1 stand in for a suspending call, and
         // the value from syncPurchase is returned unchanged.
         Continuation continuation = (Continuation) o;
         return PurchaseSyncer.syncPurchase(repository, purchase, continuation);
      }
      case 8: {
         ClaimHandler claimHandler = (ClaimHandler) first;
         Runnable callback = (Runnable) second;
         // Handler.removeCallbacks matches the Runnable by identity, so arg2 must be the very
         // instance that was posted to claimHandler.handler.
         claimHandler.handler.removeCallbacks(callback);
         return unit;
      }
      case 11: {
         RoomActivity activity = (RoomActivity) first;
         GartaLinStagePresenter presenter = (GartaLinStagePresenter) second;
         ClockError rejection = (ClockError) o;
         // The rejection is logged first, then a toast is shown, then the presenter's playback
         // controller is detached.
         AppUtilsKt.logMessage("[RoomActivity][duetV2] playback_rejected reason=" + rejection);
         AppUtilsKt.showToastRes(activity, R.string.room_duet_live_v2_notice_playback_start_failed, 1);
         presenter.playbackController.detach();
         return unit;
      }
      case 14: {
         // Handles the result of a lixi claim attempt, scheduling retries where allowed.
         LixiOpenDialogFragment fragment = (LixiOpenDialogFragment) first;
         Handler handler = fragment.mainHandler;
         ClaimAttempt attempt = (ClaimAttempt) second;
         LixiClaimResult result = (LixiClaimResult) o;
         ClaimAttempt lastAttempt = fragment.lastClaimAttempt;
         // A null lastClaimAttempt yields a null id. After state is cleared on success or on a
         // final failure, a late result therefore only matches if its own requestId is also null.
         String lastRequestId = lastAttempt != null ? lastAttempt.requestId : null;
         String requestId = attempt.requestId;
         int networkRetryCount = attempt.networkRetryCount;
         int claimInProgressRetryCount = attempt.claimInProgressRetryCount;
         // Results for any request other than the one held in fragment.lastClaimAttempt skip every
         // branch and return Unit without touching state or UI.
         if (Objects.equals(lastRequestId, requestId)) {
            if (result instanceof LixiClaimResult.Success) {
               StringBuilder builder = com.google.android.gms.internal.cast.h0_2.k(claimInProgressRetryCount,
                     "attempt_success requestId=", requestId, " claimInProgressRetryCount=",
                     " networkRetryCount=").append(networkRetryCount).append(" rewardId=");
               LixiClaimReward reward = ((LixiClaimResult.Success) result).reward;
               LixiOpenDialogFragment.logDebug(builder.append(reward != null ? reward.rewardId : null).append(" type=")
                     .append(reward != null ? reward.type : null).append(" value=")
                     .append(reward != null ? reward.value : null).toString());
               // This flag and the disabled claim button are set on success exactly as on terminal
               // business errors, so the button cannot be pressed again.
               fragment.networkRetryPending = true;
               LixiBinding binding = fragment.binding;
               if (binding != null) {
                  View claimButton = binding.claimButton;
                  if (claimButton != null) {
                     claimButton.setEnabled(false);
                     claimButton.setClickable(false);
                  }
               }

               // Any still-posted retry task is cancelled before the fields are cleared, so no
               // queued retry can fire after success.
               DispatchTask pendingTask = fragment.autoCloseRunnable;
               if (pendingTask != null) {
                  handler.removeCallbacks(pendingTask);
               }

               // With lastClaimAttempt null, a duplicate result for this request no longer passes
               // the requestId check above.
               fragment.autoCloseRunnable = null;
               fragment.lastClaimAttempt = null;
               fragment.claimPending = false;
               LixiBinding currentBinding = fragment.binding;
               // The reward panel is shown and refreshLixis is called only while a binding exists.
               // The reward may be null and is passed to renderClaimResult as is.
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
               // At most three claim_in_progress retries happen: counts 0, 1 and 2 retry, and a
               // result carrying count 3 falls into the general error path below.
               if (Objects.equals(errorCode, "claim_in_progress") && claimInProgressRetryCount < 3) {
                  long delayMs;
                  // retryAfterMs is floored at 250 ms and replaced by 1000 ms when absent. For
                  // example, 100 gives 250, 4000 stays 4000, and null gives 1000.
                  if (retryAfterMs != null) {
                     delayMs = retryAfterMs;
                     if (delayMs < 250L) {
                        delayMs = 250L;
                     }
                  } else {
                     delayMs = 1000L;
                  }

                  // The next attempt is a copy of this one with its claim-in-progress count raised
                  // by one.
                  ClaimAttempt nextAttempt = ClaimAttempt.copy$default(attempt, claimInProgressRetryCount + 1, 0, 5);
                  LixiOpenDialogFragment.logDebug("schedule_retry requestId=" + requestId
                        + " reason=claim_in_progress delayMs=" + delayMs + " nextClaimInProgressRetryCount="
                        + nextAttempt.claimInProgressRetryCount + " networkRetryCount="
                        + nextAttempt.networkRetryCount);
                  Lixi lixi = fragment.lixi;
                  // Without a lixi, no retry is posted, and lastClaimAttempt, claimPending and the
                  // posted task are left as they were.
                  if (lixi != null) {
                     int lixiId = lixi.getId();
                     DispatchTask pendingTask = fragment.autoCloseRunnable;
                     if (pendingTask != null) {
                        handler.removeCallbacks(pendingTask);
                     }

                     // Cancelling the old task first keeps a single delayed DispatchTask (kind 7,
                     // carrying nextAttempt and the lixi id) pending. claimPending stays true
                     // until a final result arrives.
                     fragment.lastClaimAttempt = nextAttempt;
                     fragment.claimPending = true;
                     fragment.autoCloseRunnable = new DispatchTask(fragment, nextAttempt, lixiId, 7);
                     handler.postDelayed(fragment.autoCloseRunnable, delayMs);
                  }
               } else {
                  // soldOut is computed before state is cleared. It decides between the
                  // empty-reward view and the toast once the not_open_yet check has not returned.
                  boolean soldOut = Objects.equals(errorCode, "sold_out");
                  // Errors that isTerminalClaimError accepts also disable the claim button and set
                  // networkRetryPending, as on success.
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

                  DispatchTask pendingTask = fragment.autoCloseRunnable;
                  if (pendingTask != null) {
                     handler.removeCallbacks(pendingTask);
                  }

                  // Every business error that is not retried ends the claim: no pending task, no
                  // tracked attempt, and claimPending false.
                  fragment.autoCloseRunnable = null;
                  fragment.lastClaimAttempt = null;
                  fragment.claimPending = false;
                  if (Objects.equals(errorCode, "not_open_yet")) {
                     // Recover the opening time from the hint: openAtMs, else serverNowMs plus retryAfterMs.
                     Long hintServerNowMs = clockHint.serverNowMs;
                     long fallbackOffset = 0L;
                     Long recoveredOpenAtMs;
                     // Only a positive openAtMs is used; zero or negative counts as missing.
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
                                 // For example, serverNowMs 1,000,000 and retryAfterMs 5,000 give
                                 // 1,005,000. A negative retryAfterMs adds 0, giving 1,000,000. A
                                 // missing retryAfterMs or a non-positive serverNowMs leaves
                                 // nothing recovered.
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

                     if (recoveredOpenAtMs != null) {
                        long recovered = recoveredOpenAtMs;
                        // The recovered opening time is stored together with a fresh ClockSync
                        // snapshot of server time and elapsed realtime, which become the anchors
                        // the fragment keeps for startCountdown.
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
                        // Returning here skips the sold-out and toast handling. When no opening
                        // time can be recovered, not_open_yet falls through to the toast path
                        // instead.
                        return unit;
                     }
                  }

                  // For sold_out, the reward panel is shown with a null reward, and the list is
                  // refreshed with reason "claim_terminal_error_sold_out" even when the binding is
                  // gone.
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

                     // With no context, no toast is shown. Otherwise the server message is used,
                     // falling back to the unknown_error string when it is null.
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
               // LixiClaimResult is handled as exactly three variants: Success, BusinessError and
               // Failure. Any other subtype reaching here throws.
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
               // The claim gives up on any non-network error, and on a network error once one
               // network retry has been made. Only a first network failure is retried.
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
                  // The retry copies the attempt with its network retry count raised by one and is
                  // posted after a fixed 500 ms, matching the delay written in the log line.
                  ClaimAttempt nextAttempt = ClaimAttempt.copy$default(attempt, 0, networkRetryCount + 1, 3);
                  LixiOpenDialogFragment.logDebug(com.google.android.gms.internal.cast.h0_2.l("schedule_retry requestId=",
                        requestId, " reason=network delayMs=500 nextClaimInProgressRetryCount=")
                        .append(nextAttempt.claimInProgressRetryCount).append(" nextNetworkRetryCount=")
                        .append(nextAttempt.networkRetryCount).toString());
                  Lixi lixi = fragment.lixi;
                  // As with claim_in_progress, no retry is posted and the claim state is left
                  // untouched when the fragment has no lixi.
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

         // Every path of this case, including ignored stale results, returns Unit.
         return unit;
      }
      case 15: {
         SocketReconnector reconnector = (SocketReconnector) first;
         SocketReconnector.ReconnectRequest request = (SocketReconnector.ReconnectRequest) second;
         // Only the request's token is passed on to requestReconnect.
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
         // SQLite bind positions start at 1, so slot 0 of each bindings array is skipped and
         // positions run from 1 to bindingTypes.length - 1.
         for (int index = 1; index < length; index++) {
            int type = writer.bindingTypes[index];
            // The type codes are 1 long, 2 double, 3 text, 4 blob and 5 null. Any other code,
            // including 0, leaves that position unbound.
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
                  // bindDouble takes the value first and the index second, unlike the other bind
                  // calls.
                  statement.bindDouble(writer.doubleBindings[index], index);
               }
            } else {
               statement.bindLong(index, writer.longBindings[index]);
            }
         }

         // The block runs on the bound statement, and its return value becomes invoke's result.
         return block.invoke(statement);
      }
      case 18: {
         TlsSocket socket = (TlsSocket) first;
         io.ktor.utils.io.t_2 channel = (io.ktor.utils.io.t_2) second;
         // The close work is launched as a coroutine on the socket with a thread factory named
         // "cio-tls-closer", carrying the socket and channel in a TaskContinuation of kind 11.
         // invoke returns without waiting for it.
         CoroutineLauncher.launch(socket, new NamedThreadFactory("cio-tls-closer"), null,
               new TaskContinuation(socket, channel, null, 11), 2);
         return unit;
      }
      case 19: {
         GiftAnimationController controller = (GiftAnimationController) first;
         PlayingActions actions = (PlayingActions) second;
         ArrayList items = (ArrayList) o;
         // The list from o replaces the animator's items before actions.get() is called.
         controller.giftAnimator.setItems(items);
         actions.get();
         return unit;
      }
      default:
         // Reached for every kind other than 6, 8, 11, 14, 15, 16, 18 and 19.
         throw new IllegalStateException("Unknown kind " + this.kind);
      }
   }
}
