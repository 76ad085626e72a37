/*
 * Holds direct references to the views of a conversation screen, plus a view-model slot for data
 * binding. The constructor receives each view already resolved and stores it in a final field. It
 * then stores several of the same objects a second time under the chat screen's layout-id names,
 * so both sets of names point to the same instances. Being abstract, the class leaves the binding
 * logic itself to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aghajari.emojiview.view.AXEmojiEditText;
import com.aghajari.emojiview.view.AXEmojiPopupLayout;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel;
import com.fenmevik.karaoke.ui.widgets.ConversationAvatarView;
import com.stfalcon.chatkit.messages.MessagesList;

public abstract class ConversationBinding extends ViewDataBinding {
   public final AppCompatImageView attachButton;

   public final AppCompatImageView emojiButton;

   public final AppCompatImageView sendButton;

   public final ImageButton micButton;

   public final ImageView cameraButton;

   public final AppCompatImageView voiceButton;

   public final TextView titleText;

   public final CoordinatorLayout rootLayout;

   public final AppCompatImageView backButton;

   public final ConversationAvatarView avatarView;

   public final RelativeLayout inputContainer;

   public final AXEmojiEditText messageInput;

   public final AXEmojiPopupLayout emojiPopup;

   public final RelativeLayout replyContainer;

   public final TextView replyText;

   public final View divider;

   public final TextView statusText;

   public final LinearLayout typingContainer;

   public final MessagesList messagesList;

   public final ProgressBar progressBar;

   public final RecyclerView messagesRecycler;

   public final AppCompatImageView scrollDownButton;

   public final TextView dateText;

   public final TextView nameText;

   public final Toolbar toolbar;

   public final TextView subtitleText;

   public final TextView footerText;

   /**
    * The constructor never assigns this, so it stays null until set from outside, and nothing in
    * this class reads it.
    */
   public ConversationViewModel viewModel;

  /**
   * Arguments must come in this exact order, since several neighbours share a type; swapping two
   * views of the same type compiles but wires the wrong view to the field.
   */
  public ConversationBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatImageView attachButton, AppCompatImageView emojiButton,
      AppCompatImageView sendButton, ImageButton micButton, ImageView cameraButton,
      AppCompatImageView voiceButton, TextView titleText, CoordinatorLayout rootLayout,
      AppCompatImageView backButton, ConversationAvatarView avatarView,
      RelativeLayout inputContainer, AXEmojiEditText messageInput, AXEmojiPopupLayout emojiPopup,
      RelativeLayout replyContainer, TextView replyText, View divider,
      TextView statusText, LinearLayout typingContainer, MessagesList messagesList,
      ProgressBar progressBar, RecyclerView messagesRecycler, AppCompatImageView scrollDownButton,
      TextView dateText, TextView nameText, Toolbar toolbar, TextView subtitleText,
      TextView footerText) {
    // The 2 sizes ViewDataBinding's array of local field observers, so a subclass can register
    // only local field ids 0 and 1.
    super(_bindingComponent, _root, 2);
    this.attachButton = attachButton;
    this.emojiButton = emojiButton;
    this.sendButton = sendButton;
    this.micButton = micButton;
    this.cameraButton = cameraButton;
    this.voiceButton = voiceButton;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.avatarView = avatarView;
    this.inputContainer = inputContainer;
    this.messageInput = messageInput;
    this.emojiPopup = emojiPopup;
    this.replyContainer = replyContainer;
    this.replyText = replyText;
    this.divider = divider;
    this.statusText = statusText;
    this.typingContainer = typingContainer;
    this.messagesList = messagesList;
    this.progressBar = progressBar;
    this.messagesRecycler = messagesRecycler;
    this.scrollDownButton = scrollDownButton;
    this.dateText = dateText;
    this.nameText = nameText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    // Each alias refers to the same object as a field set above, so btnAttachCamera and
    // attachButton are one view and a change made through either name shows through both.
    this.btnAttachCamera = attachButton;
    // btnAttachExpand and btnSticker both take emojiButton, so three names reach that one view.
    this.btnAttachExpand = emojiButton;
    this.btnAttachImage = sendButton;
    this.btnSticker = emojiButton;
    // btnEmoji takes backButton, not emojiButton, so code using btnEmoji acts on the back button's
    // view.
    this.btnEmoji = backButton;
    this.inputLayout = inputContainer;
    this.loadingMessage = statusText;
    this.lblContentDisable = replyText;
    this.mentionPanel = typingContainer;
    // mentionList is messagesRecycler, so an adapter set through one name replaces the adapter
    // seen through the other.
    this.mentionList = messagesRecycler;
    // txtReplyName is nameText, txtReplyContent is dateText and imgReply is scrollDownButton.
    this.txtReplyName = nameText;
    this.txtReplyContent = dateText;
    this.imgReply = scrollDownButton;
  }

  /*
   * The chat screen's views under their layout ids (btnSticker is the attach-expand button, as
   * the chat screen names it). chatContainerBar is the bar container, which only the
   * activity_chat binding looks up.
   */
  public final AppCompatImageView btnAttachCamera;
  public final AppCompatImageView btnAttachExpand;
  public final AppCompatImageView btnAttachImage;
  public final AppCompatImageView btnSticker;
  public final AppCompatImageView btnEmoji;
  public final RelativeLayout inputLayout;
  public final TextView loadingMessage;
  public final TextView lblContentDisable;
  public final LinearLayout mentionPanel;
  public final RecyclerView mentionList;
  public final TextView txtReplyName;
  public final TextView txtReplyContent;
  public final AppCompatImageView imgReply;
  /**
   * It is not final and the constructor does not set it, so it is null on every instance until
   * assigned from outside.
   */
  public View chatContainerBar;
}
