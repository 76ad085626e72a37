/*
 * Shows comments in a list. onBinding wires each row's views once to click and long-click
 * listeners that read the comment from the shared binding at click time and call this adapter's
 * callbacks. bindItem then sets the message text for the comment at a position through
 * bindComment. Long messages are cut to maxMessageLength and given a read-more label unless
 * isFullMessage allows the whole text. A quoted user is put in front as a mention, and the mention
 * list goes to LinkUtils for link formatting.
 */
package comment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import callbacks.IndexListener;

import app.chat.ClickHandler;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Comment;
import com.fenmevik.karaoke.data.model.User;

import kotlin.text.StringsKt;

import app.databinding.CommentItemBinding2;

import defaults.DefaultCallback;

import app.gift.GiftDiffCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.binding.view.AppUtilsKt;
import app.binding.view.LinkUtils;
import app.binding.view.ViewBindings;

public final class CommentAdapter extends BindingListAdapter {

    public final Context context;
    /**
     * Character limit for collapsed messages, set to 500 by the constructor.
     */
    public final int maxMessageLength;
    public final kotlin.jvm.functions.Function1 itemClickListener;
    public final kotlin.jvm.functions.Function1 likeClickListener;
    public final kotlin.jvm.functions.Function1 replyClickListener;
    public final kotlin.jvm.functions.Function1 viewCommentAccountListener;
    /**
     * Passed to each LinkUtils call that formats the message.
     */
    public final IndexListener linkListener;

    // Each set bit in defaults replaces the matching listener with a default one.
    public CommentAdapter(Context context, kotlin.jvm.functions.Function1 itemClickListener, kotlin.jvm.functions.Function1 likeClickListener, kotlin.jvm.functions.Function1 replyClickListener, kotlin.jvm.functions.Function1 viewCommentAccountListener, IndexListener linkListener, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Worked example: defaults 6 sets bits 2 and 4, so the item and like listeners become
        // defaults while the reply and account listeners are kept; linkListener is never replaced.
        this(context, (defaults & 2) != 0 ? new DefaultCallback(12) : itemClickListener,
                (defaults & 4) != 0 ? new DefaultCallback(13) : likeClickListener,
                (defaults & 8) != 0 ? new DefaultCallback(14) : replyClickListener,
                (defaults & 0x10) != 0 ? new DefaultCallback(15) : viewCommentAccountListener, linkListener);
    }

    public CommentAdapter(Context context, kotlin.jvm.functions.Function1 itemClickListener, kotlin.jvm.functions.Function1 likeClickListener, kotlin.jvm.functions.Function1 replyClickListener, kotlin.jvm.functions.Function1 viewCommentAccountListener, IndexListener linkListener) {
        super(new GiftDiffCallback(29));
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.likeClickListener = likeClickListener;
        this.replyClickListener = replyClickListener;
        this.viewCommentAccountListener = viewCommentAccountListener;
        this.linkListener = linkListener;
        this.maxMessageLength = 500;
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_comment;
    }

    @Override
    public final void onBinding(ViewDataBinding viewBinding) {
        CommentItemBinding2 binding = (CommentItemBinding2) viewBinding;
        TextView textView = binding.btnLikeComment;
        // The codes pick the action in CommentActionListener: 0 and 1 both toggle the like, 2
        // replies, 3 opens the poster's account.
        ViewBindings.setOnClickAction(textView, new CommentActionListener(binding, this, 0));
        ImageView imageView = binding.iconLikeComment;
        ViewBindings.setOnClickAction(imageView, new CommentActionListener(binding, this, 1));
        TextView textView2 = binding.btnReplyComment;
        ViewBindings.setOnClickAction(textView2, new CommentActionListener(binding, this, 2));
        AppCompatImageView appCompatImageView = binding.thumbnail;
        ViewBindings.setOnClickAction(appCompatImageView, new CommentActionListener(binding, this, 3));
        // All three long-click targets reach itemClickListener, whatever code they pass.
        binding.contentLayout.setOnLongClickListener(new CommentLongClickListener(binding, this, 1));
        TextView textView3 = binding.message;
        textView3.setOnLongClickListener(new CommentLongClickListener(binding, this, 2));
        textView3.setOnClickListener(new ClickHandler(binding, this, binding, 5));
        binding.likeCountText.setOnLongClickListener(new CommentLongClickListener(binding, this, 0));
    }

    @Override
    public final void bindItem(BindingViewHolder holder, int position) {
        super.bindItem(holder, position);
        // A null item skips bindComment, so the message view is not updated for that row.
        Comment comment = (Comment) getItem(position);
        if (comment != null) {
            bindComment(comment, (CommentItemBinding2) holder.binding);
        }
    }

    /**
     * Picks one of four text paths: with or without mentions, each either collapsed or full.
     */
    public final void bindComment(Comment comment, CommentItemBinding2 binding) {
        String str;
        String fullMessage = comment.getMessage();
        if (isFullMessage(comment)) {
            str = fullMessage;
        } else {
            // Cut long messages and append a "read more" label.
            String message1 = comment.getMessage();
            // Worked example: a 700-character message keeps its first 500 characters, loses every
            // "?" in them and surrounding whitespace, then gets "..." and the read-more string.
            str = StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.take(message1, maxMessageLength), "?", "", false)).toString() + "..." + context.getString(R.string.read_more2);
            AppUtilsKt.logMessage(str);
        }
        ArrayList arrayList = new ArrayList();
        // When mentions exist, they are copied into a new list, so the quote is never inserted
        // into the list getMentions returned.
        ArrayList mentions = comment.getMentions();
        if (mentions != null) {
            arrayList = new ArrayList(mentions);
        }
        User quote = comment.getQuote();
        if (quote != null) {
            // Prefix the quoted user's name as the first mention.
            str = "@".concat(StringsKt.replace(quote.getFullName() + " " + str, "@", "", false));
            // The quote's own fullName is rewritten with exactly one leading "@", and removing "@"
            // first keeps it from stacking on rebinding; for a quote "Ann" and message "hello",
            // str becomes "@Ann hello" and the name "@Ann". This changes the User object held by
            // the comment.
            quote.setFullName("@".concat(StringsKt.replace(quote.getFullName(), "@", "", false)));
            arrayList.add(0, quote);
        }
        if (arrayList.size() > 0) {
            // Collapsed text goes through setTextWithLinks with the read-more label and sub-title
            // color; full text goes through setMentionText.
            if (!isFullMessage(comment)) {
                TextView message2 = binding.message;
                String string = context.getString(R.string.read_more2);
                int color = androidx.core.content.ContextCompat.getColor(context, R.color.sub_title_color);
                LinkUtils.setTextWithLinks(message2, str, arrayList, linkListener, string, color);
            } else {
                TextView message3 = binding.message;
                LinkUtils.setMentionText(message3, str, arrayList, linkListener);
            }
        } else {
            if (!isFullMessage(comment)) {
                TextView message4 = binding.message;
                String string2 = context.getString(R.string.read_more2);
                int color2 = androidx.core.content.ContextCompat.getColor(context, R.color.sub_title_color);
                LinkUtils.setTextWithLinks(message4, str, null, linkListener, string2, color2);
            } else {
                // Full text with no mentions needs no link formatting.
                binding.message.setText(str);
            }
        }
    }

    // A message is shown whole when it is short, already expanded, or only slightly over the limit.
    public final boolean isFullMessage(Comment comment) {
        String message = comment.getMessage();
        int messageLength = message.length();
        // Worked numbers with the 500 limit: 580 characters are shown whole (80 over), while 601
        // are cut unless isFull is TRUE; a null isFull counts as not expanded.
        return messageLength <= this.maxMessageLength || Intrinsics.areEqual(comment.isFull(), Boolean.TRUE) || messageLength - this.maxMessageLength <= 100;
    }

}
