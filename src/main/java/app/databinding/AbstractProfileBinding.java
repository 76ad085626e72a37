/*
 * Abstract data-binding holder for a profile screen. Its one constructor stores forty-three
 * already-inflated views, one per final public field, and reserves two observed local fields in
 * the base binding. Sixteen further header views and the RecordingViewModel are plain mutable
 * fields that the constructor leaves null, so code that reads them before they are assigned gets
 * null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.utils.ReadMoreTextView;

import app.profile.actions.RecordingViewModel;

public abstract class AbstractProfileBinding extends ViewDataBinding
{
	public final AppCompatImageView backButton;

	public final ImageView avatarImage;

	public final ImageButton closeButton;

	public final LinearLayout headerLayout;

	public final TextView titleText;

	public final ImageView moreIcon;

	public final ImageView shareIcon;

	public final ImageView menuIcon;

	public final ConstraintLayout rootLayout;

	public final LinearLayout containerLayout;

	public final LinearLayout actionsLayout;

	public final LinearLayout subActionsLayout;

	public final LinearLayout footerLayout;

	public final LinearLayout statsLayout;

	public final LinearLayout extrasLayout;

	public final AppCompatImageView coverIcon;

	public final ImageView badgeIcon;

	public final TextView nameText;

	public final TextView subtitleText;

	public final ImageView likeIcon;

	public final ImageView commentIcon;

	public final ImageView shareActionIcon;

	public final ReadMoreTextView descriptionText;

	public final ViewPager2 contentPager;

	public final AppBarLayout appBar;

	public final TextView countText;

	public final TextView timeText;

	public final TextView subTimeText;

	public final Toolbar toolbar;

	public final SwipeRefreshLayout refreshLayout;

	public final TabLayout tabLayout;

	public final AppCompatImageView previewIcon;

	public final LinearLayout previewLayout;

	public final View dividerView;

	public final TextView labelText;

	public final TextView valueText;

	public final TextView hintText;

	public final TextView infoText;

	public final TextView dateText;

	public final TextView durationText;

	public final TextView scoreText;

	public final TextView tagText;

	public final View bottomDivider;

	/**
	 * Views of the profile header that the screen and its click actions reach by their layout
	 * ids; the concrete binding sets them right after construction.
	 */
	public LinearLayout toolbarLayout;
	/**
	 * Like toolbarLayout above, these are non-final and outside the constructor, so each is null
	 * until assigned and may be reassigned later; avatar is a separate field from avatarImage and
	 * coverIcon, and nothing in this class makes them refer to one view.
	 */
	public LinearLayout actionIconLayout;
	public ImageView btnSetting;
	public ImageView btnChat;
	public TextView uid;
	public ImageView btnSearch;
	public TextView btnEditOrFollow;
	public TextView btnBackOrAddFriend;
	public LinearLayout btnViewFollower;
	public LinearLayout btnViewFollowing;
	public LinearLayout btnViewImage;
	public LinearLayout btnWallet;
	public LinearLayout btnViewGifts;
	public LinearLayout btnTask;
	public LinearLayout btnDraft;
	public AppCompatImageView avatar;

	/**
	 * Mutable and untouched by the constructor, so it is null until assigned; this class neither
	 * observes it nor rebinds when it changes.
	 */
	public RecordingViewModel viewModel;

	/**
	 * Parameters are positional and do not follow the field order: rootLayout comes first although
	 * it is declared ninth among the fields. Long runs of same-typed views, such as the eight
	 * TextViews from labelText to tagText, mean a swapped pair still compiles and silently binds
	 * the wrong view.
	 */
	public AbstractProfileBinding(DataBindingComponent component, View v, ConstraintLayout rootLayout, AppCompatImageView backButton, ImageView avatarImage, ImageButton closeButton, LinearLayout headerLayout, TextView titleText, ImageView moreIcon, ImageView shareIcon, ImageView menuIcon, LinearLayout containerLayout, LinearLayout actionsLayout, LinearLayout subActionsLayout, LinearLayout footerLayout, LinearLayout statsLayout, LinearLayout extrasLayout, AppCompatImageView coverIcon, ImageView badgeIcon, TextView nameText, TextView subtitleText, ImageView likeIcon, ImageView commentIcon, ImageView shareActionIcon, ReadMoreTextView descriptionText, ViewPager2 contentPager, AppBarLayout appBar, TextView countText, TextView timeText, TextView subTimeText, Toolbar toolbar, SwipeRefreshLayout refreshLayout, TabLayout tabLayout, AppCompatImageView previewIcon, LinearLayout previewLayout, View dividerView, TextView labelText, TextView valueText, TextView hintText, TextView infoText, TextView dateText, TextView durationText, TextView scoreText, TextView tagText, View bottomDivider)
	{
		// The count of two sizes the base binding's table of observed local fields; this class
		// registers none itself.
		super(component, v, 2);
		// Each of the forty-three final fields must be written exactly once here or the class does
		// not compile, which is why every one is assigned while the non-final header views can be
		// left out.
		this.rootLayout = rootLayout;
		this.backButton = backButton;
		this.avatarImage = avatarImage;
		this.closeButton = closeButton;
		this.headerLayout = headerLayout;
		this.titleText = titleText;
		this.moreIcon = moreIcon;
		this.shareIcon = shareIcon;
		this.menuIcon = menuIcon;
		this.containerLayout = containerLayout;
		this.actionsLayout = actionsLayout;
		this.subActionsLayout = subActionsLayout;
		this.footerLayout = footerLayout;
		this.statsLayout = statsLayout;
		this.extrasLayout = extrasLayout;
		this.coverIcon = coverIcon;
		this.badgeIcon = badgeIcon;
		this.nameText = nameText;
		this.subtitleText = subtitleText;
		this.likeIcon = likeIcon;
		this.commentIcon = commentIcon;
		this.shareActionIcon = shareActionIcon;
		this.descriptionText = descriptionText;
		this.contentPager = contentPager;
		this.appBar = appBar;
		this.countText = countText;
		this.timeText = timeText;
		this.subTimeText = subTimeText;
		this.toolbar = toolbar;
		this.refreshLayout = refreshLayout;
		this.tabLayout = tabLayout;
		this.previewIcon = previewIcon;
		this.previewLayout = previewLayout;
		this.dividerView = dividerView;
		this.labelText = labelText;
		this.valueText = valueText;
		this.hintText = hintText;
		this.infoText = infoText;
		this.dateText = dateText;
		this.durationText = durationText;
		this.scoreText = scoreText;
		this.tagText = tagText;
		this.bottomDivider = bottomDivider;
	}
}
