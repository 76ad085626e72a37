/*
 * Serves one profile-info row in a RecyclerView list. It reports item_profile_info as its layout.
 * When a binding is set up, it attaches a click action to each of the six panels of the
 * UserProfileBinding. Whenever a row is bound, it copies three string fields into that binding.
 * onBindViewHolder routes into bindItem, which lets the base adapter bind first and then sets
 * nickname, location and bio. The public string fields are read at bind time, so a caller sets
 * them before the row binds, or rebinds the row to show new values.
 */
package com.fenmevik.karaoke.ui.screen.profile;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.binding.view.ViewBindings;

import app.databinding.UserProfileBinding;

import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import app.notification.flow.DefaultItemClickListener;

import app.profile.actions.ItemDiffCallback;
import app.profile.actions.ProfileNavigationAction;
import app.profile.actions.ProfileVoteAction;

public final class ProfileInfoItem extends BindingListAdapter {
    /**
     * The hosting activity, stored at construction and never reassigned.
     */
    public final Activity context;
    public String infoDetail;
    public String infoSubtitle;
    /**
     * The fields map crosswise to the binding: infoTitle becomes the nickname, infoSubtitle the
     * location and infoDetail the bio. A null is passed to the binding unchanged.
     */
    public String infoTitle;

    /**
     * Default-argument entry point. Bit value 2 in defaults marks the listener as omitted, so
     * defaults=2 substitutes a DefaultItemClickListener(16) and defaults=0 keeps the given
     * listener; other bits are not examined.
     */
    public ProfileInfoItem(Activity activity, kotlin.jvm.functions.Function1 itemClickListener, int defaults, DefaultConstructorMarker marker) {
        this(activity, (defaults & 2) != 0 ? new DefaultItemClickListener(16) : itemClickListener);
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_profile_info;
    }

    @Override
    public final void onBinding(ViewDataBinding viewDataBinding) {
        // The cast assumes the inflated layout yields a UserProfileBinding; any other binding type
        // fails with ClassCastException.
        UserProfileBinding binding = (UserProfileBinding) viewDataBinding;
        RelativeLayout levelMenu = binding.thirdPanel;
        // Each check throws at once, carrying the quoted label, if the panel view is null in the
        // binding.
        Intrinsics.checkNotNullExpressionValue(levelMenu, "menuLevel");
        // The navigation panels share the same binding and adapter, so the index (0 to 4) is the
        // only argument that differs between their handlers; only the vote panel uses
        // ProfileVoteAction.
        ViewBindings.setOnClickAction(levelMenu, new ProfileNavigationAction(binding, this, 0));
        LinearLayout topFanMenu = binding.fifthPanel;
        Intrinsics.checkNotNullExpressionValue(topFanMenu, "menuTopFan");
        ViewBindings.setOnClickAction(topFanMenu, new ProfileNavigationAction(binding, this, 1));
        RelativeLayout medalMenu = binding.fourthPanel;
        Intrinsics.checkNotNullExpressionValue(medalMenu, "menuMedal");
        ViewBindings.setOnClickAction(medalMenu, new ProfileNavigationAction(binding, this, 2));
        LinearLayout voteMenu = binding.sixthPanel;
        Intrinsics.checkNotNullExpressionValue(voteMenu, "menuVote");
        ViewBindings.setOnClickAction(voteMenu, new ProfileVoteAction(this, 0));
        RelativeLayout imageMenu = binding.firstPanel;
        Intrinsics.checkNotNullExpressionValue(imageMenu, "menuImage");
        ViewBindings.setOnClickAction(imageMenu, new ProfileNavigationAction(binding, this, 3));
        LinearLayout joinFacebookMenu = binding.secondPanel;
        Intrinsics.checkNotNullExpressionValue(joinFacebookMenu, "menuJoinFacebook");
        ViewBindings.setOnClickAction(joinFacebookMenu, new ProfileNavigationAction(binding, this, 4));
    }

    @Override
    public final void bindItem(BindingViewHolder bindingViewHolder, int position) {
        // The base binding runs first, so anything it sets for nickname, location or bio is
        // overwritten by the three assignments below.
        super.bindItem(bindingViewHolder, position);
        UserProfileBinding userProfileBinding = (UserProfileBinding) bindingViewHolder.binding;
        userProfileBinding.setNickname(this.infoTitle);
        userProfileBinding.setLocation(this.infoSubtitle);
        userProfileBinding.setBio(this.infoDetail);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder is cast to BindingViewHolder before delegating; a holder of another type
        // fails with ClassCastException.
        bindItem((BindingViewHolder) viewHolder, position);
    }

    public ProfileInfoItem(Activity activity, kotlin.jvm.functions.Function1 itemClickListener) {
        // ItemDiffCallback(0) is handed to the base list adapter before the null checks, because a
        // super call has to come first.
        super(new ItemDiffCallback(0));
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.context = activity;
    }
}
