/*
 * Abstract holder for the views of a large layout: an app bar with a toolbar and blur view, a
 * scroll view, two edit texts, eight relative layouts, six text views, twelve AppCompatImageView
 * and one ImageView. The constructor only copies its 36 view arguments into final fields. Nine of
 * those views are also stored under a second name, so those fields alias iconView fields rather
 * than holding separate views. listener is the only mutable field and stays null here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.room3.RoomViewModel;
import com.google.android.material.appbar.AppBarLayout;
import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public abstract class ProfileScreenBinding extends ViewDataBinding {
    public final EditText editBio;
    public final RelativeLayout layoutD;
    public final RelativeLayout layoutB;
    public final RelativeLayout layoutF;
    public final AppCompatImageView iconView4;
    public final TextView textView2;
    public final ImageView imageView;
    public final LinearLayout containerLayout;
    public final AppCompatImageView iconView10;
    public final AppCompatImageView iconView11;
    public final TextView textView3;
    public final RelativeLayout layoutG;
    public final BlurTarget blurTarget;
    public final RelativeLayout headerLayout;
    public final AppCompatImageView iconView2;
    public final AppCompatImageView iconView3;
    public final BlurView blurView;
    public final AppCompatImageView iconView1;
    public final TextView labelView;
    public final RelativeLayout layoutC;
    public final FrameLayout frameContainer;
    public final ScrollView scrollView;
    public final AppBarLayout appBar;
    public final RelativeLayout layoutE;
    public final AppCompatImageView iconView7;
    /**
     * Not set by the constructor, and unlike every view field it is not final.
     */
    public RoomViewModel listener;
    public final EditText editName;
    public final AppCompatImageView avatarView;
    public final TextView textView4;
    public final RelativeLayout layoutA;
    public final Toolbar toolbar;
    public final TextView textView1;
    public final AppCompatImageView iconView9;
    public final AppCompatImageView iconView5;
    public final AppCompatImageView iconView8;
    public final AppCompatImageView iconView6;
    public final TextView titleView;

    /**
     * Views are assigned by position, and parameter names are shifted from field names. For
     * example, textView2 becomes labelView, textView3 becomes textView1, and appCompatImageView2
     * becomes iconView1. Callers must pass views in this exact parameter order.
     */
    // The same views under their layout roles (room_detail_fragment.xml): the four manager and the
    // four lead-singer avatars, and the room background.
    public final AppCompatImageView managerAvatar1;
    public final AppCompatImageView managerAvatar2;
    public final AppCompatImageView managerAvatar3;
    public final AppCompatImageView managerAvatar4;
    public final AppCompatImageView roomBackground;
    public final AppCompatImageView singerAvatar1;
    public final AppCompatImageView singerAvatar2;
    public final AppCompatImageView singerAvatar3;
    public final AppCompatImageView singerAvatar4;

    public ProfileScreenBinding(DataBindingComponent dataBindingComponent, View view, AppBarLayout appBarLayout, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout, BlurView blurView, TextView textView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, LinearLayout linearLayout, EditText editText, EditText editText2, TextView textView2, AppCompatImageView appCompatImageView2, ImageView imageView, AppCompatImageView appCompatImageView3, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7, RelativeLayout relativeLayout8, AppCompatImageView appCompatImageView8, FrameLayout frameLayout, ScrollView scrollView, AppCompatImageView appCompatImageView9, AppCompatImageView appCompatImageView10, AppCompatImageView appCompatImageView11, AppCompatImageView appCompatImageView12, BlurTarget blurTarget, Toolbar toolbar, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        // The 1 reserves one local field slot for observation in the base binding.
        super(dataBindingComponent, view, 1);
        this.appBar = appBarLayout;
        this.avatarView = appCompatImageView;
        this.headerLayout = relativeLayout;
        this.blurView = blurView;
        this.titleView = textView;
        this.layoutA = relativeLayout2;
        this.layoutB = relativeLayout3;
        this.layoutC = relativeLayout4;
        this.layoutD = relativeLayout5;
        this.containerLayout = linearLayout;
        this.editName = editText;
        this.editBio = editText2;
        this.labelView = textView2;
        // appCompatImageView2 and appCompatImageView3 land in iconView1 and iconView2, and the
        // ImageView argument between them goes to imageView.
        this.iconView1 = appCompatImageView2;
        this.imageView = imageView;
        this.iconView2 = appCompatImageView3;
        this.layoutE = relativeLayout6;
        this.layoutF = relativeLayout7;
        // iconView3 to iconView6 are the same objects that are later stored as managerAvatar1 to
        // managerAvatar4.
        this.iconView3 = appCompatImageView4;
        this.iconView4 = appCompatImageView5;
        this.iconView5 = appCompatImageView6;
        this.iconView6 = appCompatImageView7;
        this.layoutG = relativeLayout8;
        this.iconView7 = appCompatImageView8;
        this.frameContainer = frameLayout;
        this.scrollView = scrollView;
        // iconView8 to iconView11 are likewise shared with singerAvatar1 to singerAvatar4, and
        // iconView7 with roomBackground.
        this.iconView8 = appCompatImageView9;
        this.iconView9 = appCompatImageView10;
        this.iconView10 = appCompatImageView11;
        this.iconView11 = appCompatImageView12;
        this.blurTarget = blurTarget;
        this.toolbar = toolbar;
        // textView3 through textView6 fill the fields textView1 through textView4 in order.
        this.textView1 = textView3;
        this.textView2 = textView4;
        this.textView3 = textView5;
        this.textView4 = textView6;
        // These assignments reuse arguments already stored above, so each alias and its iconView
        // field point at one widget, and a change made through either name shows on that same
        // view.
        this.managerAvatar1 = appCompatImageView4;
        this.managerAvatar2 = appCompatImageView5;
        this.managerAvatar3 = appCompatImageView6;
        this.managerAvatar4 = appCompatImageView7;
        this.roomBackground = appCompatImageView8;
        this.singerAvatar1 = appCompatImageView9;
        this.singerAvatar2 = appCompatImageView10;
        this.singerAvatar3 = appCompatImageView11;
        this.singerAvatar4 = appCompatImageView12;
    }
}
