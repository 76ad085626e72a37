/*
 * Runs one action from the conversation options menu when invoked as a no-argument callback, and
 * kind chooses which. Kind 0 unmutes a muted conversation directly. Otherwise it opens a second
 * bottom sheet whose rows get new instances of this class with kinds 2 to 7, each bound to that
 * new sheet. Kind 1 confirms deletion, kinds 2 to 7 apply a mute duration and kind 8 archives. Any
 * other kind, including the 9 set by the three-argument constructor, confirms blocking or
 * unblocking. Every path works through the activity's view model, the dialog this instance was
 * given and the activity's helpers.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationActivity;
import app.binding.view.DialogUtils;
import app.binding.view.ViewBindings;
import app.databinding.MenuDialogBindingBase;
import app.enums.MuteDuration;
import app.enums.VisibilityAction;
import app.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

public final class ConversationOptionAction implements kotlin.jvm.functions.Function0 {
    // Selects which conversation menu action this callback runs
    public final int kind;
    /**
     * The sheet this action closes. For kinds 2 to 7 it is the duration sheet built in kind 0, not
     * the options sheet.
     */
    public final BottomSheetDialog dialog;
    public final Conversation conversation;
    public final ConversationActivity activity;

    /**
     * Fixes kind at 9, which no case names, so this constructor always yields the block or unblock
     * path.
     */
    public ConversationOptionAction(BottomSheetDialog dialog2, Conversation conversation2, ConversationActivity conversationActivity) {
        this.kind = 9;
        this.dialog = dialog2;
        this.conversation = conversation2;
        this.activity = conversationActivity;
    }

    /**
     * Sets the same fields as the next constructor; the two differ only in parameter order.
     */
    public ConversationOptionAction(BottomSheetDialog dialog2, ConversationActivity conversationActivity, Conversation conversation2, int kind) {
        this.kind = kind;
        this.dialog = dialog2;
        this.activity = conversationActivity;
        this.conversation = conversation2;
    }

    public ConversationOptionAction(ConversationActivity conversationActivity, Conversation conversation2, BottomSheetDialog dialog2, int kind) {
        this.kind = kind;
        this.activity = conversationActivity;
        this.conversation = conversation2;
        this.dialog = dialog2;
    }

    /**
     * Every branch returns kotlin.Unit.INSTANCE. The work is done through side effects on the dialog, the
     * activity and the view model.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ConversationActivity.Companion companion2 = ConversationActivity.Companion;
                AppCompatDialog currentDialog = this.dialog;
                // The options sheet is closed before either branch runs, so it is not left open
                // beneath the duration sheet.
                currentDialog.dismiss();
                // A muted conversation is unmuted in one step with UN_MUTE. Only an unmuted one
                // goes on to the duration choice.
                if (this.conversation.isMute()) {
                    this.activity.getViewModel().selectOption(this.conversation.getId(), MuteDuration.UN_MUTE.getOption());
                    this.activity.toggleMute(this.conversation);
                } else {
                    // Inflated with no parent and not attached, since its root becomes the content
                    // of the new BottomSheetDialog created below.
                    MenuDialogBindingBase binding = (MenuDialogBindingBase) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.bottom_sheet_off_notification, null, false);
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog((Context) this.activity);
                    View view = binding.getRoot();
                    LinearLayout linearLayout = binding.menu1hour;
                    bottomSheetDialog.setContentView(view);
                    bottomSheetDialog.show();
                    LinearLayout linearLayout2 = binding.menu15minus;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout2, "menu15minus");
                    // Each row's action receives the new sheet, so picking a duration closes this
                    // sheet rather than the options sheet, which is already dismissed.
                    ViewBindings.setOnClickAction(linearLayout2, new ConversationOptionAction(this.activity, this.conversation, bottomSheetDialog, 2));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "menu1hour");
                    ViewBindings.setOnClickAction(linearLayout, new ConversationOptionAction(this.activity, this.conversation, bottomSheetDialog, 3));
                    ViewBindings.setOnClickAction(linearLayout, new ConversationOptionAction(this.activity, this.conversation, bottomSheetDialog, 4));
                    LinearLayout linearLayout3 = binding.menu8hour;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout3, "menu8hour");
                    ViewBindings.setOnClickAction(linearLayout3, new ConversationOptionAction(this.activity, this.conversation, bottomSheetDialog, 5));
                    LinearLayout linearLayout4 = binding.menu24hour;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout4, "menu24hour");
                    ViewBindings.setOnClickAction(linearLayout4, new ConversationOptionAction(this.activity, this.conversation, bottomSheetDialog, 6));
                    LinearLayout linearLayout5 = binding.menuUntil;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout5, "menuUntil");
                    ViewBindings.setOnClickAction(linearLayout5, new ConversationOptionAction(this.activity, this.conversation, bottomSheetDialog, 7));
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                ConversationActivity.Companion companion3 = ConversationActivity.Companion;
                AppCompatDialog currentDialog2 = this.dialog;
                currentDialog2.dismiss();
                Context context = (Context) this.activity;
                String string2 = context.getString(R.string.text_delete_conversation);
                String string3 = context.getString(R.string.text_delete_conversation_message);
                String string4 = context.getString(R.string.text_skip);
                String string5 = context.getString(R.string.text_delete);
                // DispatchAction with kind 2 carries the conversation and is passed as the action
                // for the delete-labelled button. text_skip labels the other button.
                DispatchAction function0 = new DispatchAction(context, 2, this.conversation);
                DialogUtils.showDialog$default(context, string2, string3, string5, function0, string4, null, false, 96);
                return kotlin.Unit.INSTANCE;
            case 2:
                ConversationActivity.Companion companion4 = ConversationActivity.Companion;
                // Kinds 2 to 7 share one order. They record the chosen MuteDuration option for
                // this conversation id in the view model, call toggleMute, then close the duration
                // sheet.
                this.activity.getViewModel().selectOption(this.conversation.getId(), MuteDuration.MINUTE_15.getOption());
                this.activity.toggleMute(this.conversation);
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 3:
                ConversationActivity.Companion companion5 = ConversationActivity.Companion;
                this.activity.getViewModel().selectOption(this.conversation.getId(), MuteDuration.HOUR_1.getOption());
                this.activity.toggleMute(this.conversation);
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 4:
                ConversationActivity.Companion companion6 = ConversationActivity.Companion;
                // Same steps and same HOUR_1 option as kind 3.
                this.activity.getViewModel().selectOption(this.conversation.getId(), MuteDuration.HOUR_1.getOption());
                this.activity.toggleMute(this.conversation);
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 5:
                ConversationActivity.Companion companion7 = ConversationActivity.Companion;
                this.activity.getViewModel().selectOption(this.conversation.getId(), MuteDuration.HOUR_8.getOption());
                this.activity.toggleMute(this.conversation);
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 6:
                ConversationActivity.Companion companion8 = ConversationActivity.Companion;
                this.activity.getViewModel().selectOption(this.conversation.getId(), MuteDuration.HOUR_24.getOption());
                this.activity.toggleMute(this.conversation);
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 7:
                ConversationActivity.Companion companion9 = ConversationActivity.Companion;
                this.activity.getViewModel().selectOption(this.conversation.getId(), MuteDuration.FOREVER.getOption());
                this.activity.toggleMute(this.conversation);
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 8:
                ConversationActivity.Companion companion10 = ConversationActivity.Companion;
                // Archiving: the view model is told first. Then the conversation is removed in
                // place from the list held by conversations, if that list is non-null.
                this.activity.getViewModel().performAction(this.conversation.getId(), VisibilityAction.ARCHIVE.getAction());
                ArrayList list;
                if ((list = (ArrayList) this.activity.getViewModel().conversations.getValue()) != null) {
                    // remove uses Conversation.equals, so it drops the first entry equal to this
                    // conversation and leaves the list unchanged if none matches.
                    list.remove(this.conversation);
                }
                // The same list, now shortened, is handed to the adapter returned by
                // createAdapter(). If conversations holds null, null is submitted.
                this.activity.createAdapter().submitList((List) this.activity.getViewModel().conversations.getValue());
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            default:
                ConversationActivity.Companion companion11 = ConversationActivity.Companion;
                // Block or unblock path: the options sheet is closed, the other member is found,
                // and a confirmation dialog is shown.
                this.dialog.dismiss();
                // blocker.element is written only in the loop below. It ends as the last member whose id
                // differs from the current user's id. If members is null, or every member has the
                // current user's id, it is never assigned here.
                kotlin.jvm.internal.Ref.ObjectRef blocker = new kotlin.jvm.internal.Ref.ObjectRef();
                Iterable members = this.conversation.getMembers();
                if (members != null) {
                    ArrayList results = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(members, 10));
                    for (User user : (Iterable<User>) members) {
                        // Read once per member. When getCurrentUser() returns null, every member
                        // qualifies, so blocker.element ends as the last member.
                        User me = SessionManager.getCurrentUser();
                        if (me == null || user.getId() != me.getId()) {
                            blocker.element = user;
                        }
                        results.add(kotlin.Unit.INSTANCE);
                    }
                }
                int chatId2 = this.conversation.getId();
                // The conversation's position is looked up before the dialog opens. It is passed
                // to BlockUserAction together with the blocker holder.
                int index2 = this.activity.indexOfConversation(chatId2);
                // areEqual against Boolean.TRUE treats a null block status like false, so only an
                // explicit true leads to the unblock dialog.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.conversation.getBlockStatus(), Boolean.TRUE)) {
                    String title = this.activity.getString(R.string.text_unblock_message);
                    User it2 = (User) blocker.element;
                    // The other member's full name fills the description. If no member was found,
                    // null is passed as the format argument.
                    String desc2 = this.activity.getString(R.string.text_unblock_message_description, it2 != null ? it2.getFullName() : null);
                    String skip = this.activity.getString(R.string.text_skip);
                    // BlockUserAction gets kind 0 here for unblock and kind 1 below for block. It
                    // receives the ObjectRef itself, not its current element.
                    DialogUtils.showDialog$default(this.activity, title, desc2, this.activity.getString(R.string.text_unblock), new BlockUserAction(blocker, this.activity, index2, 0), skip, null, false, 96);
                } else {
                    String title = this.activity.getString(R.string.text_block_message);
                    String desc = this.activity.getString(R.string.text_block_message_description);
                    String skip = this.activity.getString(R.string.text_skip);
                    DialogUtils.showDialog$default(this.activity, title, desc, this.activity.getString(R.string.text_block), new BlockUserAction(blocker, this.activity, index2, 1), skip, null, false, 96);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
