/*
 * Abstract binding for a settings screen: an app bar and toolbar, four row layouts, two switches,
 * a divider, title and summary texts, and a RecordingViewModel slot. It tells the base class of
 * one local observable field and binds nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.actions.RecordingViewModel;

import com.google.android.material.appbar.AppBarLayout;

public abstract class SettingsBinding3
  extends ViewDataBinding
{
  public final AppBarLayout appBar;
  public final RelativeLayout itemFirst;
  public final RelativeLayout itemSecond;
  public final RelativeLayout itemThird;
  public final RelativeLayout itemFourth;
  public final SwitchCompat firstSwitch;
  public final SwitchCompat secondSwitch;
  public final Toolbar toolbar;
  public final View dividerView;
  public final TextView titleText;
  public final TextView summaryText;
  public RecordingViewModel viewModel;
  
  public SettingsBinding3(DataBindingComponent component, View view, AppBarLayout appBarLayout, RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, SwitchCompat switch1, SwitchCompat switch2, Toolbar toolbarView, View view1, TextView textView1, TextView textView2)
  {
    super(component, view, 1);
    // Fields are assigned in parameter order. Same-typed arguments, such as the four row layouts
    // or the two switches, must be passed in that order; a swap compiles but binds the wrong view.
    appBar = appBarLayout;
    itemFirst = relativeLayout1;
    itemSecond = relativeLayout2;
    itemThird = relativeLayout3;
    itemFourth = relativeLayout4;
    firstSwitch = switch1;
    secondSwitch = switch2;
    toolbar = toolbarView;
    dividerView = view1;
    titleText = textView1;
    summaryText = textView2;
  }
}
