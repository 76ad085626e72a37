/*
 * Holds final references to seventeen views of one layout, plus a public DuetViewModel variable,
 * for a generated data-binding subclass. The constructor only stores the views it is given and
 * passes the component and root to ViewDataBinding; there is no binding logic here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.sing.DuetViewModel;

public abstract class ChatRoomBinding2 extends androidx.databinding.ViewDataBinding {

    // views
    public final AppCompatImageView backButton;
    public final RelativeLayout searchContainer;
    public final TextView titleText;
    public final LinearLayout toolbarLayout;
    public final TextView subtitleText;
    public final ImageView avatarImage;
    public final LinearLayout chatContainer;
    public final EditText messageInput;
    public final TextView sendText;
    public final RecyclerView messageList;
    public final AppCompatImageView sendButton;
    public final Toolbar toolbar;
    public final View dividerView;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    // variables
    public DuetViewModel viewModel;

  /**
   * Parameters are matched by position, so a subclass that passes views in a different order would
   * silently swap fields of the same type, such as the four labels. Each argument is stored
   * unchanged with no null check, so a field holds exactly what the subclass passed.
   */
  public ChatRoomBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView backButton, RelativeLayout searchContainer, TextView titleText, LinearLayout toolbarLayout, TextView subtitleText, ImageView avatarImage, LinearLayout chatContainer, EditText messageInput, TextView sendText, RecyclerView messageList, AppCompatImageView sendButton, Toolbar toolbar, View dividerView, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour) {
    // The 3 sets how many local observable slots ViewDataBinding allocates, so a subclass can
    // register up to three observed sources, at indices 0 to 2.
    super(bindingComponent, root, 3);

    this.backButton = backButton;
    this.searchContainer = searchContainer;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.chatContainer = chatContainer;
    this.messageInput = messageInput;
    this.sendText = sendText;
    this.messageList = messageList;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }
}
