/*
 * Declares the typed view references and the view model slot for a form layout with a header,
 * content panels, an input field and a footer. A concrete subclass finds the views in the inflated
 * layout and passes them to the constructor, which stores each one once. The view model is not set
 * there: it arrives later through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.playing.MentionUsersViewModel;

public abstract class FormBindingBase  extends ViewDataBinding {

    public final ImageButton backButton;
    public final ImageView avatarImage;
    public final View divider;
    public final RelativeLayout headerLayout;
    public final TextView titleText;
    public final TextView hintText;
    public final EditText inputField;
    public final LinearLayout actionLayout;
    public final LinearLayout footerLayout;
    public final RelativeLayout contentLayout;
    public final RelativeLayout panelLayout;
    public final ImageView iconImage;
    /**
     * Not final and left null by the constructor, so it stays null until an implementation of
     * setViewModel assigns it.
     */
    public MentionUsersViewModel viewModel;
    public final RelativeLayout overlayLayout;
    public final TextView subtitleText;
    public final TextView valueText;
    public final ConstraintLayout rootLayout;

    /**
     * Parameter order differs from field order and many parameters share a type (four TextViews,
     * four RelativeLayouts), so a swapped pair still compiles but binds the wrong widget; callers
     * must pass views exactly by position.
     */
    public FormBindingBase(DataBindingComponent _bindingComponent, View _root, ConstraintLayout rootLayout, ImageButton backButton,
                              RelativeLayout headerLayout, ImageView avatarImage, RelativeLayout panelLayout, RelativeLayout contentLayout,
                              LinearLayout actionLayout, TextView titleText, ImageView iconImage, LinearLayout footerLayout,
                              RelativeLayout overlayLayout, View divider, TextView subtitleText, TextView hintText, TextView valueText,
                              EditText inputField) {
        // The third argument reserves one observable slot for a LiveData or observable that a
        // subclass registers for change callbacks.
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.panelLayout = panelLayout;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
        this.overlayLayout = overlayLayout;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.inputField = inputField;
    }

    public abstract void setViewModel(MentionUsersViewModel viewModel);
}
