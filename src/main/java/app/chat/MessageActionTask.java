/*
 * Puts several unrelated click and callback actions behind one Function0. The action code decides
 * how the three Object slots and the int value are cast and used. Code 0 unsends a chat message
 * and rewrites it locally. Codes 1 and 2 resume recording or song loading once a pair of shared
 * flags allows it. Code 3 moves a queued room song to a typed position. Code 4 and the default
 * branch make a single-choice selection in two privacy lists. A slot holding the wrong type for
 * its code throws ClassCastException when invoked.
 */
package app.chat;

import android.text.Editable;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.AppUtilsKt;
import app.audio3.PrivacyAdapter;
import app.databinding.PrivacyBinding;
import app.databinding.PrivacyItemBinding;
import app.databinding.TextInputBinding;
import app.room.ui.QueueHost;
import app.room.ui.RoomSongQueueFragment;
import app.viewmodel.BaseActivity;
import app.viewmodel.BindingViewHolder;
import account.PrivacyOptionAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.CMessage;
import com.fenmevik.karaoke.data.model.Privacy;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

public final class MessageActionTask implements kotlin.jvm.functions.Function0 {
    // What first, second and third hold depends on the action
    public final Object first;
    /**
     * The meaning depends on the code. For 0, 4 and the default it is an adapter position; for 1
     * and 2 it is the token passed to isCurrent; for 3 it is the exclusive upper bound of accepted
     * positions.
     */
    public final int value;
    public final Object second;
    public final Object third;
    public final int action;

    /**
     * General constructor. Callers must put objects into first, second and third in the order the
     * chosen branch casts them.
     */
    public MessageActionTask(Object first, int value, Object second, Object third, int action) {
        this.action = action;
        this.first = first;
        this.value = value;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.action) {
            case 0: {
                ChatActivity chatActivity = (ChatActivity) this.first;
                CMessage cMessage = (CMessage) this.second;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.third;
                ChatActivity.Companion companion = ChatActivity.Companion;
                ConversationViewModel viewModel = chatActivity.getViewModel();
                String id = cMessage.getId();
                int conversationId = chatActivity.conversationId;
                AppUtilsKt.logMessage("id: ".concat(id));
                AppUtilsKt.logMessage("conversationId: " + conversationId);
                // The unsend request runs in the view model's scope, so clearing the view model
                // cancels it. The local message is rewritten right after the launch, without
                // waiting for the request to finish.
                app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new UnsendMessageJob(conversationId, viewModel, id, null), 3);
                cMessage.setText(chatActivity.getString(R.string.txt_chat_message_unsend_ownner));
                cMessage.setStatus(2);
                // The message keeps its id but loses its reply, image, sticker and video, so only
                // the replacement text is left in the row.
                cMessage.setReply(null);
                cMessage.setImage(null);
                cMessage.setSticker(null);
                cMessage.setVideo(null);
                RecyclerView.Adapter adapter = chatActivity.messagesAdapter;
                if (adapter != null) {
                    // Only the row at value is redrawn, so value must be this message's adapter
                    // position. A null adapter skips the redraw, but the sheet is still dismissed.
                    adapter.notifyItemChanged(this.value);
                }
                bottomSheetDialog.dismiss();
                return unit;
            }
            case 1: {
                kotlin.jvm.internal.Ref.BooleanRef firstFlag = (kotlin.jvm.internal.Ref.BooleanRef) this.first;
                kotlin.jvm.internal.Ref.BooleanRef secondFlag = (kotlin.jvm.internal.Ref.BooleanRef) this.second;
                SingActivity singActivity = (SingActivity) this.third;
                SingActivity.Companion companion = SingActivity.Companion;
                // The first flag is set every time this branch runs, even when the resume
                // condition below fails.
                firstFlag.element = true;
                // Recording resumes only if the second flag is already true and isCurrent accepts
                // value with continue_recording; otherwise nothing further happens.
                if (secondFlag.element && singActivity.recordingStateMachine.isCurrent(this.value, "continue_recording")) {
                    singActivity.resumeRecording();
                }
                return unit;
            }
            case 2: {
                kotlin.jvm.internal.Ref.BooleanRef firstFlag = (kotlin.jvm.internal.Ref.BooleanRef) this.first;
                kotlin.jvm.internal.Ref.BooleanRef secondFlag = (kotlin.jvm.internal.Ref.BooleanRef) this.second;
                SingVideoActivity singVideoActivity = (SingVideoActivity) this.third;
                SingVideoActivity.Companion companion = SingVideoActivity.Companion;
                firstFlag.element = true;
                // The same gate as code 1, for the video screen; passing it starts song loading.
                if (secondFlag.element && singVideoActivity.playbackStateHolder.isCurrent(this.value, "continue_recording")) {
                    singVideoActivity.startSongLoading();
                }
                return unit;
            }
            case 3: {
                TextInputBinding textInputBinding = (TextInputBinding) this.first;
                RoomSongQueueFragment roomSongQueueFragment = (RoomSongQueueFragment) this.second;
                RoomSong roomSong = (RoomSong) this.third;
                RoomSongQueueFragment.Companion companion = RoomSongQueueFragment.Companion;
                Editable text = textInputBinding.inputField.getText();
                // Null, blank or non-numeric input returns with no effect. A number n is accepted
                // only when 2 <= n < value: with value 6, positions 2 to 5 are accepted, and 1 or
                // 6 are ignored.
                if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
                    int parseInt;
                    try {
                        parseInt = Integer.parseInt(textInputBinding.inputField.getText().toString());
                    } catch (NumberFormatException e) {
                        return unit;
                    }
                    AppUtilsKt.logMessage(String.valueOf(parseInt));
                    if (2 <= parseInt && parseInt < this.value) {
                        QueueHost queueHost = roomSongQueueFragment.listener;
                        // A null listener skips the request. The listener is cast to RoomActivity,
                        // so a QueueHost of any other type throws.
                        if (queueHost != null) {
                            ((RoomActivity) queueHost).requestUpSong(roomSong, parseInt);
                        }
                    }
                }
                return unit;
            }
            case 4: {
                Privacy privacy = (Privacy) this.first;
                PrivacyAdapter privacyAdapter = (PrivacyAdapter) this.second;
                BindingViewHolder bindingViewHolder = (BindingViewHolder) this.third;
                // A null privacy item makes the tap do nothing.
                if (privacy != null) {
                    int selected = privacyAdapter.selectedPosition;
                    int position = this.value;
                    // Tapping the row that is already selected skips the uncheck. Otherwise the
                    // old item is unchecked and its row redrawn. selectedPosition must be a valid
                    // index into the current list, or get throws.
                    if (position != selected) {
                        ((Privacy) privacyAdapter.getCurrentList().get(selected)).setChecked(false);
                        privacyAdapter.notifyItemChanged(privacyAdapter.selectedPosition);
                    }
                    privacy.setChecked(true);
                    ((PrivacyItemBinding) bindingViewHolder.binding).lockIcon.setBackgroundResource(R.drawable.ic_privacy_option_checked);
                    privacyAdapter.selectedPosition = position;
                    // The listener is called after selectedPosition is updated, so it sees the new
                    // selection.
                    privacyAdapter.listener.invoke(privacy);
                }
                return unit;
            }
            default: {
                Privacy privacy = (Privacy) this.first;
                PrivacyOptionAdapter privacyOptionAdapter = (PrivacyOptionAdapter) this.second;
                BindingViewHolder bindingViewHolder = (BindingViewHolder) this.third;
                if (privacy != null) {
                    int selected = privacyOptionAdapter.selectedIndex;
                    int position = this.value;
                    if (position != selected) {
                        ((Privacy) privacyOptionAdapter.getCurrentList().get(selected)).setChecked(false);
                        privacyOptionAdapter.notifyItemChanged(privacyOptionAdapter.selectedIndex);
                    }
                    privacy.setChecked(true);
                    ((PrivacyBinding) bindingViewHolder.binding).iconView.setBackgroundResource(R.drawable.ic_privacy_option_checked);
                    privacyOptionAdapter.selectedIndex = position;
                    // This branch also redraws the newly selected row before itemClickListener
                    // hears of the choice.
                    privacyOptionAdapter.notifyItemChanged(position);
                    privacyOptionAdapter.itemClickListener.invoke(privacy);
                }
                return unit;
            }
        }
    }

    /**
     * Used with codes 1 and 2. The flag pair goes into first and second, and the sing activity
     * into third.
     */
    public MessageActionTask(kotlin.jvm.internal.Ref.BooleanRef firstFlag, kotlin.jvm.internal.Ref.BooleanRef secondFlag, BaseActivity baseActivity, int value, int action) {
        this.action = action;
        this.first = firstFlag;
        this.second = secondFlag;
        this.third = baseActivity;
        this.value = value;
    }

    /**
     * Fixes the code to 0 for unsending. The position becomes value, and the activity, message and
     * dialog fill the slots.
     */
    public MessageActionTask(int position, BottomSheetDialog bottomSheetDialog, CMessage cMessage, ChatActivity chatActivity) {
        this.action = 0;
        this.first = chatActivity;
        this.second = cMessage;
        this.value = position;
        this.third = bottomSheetDialog;
    }
}
