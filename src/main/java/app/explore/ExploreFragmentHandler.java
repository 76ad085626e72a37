/*
 * Carries out explore-screen actions for an ExploreFragment, one per variant. The actions are
 * opening a user's profile, playing a recording, opening a section's full listing, toggling a
 * follow, and refreshing the fragment's adapter with a new list. Each branch casts its input to
 * the type it expects, so a handler must only receive values that match its variant. Screens start
 * from the fragment's context, and requireContext throws IllegalStateException if the fragment is
 * not attached.
 */
package app.explore;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.enums.ContactSource;
import app.enums.FollowAction;
import app.event.FollowEvent;
import app.login.LoginFragment;
import app.profile.actions.RecordingViewModel;
import app.session.SessionManager;
import app.viewmodel.BindingListAdapter;

import com.fenmevik.karaoke.data.common.DispatchLambda;
import com.fenmevik.karaoke.data.model.Explore;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.explore.ExploreFragment;
import com.fenmevik.karaoke.ui.screen.explore.ExploreRecordingActivity;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;
import com.fenmevik.karaoke.ui.screen.profile.UserRelationship;
import com.fenmevik.karaoke.ui.screen.user.UserActivity;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ExploreFragmentHandler implements Function1 {
    // Selects which fragment action handles the value
    public final int variant;
    public final ExploreFragment fragment;

    public ExploreFragmentHandler(ExploreFragment exploreFragment, int i) {
        this.variant = i;
        this.fragment = exploreFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(variant) {
            case 0: {
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(user, "it");
                Context context = fragment.requireContext();
                int id = user.getId();
                Intent intent = ProfileActivity.Companion.createIntent(id, context);
                fragment.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 1: {
                Recording recording = (Recording) obj;
                Intrinsics.checkNotNullParameter(recording, "it");
                PlayingActivity.Companion companion = PlayingActivity.companion;
                // Opens the player with the recording's id, thumbnail, format and video ratio,
                // passing null for the two trailing object arguments.
                fragment.startActivity(PlayingActivity.Companion.newIntent(companion, fragment.requireContext(), recording.getId(),
                        recording.getThumbnail(), recording.getFormat(), recording.getVideoRatio(), null, null, 480));
                return Unit.INSTANCE;
            }
            case 2: {
                Explore explore = (Explore) obj;
                Intrinsics.checkNotNullParameter(explore, "it");
                int i = explore.getType();
                ExploreFragment exploreFragment = fragment;
                // Category 0 opens the user listing with the FIND_FRIEND source. Every other
                // category opens ExploreRecordingActivity with the section name under "title" and
                // the category under "sub_mode".
                if (i == 0) {
                    Context context2 = exploreFragment.requireContext();
                    int i2 = ContactSource.FIND_FRIEND.getType();
                    Intent intent2 = UserActivity.Companion.createIntent(context2, i2, 0, null);
                    exploreFragment.startActivity(intent2);
                } else {
                    Context c = exploreFragment.requireContext();
                    i = explore.getType();
                    String title = explore.getName();
                    Intent intent3 = new Intent(c, ExploreRecordingActivity.class);
                    intent3.putExtra("title", title);
                    intent3.putExtra("sub_mode", i);
                    exploreFragment.startActivity(intent3);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ExploreFragment exploreFragment = fragment;
                Object lazyViewModel = exploreFragment.otherViewModel;
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(user, "it");
                // Without a session, nothing about the user changes and the login dialog is shown
                // instead.
                if (SessionManager.getSession() != null) {
                    // If the view model already reports this user id as selected, the tap is
                    // ignored entirely: no flag flips and no event is posted.
                    if (!((RecordingViewModel) ((Lazy) lazyViewModel).getValue()).isSelected(user.getId())) {
                        // The relationship is captured before the flag flips, so the callback
                        // receives the user's state from before this tap.
                        UserRelationship relationship = UserRelationship.Companion.fromUser(user);
                        // The flag is flipped first and the status is derived from the new value.
                        // A user who was not followed becomes followed and sends FOLLOWING's
                        // status; a followed user becomes unfollowed and sends UNFOLLOW's status.
                        user.setFollowStatus(!user.getFollowStatus());
                        int status = FollowAction.FOLLOWING.getStatus();
                        int newStatus = !user.getFollowStatus() ? FollowAction.UNFOLLOW.getStatus() : status;
                        ((RecordingViewModel) ((Lazy) lazyViewModel).getValue()).selectRecording(user.getId(), newStatus, null, new DispatchLambda(relationship, user, exploreFragment, 3));
                        // The event carries the already flipped follow state, together with a
                        // follower count that this branch leaves unchanged.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new FollowEvent(user.getId(), user.getFollowStatus(), user.getFollowerCount()));
                    }
                } else {
                    LoginFragment.Companion.newInstance(-1).show(exploreFragment.requireActivity().getSupportFragmentManager(), "LoginForm");
                }
                return Unit.INSTANCE;
            }
            default: {
                ArrayList list = (ArrayList) obj;
                ExploreFragment exploreFragment = fragment;
                BindingListAdapter listAdapter = exploreFragment.adapter;
                // The adapter may still be null, in which case the list is dropped. Otherwise the
                // list is submitted and notifyDataSetChanged then redraws every row.
                if (listAdapter != null) {
                    listAdapter.submitList(list);
                }
                RecyclerView.Adapter recyclerAdapter = exploreFragment.adapter;
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
