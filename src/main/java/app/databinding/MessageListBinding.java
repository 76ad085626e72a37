/*
 * Abstract binding for a list screen: a header with avatar, name and count texts, plus a title, a
 * divider, a RecyclerView, a background message view and a RoomViewModel slot. It tells the base
 * class of one local observable field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.room3.RoomViewModel;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public abstract class MessageListBinding
  extends ViewDataBinding
{
  public final ImageView avatarImage;
  public final TextView countText;
  public final View dividerView;
  public final ConstraintLayout headerLayout;
  public final RecyclerView itemList;
  public final BackgroundMessageView messageView;
  public final TextView nameText;
  public final LinearLayout rootLayout;
  public final TextView titleText;
  public RoomViewModel viewModel;
  
  public MessageListBinding(DataBindingComponent component, View view, TextView textView, LinearLayout linearLayout, ConstraintLayout constraintLayout, ImageView imageView, TextView textView1, TextView textView2, RecyclerView recyclerView, BackgroundMessageView backgroundMessageView, View view2)
  {
    super(component, view, 1);
    // Parameters are not in field-declaration order: the title text comes first and the divider
    // view last. Swapping two same-typed TextViews compiles but binds the wrong view.
    titleText = textView;
    rootLayout = linearLayout;
    headerLayout = constraintLayout;
    avatarImage = imageView;
    nameText = textView1;
    countText = textView2;
    itemList = recyclerView;
    messageView = backgroundMessageView;
    dividerView = view2;
  }
}
