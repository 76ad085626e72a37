/*
 * Packs many small UI callbacks into one Function0, where kind picks a branch and target and arg
 * are cast to the types that branch expects. The rename branches (0, 3, 4) read text from a search
 * input and act only when it is non-empty and differs from the current conversation name. Other
 * branches delete a chat message or conversation, open screens or dialogs, report stream errors to
 * a listener, launch coroutines in a view-model or lifecycle scope, or forward a row's bound item
 * to its adapter's click callback. Kinds with no case, such as 9 to 11, fall to the default
 * gift-present branch.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.widget.EditText;

import app.billing2.BillingViewModel;
import app.billing2.DiamondSkuAdapter;
import app.billing2.StarFragment;
import app.billing2.StarPackageAdapter;
import app.binding.view.AppUtilsKt;
import app.coroutine.ShareAdapter;
import app.databinding.BagRowBinding;
import app.databinding.ConversationBinding;
import app.databinding.ConversationToolbarBinding;
import app.databinding.IconTitleBinding;
import app.databinding.MediaScreenBinding;
import app.databinding.PlaylistBinding;
import app.databinding.PlaylistItemBinding;
import app.databinding.PresentItemBinding;
import app.databinding.PresentItemBinding3;
import app.databinding.RecordingItemBinding11;
import app.databinding.RowInfoBinding;
import app.databinding.SearchInputBinding;
import app.databinding.SimpleItemBinding2;
import app.databinding.StarPackageItemBinding;
import app.entity.SkuEntity;
import app.enums.ChatType;
import app.enums.VisibilityAction;
import app.envelope.LixiRewardFragment;
import app.explore.ExploreAdapter;
import app.explore.TrendingRecordingAdapter;
import obtemex.GiftAdapter;
import app.gift2.GiftPresentAdapter;
import app.karaoke.songlist.SongListFragment;
import app.playlist.ui.PlaylistGridAdapter;
import app.playlist.ui.PlaylistUpdateTask;
import app.playlist.ui.PlaylistViewModel;
import com.pedro.rtmp.rtmp.RtmpSender;
import com.pedro.rtmp.rtmp.StatsSnapshot;
import app.sing.JobKind;
import app.sing.SingUiActionHandler;
import com.pedro.common.base.PacketSink;
import app.tasks.TaskContinuation;
import com.pedro.common.ByteUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.RecordingDownloader;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.CMessage;
import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.data.model.Explore;
import com.fenmevik.karaoke.data.model.Lixi;
import com.fenmevik.karaoke.data.model.Playlist;
import com.fenmevik.karaoke.data.model.Present;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.data.model.Simple;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.StarPackage;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationActivity;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationDetailActivity;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationDetailFragment;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel;
import com.fenmevik.karaoke.ui.screen.conversation.NewConversationActivity;
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistDetailActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomCreateActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DispatchAction implements Function0 {
   public final int kind;
   public final Object target;
   public final Object arg;

   /**
    * target and arg are untyped; the kind given here fixes what they must be, and a mismatch
    * throws ClassCastException only once invoke runs.
    */
   public DispatchAction(Object target, int kind, Object arg) {
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            ChatActivity activity = (ChatActivity)this.target;
            EditText searchInput = ((SearchInputBinding)this.arg).searchInput;
            Conversation conversation = activity.conversation;
            if (conversation != null) {
               String name = searchInput.getText().toString();
               // A blank entry or an unchanged name is ignored: with the name Team, typing Team
               // does nothing, while Team A updates the footer, the stored name and messageState,
               // and starts the search.
               if (!Intrinsics.areEqual(name, "") && !Intrinsics.areEqual(name, conversation.getName())) {
                  activity.getViewBinding().footerText.setText(name);
                  // activity.conversation is read again here, so the new name goes onto whatever
                  // object is current at this step.
                  Conversation current = activity.conversation;
                  if (current != null) {
                     current.setName(name);
                  }

                  // messageState is set to TRUE before the view-model call that receives the
                  // conversation id and the new name text.
                  activity.getViewModel().messageState.setValue(Boolean.TRUE);
                  activity.getViewModel().searchMentionUsers(conversation.getId(), searchInput.getText().toString());
               }
            }

            return Unit.INSTANCE;
         }
         case 1: {
            ChatActivity activity = (ChatActivity)this.target;
            CMessage message = (CMessage)this.arg;
            ChatActivity.Companion companion = ChatActivity.Companion;
            ConversationViewModel viewModel = activity.getViewModel();
            String id = message.getId();
            Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
            int conversationId = activity.conversationId;
            viewModel.getClass();
            // The ConversationMemberCoroutine is launched without being awaited, so the message is
            // removed from the adapter and the success toast shown straight away, whatever that
            // coroutine's outcome.
            app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new ConversationMemberCoroutine(conversationId, viewModel, id, null), 3);
            // With no adapter the local removal is skipped, but the toast still shows.
            MessagesListAdapter adapter = activity.messagesAdapter;
            if (adapter != null) {
               adapter.deleteById(message.getId());
            }

            AppUtilsKt.showToastRes(activity, R.string.txt_chat_message_delete_success, 1);
            return Unit.INSTANCE;
         }
         case 2: {
            ConversationActivity activity = (ConversationActivity)this.target;
            Conversation conversation = (Conversation)this.arg;
            ConversationActivity.Companion companion = ConversationActivity.Companion;
            // The delete action is sent first; then the conversation is removed in place from the
            // live list and that same list is submitted to the adapter returned by
            // createAdapter().
            activity.getViewModel().performAction(conversation.getId(), VisibilityAction.DELETE.getAction());
            // The live value is mutated directly; a null list skips the removal, but submitList
            // still runs with that null value.
            ArrayList list = (ArrayList)activity.getViewModel().conversations.getValue();
            if (list != null) {
               list.remove(conversation);
            }

            activity.createAdapter().submitList((List)activity.getViewModel().conversations.getValue());
            return Unit.INSTANCE;
         }
         case 3: {
            ConversationDetailActivity activity = (ConversationDetailActivity)this.target;
            SearchInputBinding searchInputBinding = (SearchInputBinding)this.arg;
            int defaultValue = ConversationDetailActivity.DEFAULT_VALUE;
            // optionState holds the conversation being edited; without one the typed name is
            // ignored.
            Conversation conversation = activity.getViewModel().optionState.getValue();
            if (conversation != null) {
               String name = searchInputBinding.searchInput.getText().toString();
               if (!Intrinsics.areEqual(name, "") && !Intrinsics.areEqual(name, conversation.getName())) {
                  // Unlike the ChatActivity branch, this one writes no footer text and sets no
                  // messageState; it refreshes the whole toolbar binding with invalidateAll
                  // instead.
                  Conversation current = activity.getViewModel().optionState.getValue();
                  if (current != null) {
                     current.setName(name);
                  }

                  ((ConversationToolbarBinding)activity.getViewBinding()).invalidateAll();
                  activity.getViewModel().searchMentionUsers(conversation.getId(), searchInputBinding.searchInput.getText().toString());
               }
            }

            return Unit.INSTANCE;
         }
         case 4: {
            ConversationDetailFragment fragment = (ConversationDetailFragment)this.target;
            EditText searchInput = ((SearchInputBinding)this.arg).searchInput;
            ConversationDetailFragment.Companion companion = ConversationDetailFragment.Companion;
            // createViewModel() is called again for each step, so the check, the rename,
            // messageState and the search all go through whatever it returns each time.
            Conversation conversation = fragment.createViewModel().optionState.getValue();
            if (conversation != null) {
               String name = searchInput.getText().toString();
               if (!Intrinsics.areEqual(name, "") && !Intrinsics.areEqual(name, conversation.getName())) {
                  Conversation current = fragment.createViewModel().optionState.getValue();
                  if (current != null) {
                     current.setName(name);
                  }

                  fragment.getBinding().invalidateAll();
                  fragment.createViewModel().messageState.setValue(Boolean.TRUE);
                  fragment.createViewModel().searchMentionUsers(conversation.getId(), searchInput.getText().toString());
               }
            }

            return Unit.INSTANCE;
         }
         case 5: {
            // Opens the new-conversation screen in group mode, titled with the create-group
            // string, through the launcher passed as arg so its result returns to that launcher's
            // registered callback.
            Context context = (NewConversationActivity)this.target;
            ((androidx.activity.result.ActivityResultLauncher)this.arg)
                  .launch(NewConversationActivity.IntentFactory.createIntent(context,
                  ChatType.GROUP.getType(), context.getString(R.string.text_create_group), 0, null));
            return Unit.INSTANCE;
         }
         case 6: {
            SimpleItemBinding2 binding = (SimpleItemBinding2)this.target;
            ShareAdapter adapter = (ShareAdapter)this.arg;
            Simple item = binding.item;
            if (item != null) {
               // Nothing is sent when the row has no bound item.
               adapter.itemClickListener.invoke(item);
            }

            return Unit.INSTANCE;
         }
         case 7: {
            // Kinds 7 and 8 report failures to the listener with a fixed prefix naming the stage,
            // configuring the stream or sending a packet, followed by text built from the
            // throwable.
            StatsSnapshot snapshot = (StatsSnapshot)this.target;
            Throwable throwable = (Throwable)this.arg;
            snapshot.listener.onError("Error configure stream, ".concat(ByteUtils.messageOf(throwable)));
            return Unit.INSTANCE;
         }
         case 8: {
            PacketSink sink = (RtmpSender)this.target;
            Throwable throwable = (Throwable)this.arg;
            sink.listener.onError("Error send packet, ".concat(ByteUtils.messageOf(throwable)));
            return Unit.INSTANCE;
         }
         case 12: {
            // The intent sits in a Ref.ObjectRef, a mutable holder that other code sharing it can
            // fill in; a still-null element means no activity is started.
            Ref.ObjectRef intentRef = (Ref.ObjectRef)this.target;
            RecordingDownloader downloader = (RecordingDownloader)this.arg;
            Intent intent = (Intent)intentRef.element;
            if (intent != null) {
               Context context = downloader.context;
               // The downloader's context is a late-initialised property, so reading it before it
               // is set throws UninitializedPropertyAccessException instead of starting the
               // activity.
               if (context == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  throw null;
               }

               context.startActivity(intent);
            }

            return Unit.INSTANCE;
         }
         case 13: {
            SongListFragment fragment = (SongListFragment)this.target;
            Song song = (Song)this.arg;
            SongListFragment.Companion factory = SongListFragment.Companion;
            SingActivity.Companion companion = SingActivity.Companion;
            Context context = fragment.requireContext();
            int id = song.getId();
            Boolean isLocal = song.is_local();
            song.getLink_video();
            // The sing screen opens in solo duet mode with the song's id and is_local flag.
            fragment.startActivity(SingActivity.Companion.createIntent(context, id, isLocal, app.enums.DuetMode.SOLO.getType(), 0, 0));
            return Unit.INSTANCE;
         }
         case 17: {
            PlaylistDetailActivity activity = (PlaylistDetailActivity)this.target;
            Playlist playlist = (Playlist)this.arg;
            PlaylistDetailActivity.Companion companion = PlaylistDetailActivity.Companion;
            PlaylistViewModel viewModel = activity.getViewModel();
            int id = playlist.getId();
            viewModel.getClass();
            // An empty map goes to PlaylistUpdateTask, and a TaskContinuation is launched in the
            // activity's lifecycle scope right after it; this branch waits on neither.
            HashMap map = new HashMap<>();
            app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new PlaylistUpdateTask(viewModel, id, map, null, 0), 3, null);
            app.di.CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), null, null, new TaskContinuation(activity, null, 3), 3);
            return Unit.INSTANCE;
         }
         case 18: {
            // Kinds 18, 20, 21, 22 and 24 and the default follow one pattern: read the item bound
            // to the row at click time and pass it to the adapter's callback only when non-null.
            PlaylistBinding binding = (PlaylistBinding)this.target;
            PlaylistGridAdapter adapter = (PlaylistGridAdapter)this.arg;
            Playlist playlist = binding.playlist;
            if (playlist != null) {
               adapter.itemClickListener.invoke(playlist);
            }

            return Unit.INSTANCE;
         }
         case 19: {
            ExploreAdapter adapter = (ExploreAdapter)this.target;
            Explore explore = (Explore)this.arg;
            // Unlike the row branches, the Explore comes in as arg and is passed on without a null
            // check.
            adapter.viewAllClickListener.invoke(explore);
            return Unit.INSTANCE;
         }
         case 20: {
            RecordingItemBinding11 recordingItemBinding = (RecordingItemBinding11)this.target;
            TrendingRecordingAdapter recordingAdapter = (TrendingRecordingAdapter)this.arg;
            Recording recording = recordingItemBinding.recording;
            if (recording != null) {
               recordingAdapter.itemClickListener.invoke(recording);
            }

            return Unit.INSTANCE;
         }
         case 21: {
            RowInfoBinding rowInfoBinding = (RowInfoBinding)this.target;
            DiamondSkuAdapter diamondSkuAdapter = (DiamondSkuAdapter)this.arg;
            SkuEntity sku = rowInfoBinding.itemViewModel;
            if (sku != null) {
               diamondSkuAdapter.itemClickListener.invoke(sku);
            }

            return Unit.INSTANCE;
         }
         case 22: {
            StarPackageItemBinding starPackageItemBinding = (StarPackageItemBinding)this.target;
            StarPackageAdapter starPackageAdapter = (StarPackageAdapter)this.arg;
            StarPackage starPackage = starPackageItemBinding.mStarPackage;
            if (starPackage != null) {
               starPackageAdapter.itemClickListener.invoke(starPackage);
            }

            return Unit.INSTANCE;
         }
         case 24: {
            PresentItemBinding3 giftItemBinding = (PresentItemBinding3)this.target;
            GiftAdapter giftAdapter = (GiftAdapter)this.arg;
            Present present = giftItemBinding.mPresent;
            if (present != null) {
               giftAdapter.clickListener.invoke(present);
            }

            return Unit.INSTANCE;
         }
         case 25: {
            RoomActivity activity = (RoomActivity)this.target;
            RoomSeat seat = (RoomSeat)this.arg;
            RoomActivity.Companion companion = RoomActivity.Companion;
            activity.removeInviteSeat(seat);
            activity.cancelPendingUi();
            return Unit.INSTANCE;
         }
         case 26: {
            RoomActivity activity = (RoomActivity)this.target;
            Lixi lixi = (Lixi)this.arg;
            RoomActivity.Companion companion = RoomActivity.Companion;
            // The tag check stops a second reward dialog opening while one with that tag is in the
            // fragment manager; the dialog is shown under the same tag so the next check finds it.
            if (activity.getSupportFragmentManager().findFragmentByTag("LixiRewardDialogFragment") == null) {
               LixiRewardFragment.Companion fragmentCompanion = LixiRewardFragment.Companion;
               int id = lixi.getId();
               fragmentCompanion.getClass();
               LixiRewardFragment fragment = new LixiRewardFragment();
               Bundle bundle = new Bundle();
               // The lixi id travels in the fragment's arguments Bundle, which Android keeps when
               // the fragment is re-created.
               bundle.putInt("ARG_LIXI_ID", id);
               fragment.setArguments(bundle);
               fragment.show(activity.getSupportFragmentManager(), "LixiRewardDialogFragment");
            }

            return Unit.INSTANCE;
         }
         case 27: {
            IconTitleBinding binding = (IconTitleBinding)this.target;
            RoomActivity activity = (RoomActivity)this.arg;
            RoomActivity.Companion companion = RoomActivity.Companion;
            binding.subtitleView.setText(R.string.open);
            activity.refreshRoomMembers();
            return Unit.INSTANCE;
         }
         case 28: {
            RoomCreateActivity activity = (RoomCreateActivity)this.target;
            Room room = (Room)this.arg;
            RoomCreateActivity.Companion companion = RoomCreateActivity.Companion;
            // checkNotNull throws NullPointerException for a null room, so enterRoom never
            // receives null.
            Intrinsics.checkNotNull(room);
            activity.enterRoom(room);
            return Unit.INSTANCE;
         }
         // Every kind without its own case ends here, including gaps such as 9 and 23, and is then
         // cast as a present row with a GiftPresentAdapter.
         default: {
            PresentItemBinding binding = (PresentItemBinding)this.target;
            GiftPresentAdapter adapter = (GiftPresentAdapter)this.arg;
            Present present = binding.present;
            if (present != null) {
               adapter.itemClickListener.invoke(present);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
