/*
 * Callback that receives a Comment and acts on the fragment, with the type code choosing the
 * action. Type 0 shows a bottom-sheet menu and wires its reply, report, copy and delete rows to
 * actions that receive the dialog, the comment and the fragment; the delete row is hidden unless
 * the rule below allows it. Types 1 and 2 do nothing but return Unit. Any other type opens the
 * comment author's profile unless the author is the current user. Every path returns Unit.
 */
package comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Comment;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;

import app.databinding.LinearRowBinding;
import app.databinding.ReplyMenuBinding;

import app.dispatch7.LambdaDispatch;

import kotlin.Unit;

import app.session.SessionManager;

import app.binding.view.AppUtilsKt;
import app.binding.view.ViewBindings;

public final class CommentMenuClickListener implements kotlin.jvm.functions.Function1 {

    public final CommentFragment fragment;
    public final int type;

    public CommentMenuClickListener(CommentFragment fragment0, int idx) {
        this.type = idx;
        this.fragment = fragment0;
    }

    @Override
    public final Object invoke(Object obj) {
        CommentFragment fragment = this.fragment;
        Comment it = (Comment) obj;
        int type0 = this.type;
        Unit unit = Unit.INSTANCE;
        switch (type0) {
            case 0:
                int action = CommentFragment.NO_ACTION;
                ReplyMenuBinding itemView = (ReplyMenuBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment.requireContext()), R.layout.bottom_sheet_comment_menu, null, false);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireContext());
                bottomSheetDialog.setContentView(itemView.getRoot());
                // The dialog is shown before its rows are wired; each row action gets this dialog
                // instance.
                bottomSheetDialog.show();
                LinearLayout menuReply = itemView.menuReply;
                ViewBindings.setOnClickAction(menuReply, new LambdaDispatch(bottomSheetDialog, it, fragment));
                LinearLayout menuReport = itemView.menuReport;
                ViewBindings.setOnClickAction(menuReport, new CommentMenuAction(bottomSheetDialog, it, fragment));
                LinearLayout menuCopy = itemView.menuCopy;
                ViewBindings.setOnClickAction(menuCopy, new CommentMenuAction(fragment, it, bottomSheetDialog, 1));
                LinearLayout menuDelete = itemView.menuDelete;
                // Delete is offered to the author of an unanswered comment or to the owner of the content.
                User user = SessionManager.getCurrentUser();
                // Worked cases: an author whose comment has 2 replies sees Delete only when also
                // the content owner, and with no signed-in user both checks fail, so the row is
                // hidden.
                if ((user == null || it.getUserId() != user.getId() || it.getReplyCount() != 0) && ((user = SessionManager.getCurrentUser()) == null || fragment.contentUserId != user.getId())) {
                    AppUtilsKt.makeGone(menuDelete);
                } else {
                    ViewBindings.setOnClickAction(menuDelete, new CommentMenuAction(fragment, it, bottomSheetDialog, 2));
                }
                break;

            case 1:
                int action0 = CommentFragment.NO_ACTION;
                fragment.getClass();
                break;

            case 2:
                int action1 = CommentFragment.NO_ACTION;
                fragment.getClass();
                break;

            default:
                int action2 = CommentFragment.NO_ACTION;
                User user0 = SessionManager.getCurrentUser();
                // Tapping one's own comment opens nothing; with no signed-in user the author
                // counts as someone else, so the profile opens.
                if (user0 == null || it.getUserId() != user0.getId()) {
                    ProfileActivity.Companion companion = ProfileActivity.Companion;
                    Context context = fragment.requireContext();
                    int userId = it.getUserId();
                    companion.getClass();
                    fragment.startActivity(ProfileActivity.Companion.createIntent(userId, context));
                }
                break;
        }

        return unit;
    }
}
