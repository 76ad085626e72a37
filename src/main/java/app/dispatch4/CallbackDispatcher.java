/*
 * Turns one callback argument into one of many screen, room and gift actions, picked by the
 * integer caseId fixed at construction together with the captured target. invoke casts target and
 * arg to the types the chosen case expects. It then runs that case's view update, navigation,
 * socket emit or view-model call. Most cases return Unit, but cases 0 and 29 return whatever the
 * wrapped Function0 returns, and case 22 returns a Boolean. Invocations share no state beyond the
 * two final fields, and each case reads or writes only its own target. Every Throwable a case
 * raises, checked ones included, leaves through rethrow as the same object.
 */
package app.dispatch4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.binding.view.AppUtilsKt;
import app.binding.view.TimeUtils;
import app.chat.Helpers;
import app.databinding.IconTitleBinding;
import app.databinding.EmptyListBinding;
import app.databinding.LixiBinding;
import app.databinding.ProgressListBinding3;
import app.databinding.SearchListBindingBase;
import app.databinding.ToolbarScreenBindingBase;
import app.gartalin.DuetRequestItem;
import app.gartalin.PresenceRoom;
import app.gartalin.RequestListState;
import app.gartalin.RoomDuetRequestsFragment;
import app.gartalin.RoomSnapshot;
import app.enums.SeatStatus;
import app.di.JsonUtils;
import app.envelope.LixiHistoryFragment;
import app.envelope.LixiOpenDialogFragment;
import app.envelope.LixiRewardFragment;
import app.libs.TypedHolder;
import app.lixi.GiftPackageAdapter;
import app.recording.RecordingListViewModel;
import app.room.RoomActionCallback;
import app.room.ui.InviteFriendsFragment;
import app.room.ui.RoomFragment;
import app.room.ui.DuetState;
import app.room.ui.RoomInviteSeatFragment;
import app.room3.RoomActionCoroutine;
import app.room3.RoomViewModel;
import app.session.SessionManager;
import app.ui.callback.ScreenActionHandler;
import kotlin.jvm.internal.TypeReference;
import lorlato.MultiHandler;
import kotlin.Unit;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.common.RoomState;
import com.fenmevik.karaoke.data.common.SocketConnection;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Event;
import com.fenmevik.karaoke.data.model.Item;
import com.fenmevik.karaoke.data.model.LixiGiftPackageItem;
import com.fenmevik.karaoke.data.model.MetaUrl;
import com.fenmevik.karaoke.data.model.Playlist;
import com.fenmevik.karaoke.data.model.Present;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.RoomGift;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.data.model.RoomSeatUser;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.duet.owner.DuetOwnerActivity;
import com.fenmevik.karaoke.ui.screen.explore.ExploreRecordingActivity;
import com.fenmevik.karaoke.ui.screen.gift.fan.ObteMexActivity;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;
import com.fenmevik.karaoke.ui.screen.profile.level.LevelActivity;
import com.fenmevik.karaoke.ui.screen.profile.medal.MedalActivity;
import com.fenmevik.karaoke.ui.screen.profile.medal.MedalDetailFragment;
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistDetailActivity;
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistFragment;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.song.SongbookFragment;
import com.fenmevik.karaoke.ui.screen.song.detail.SongDetailActivity;
import com.fenmevik.karaoke.ui.screen.user.UserInviteFragment;
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Single-argument callback that runs one of several handlers, chosen by {@code caseId},
 * against the captured {@code target}.
 */
public final class CallbackDispatcher implements kotlin.jvm.functions.Function1 {
    /**
     * Receiver for the chosen case; its runtime type must match what that case casts to, and a
     * mismatch shows up as a ClassCastException only on the first invoke.
     */
    public final Object target;
    /**
     * Selects the branch in invoke; any value without its own case label, negative ones included,
     * runs the default branch, which treats target as a RoomInviteSeatFragment and arg as a
     * RoomMember.
     */
    public final int caseId;

    /**
     * Stores the pair without checking it, so pairing a caseId with a matching target type is up
     * to the caller.
     */
    public CallbackDispatcher(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * Switches on caseId and casts target and arg inside each branch, so a wrong argument type
     * fails at the cast rather than here; the whole body sits in one try so that checked
     * exceptions can be rethrown undeclared.
     */
    @Override
    public final Object invoke(Object arg) {
        try {
            int exoLayoutId;
            // Starts true and is cleared only by case 8 when the playlist does not belong to the
            // signed-in user.
            boolean isOwner = true;
            int index = this.caseId;
            // Stays null unless case 4 finds the slider view in the host activity; case 4 uses
            // null to mean there is nothing to fill.
            ImageSlider imageSlider = null;
            TypeReference kotlinTypeRenderer = null;
            // Shared return value for every case that performs an action instead of computing a
            // result.
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            Object receiver = this.target;
            switch (index) {
                case 0:
                    kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) receiver;
                    // The argument is never used, but it must still be non-null; the wrapped
                    // function's result is returned unchanged.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arg, "it");
                    return function0.invoke();
                case 1:
                    LevelActivity levelActivity = (LevelActivity) receiver;
                    User user = (User) arg;
                    LevelActivity.Companion companion = LevelActivity.Companion;
                    // A non-null next-level target switches on the countText, contentLayout,
                    // containerLayout and bottomLayout views and removes toolbarLayout; otherwise
                    // the same five views are flipped, with the two middle layouts set through
                    // makeInvisible instead of makeGone.
                    if (user.getNextLevelExps() != null) {
                        TextView view = ((ToolbarScreenBindingBase) levelActivity.getViewBinding()).countText;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "msgLevelReach");
                        AppUtilsKt.makeVisible(view);
                        RelativeLayout view2 = ((ToolbarScreenBindingBase) levelActivity.getViewBinding()).contentLayout;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "levelBar");
                        AppUtilsKt.makeVisible(view2);
                        LinearLayout view3 = ((ToolbarScreenBindingBase) levelActivity.getViewBinding()).containerLayout;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view3, "currentExpLayout");
                        AppUtilsKt.makeVisible(view3);
                        LinearLayout view4 = ((ToolbarScreenBindingBase) levelActivity.getViewBinding()).bottomLayout;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view4, "nextExpLayout");
                        AppUtilsKt.makeVisible(view4);
                        LinearLayout view5 = ((ToolbarScreenBindingBase) levelActivity.getViewBinding()).toolbarLayout;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view5, "layoutConfiguration");
                        AppUtilsKt.makeGone(view5);
                    } else {
                        TextView view6 = ((ToolbarScreenBindingBase) levelActivity.getViewBinding()).countText;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view6, "msgLevelReach");
                        AppUtilsKt.makeGone(view6);
                        RelativeLayout view7 = ((ToolbarScreenBindingBase) levelActivity.getViewBinding()).contentLayout;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view7, "levelBar");
                        AppUtilsKt.makeGone(view7);
                        LinearLayout view8 = ((ToolbarScreenBindingBase) levelActivity.getViewBinding()).containerLayout;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view8, "currentExpLayout");
                        AppUtilsKt.makeInvisible(view8);
                        LinearLayout view9 = ((ToolbarScreenBindingBase) levelActivity.getViewBinding()).bottomLayout;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view9, "nextExpLayout");
                        AppUtilsKt.makeInvisible(view9);
                        LinearLayout view10 = ((ToolbarScreenBindingBase) levelActivity.getViewBinding()).toolbarLayout;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view10, "layoutConfiguration");
                        AppUtilsKt.makeVisible(view10);
                    }
                    return unit;
                case 2:
                    MedalActivity medalActivity = (MedalActivity) receiver;
                    Bag bag = (Bag) arg;
                    MedalActivity.Companion companion2 = MedalActivity.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bag, "it");
                    // Opens the medal detail screen for the tapped bag by replacing the
                    // R.id.fragment container; getClass on the next line forces a
                    // NullPointerException if there is no fragment manager.
                    FragmentManager fragmentManager = medalActivity.getSupportFragmentManager();
                    fragmentManager.getClass();
                    androidx.fragment.app.FragmentTransaction transaction = Helpers.transactionWithAnimations(fragmentManager, R.anim.slide_from_right, R.anim.slide_to_left, 0, 0);
                    MedalDetailFragment.Companion.getClass();
                    MedalDetailFragment medalDetailFragment = new MedalDetailFragment();
                    Bundle bundle = new Bundle();
                    // The detail fragment reads the bag back from its arguments under the key
                    // "bag", so this key and the fragment's lookup must stay in step.
                    bundle.putParcelable("bag", bag);
                    medalDetailFragment.setArguments(bundle);
                    // No back-stack entry is added before commit, so popping the back stack does
                    // not bring back the fragment this replaces.
                    transaction.replace(R.id.fragment, medalDetailFragment, "fragment_medal_detail");
                    transaction.commit();
                    return unit;
                case 3:
                    RoomGift roomGift = (RoomGift) receiver;
                    SocketConnection socketConnection = (SocketConnection) arg;
                    RoomRealtimeManager.Companion companion3 = RoomRealtimeManager.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(socketConnection, "socket");
                    // Gson turns the gift into a JSON string, which is parsed again so that
                    // "roomGift" nests as an object rather than a string. The emitted payload has
                    // the shape {"data": {"event": ..., "roomGift": {...}}}. JSONObject.put can
                    // throw the checked JSONException, which reaches the caller through rethrow.
                    JSONObject jSONObject = new JSONObject(new com.google.gson.GsonBuilder().create().toJson(roomGift));
                    JSONObject jSONObject2 = new JSONObject();
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put("event", "karaokevietnam-client-gift-room");
                    jSONObject3.put("roomGift", jSONObject);
                    jSONObject2.put("data", jSONObject3);
                    // Emits on the raw socket held by the connection, with the wrapper object as
                    // the single argument.
                    socketConnection.socket.emit("all-event-client", new Object[]{jSONObject2});
                    return unit;
                case 4:
                    SongbookFragment songbookFragment = (SongbookFragment) receiver;
                    final ArrayList arrayList = (ArrayList) arg;
                    // The slider is looked up in the host activity, not in the fragment's own
                    // view, so a detached fragment, or an activity without R.id.image_slider,
                    // leaves imageSlider null and the banners are skipped.
                    Activity hostActivity = songbookFragment.getActivity();
                    if (hostActivity != null) {
                        imageSlider = (ImageSlider) hostActivity.findViewById(R.id.image_slider);
                    }
                    // A null list fails here, before the emptiness check; an empty list leaves the
                    // slider unchanged.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList);
                    if (!arrayList.isEmpty() && imageSlider != null) {
                        final ArrayList arrayList2 = new ArrayList();
                        ArrayList arrayList4 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            // Each event's banner becomes one slide, in list order, with the other
                            // two SlideModel arguments left null; three events give three slides.
                            String banner = ((Event) it.next()).getBanner();
                            arrayList4.add(Boolean.valueOf(arrayList2.add(new SlideModel(banner, null, null))));
                        }
                        imageSlider.setImageList(arrayList2, ScaleTypes.CENTER_CROP);
                        // Both listeners are rebuilt on every update and replace any set earlier.
                        imageSlider.setItemClickListener(new MultiHandler(songbookFragment, 14));
                        imageSlider.setTouchListener(new TypedHolder(imageSlider, 14));
                    }
                    return unit;
                case 5:
                    DuetOwnerActivity duetOwnerActivity = (DuetOwnerActivity) receiver;
                    Recording recording = (Recording) arg;
                    DuetOwnerActivity.DuetOwnerActivityCompanion duetOwnerActivityCompanion = DuetOwnerActivity.DuetOwnerActivityCompanion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recording, "it");
                    // Builds the player intent from the tapped recording's id, thumbnail, format
                    // and video ratio, plus the list filterRecordingsAround derives from the view
                    // model's current recordings; lazyOf wraps an existing value, so getValue just
                    // returns the view model.
                    PlayingActivity.Companion companion4 = PlayingActivity.Companion;
                    int id = recording.getId();
                    String thumbnail = recording.getThumbnail();
                    int format = recording.getFormat();
                    int videoRatio = recording.getVideoRatio();
                    kotlin.Lazy lazy = kotlin.LazyKt.lazyOf(duetOwnerActivity.getViewModel());
                    Intent newIntent = PlayingActivity.Companion.newIntent(duetOwnerActivity, id, thumbnail, format, videoRatio, AppUtilsKt.filterRecordingsAround(recording, (ArrayList) ((RecordingListViewModel) lazy.getValue()).recordings.getValue()), false, null, null);
                    // setFlags replaces any flags newIntent already carried, rather than adding to
                    // them.
                    newIntent.setFlags(67108864);
                    duetOwnerActivity.startActivityWithTransition(newIntent);
                    return unit;
                case 6:
                    ((SongDetailActivity) receiver).song = (Song) arg;
                    return unit;
                case 8:
                    PlaylistFragment playlistFragment = (PlaylistFragment) receiver;
                    Playlist playlist = (Playlist) arg;
                    PlaylistFragment.Companion companion5 = PlaylistFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playlist, "it");
                    // Ownership needs a signed-in user whose id equals the playlist's user id;
                    // when signed out, the detail screen always opens in non-owner mode.
                    User currentUser = SessionManager.getCurrentUser();
                    if (currentUser == null || playlist.getUserId() != currentUser.getId()) {
                        isOwner = false;
                    }
                    PlaylistDetailActivity.Companion companion6 = PlaylistDetailActivity.Companion;
                    Context context = playlistFragment.requireContext();
                    int id2 = playlist.getId();
                    String uid = playlist.getUid();
                    companion6.getClass();
                    playlistFragment.startActivity(PlaylistDetailActivity.Companion.createIntent(context, id2, uid, isOwner));
                    return unit;
                case 9:
                    UserInviteFragment userInviteFragment = (UserInviteFragment) receiver;
                    ArrayList arrayList5 = (ArrayList) arg;
                    UserInviteFragment.Companion companion7 = UserInviteFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList5, "it");
                    // Keeps the received list itself as the selection. The title becomes the
                    // invite text followed by the count in brackets, so three users give "<invite
                    // text>(3)".
                    userInviteFragment.selectedUsers = arrayList5;
                    userInviteFragment.getBinding().titleText.setText(userInviteFragment.getString(R.string.text_invite) + "(" + arrayList5.size() + ")");
                    return unit;
                case 10:
                    ExploreRecordingActivity exploreRecordingActivity = (ExploreRecordingActivity) receiver;
                    Recording recording2 = (Recording) arg;
                    ExploreRecordingActivity.Companion companion8 = ExploreRecordingActivity.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recording2, "it");
                    PlayingActivity.Companion companion9 = PlayingActivity.Companion;
                    int id3 = recording2.getId();
                    String thumbnail2 = recording2.getThumbnail();
                    int format2 = recording2.getFormat();
                    int videoRatio2 = recording2.getVideoRatio();
                    kotlin.Lazy lazy2 = kotlin.LazyKt.lazyOf(exploreRecordingActivity.getViewModel());
                    exploreRecordingActivity.startActivityWithTransition(PlayingActivity.Companion.newIntent(exploreRecordingActivity, id3, thumbnail2, format2, videoRatio2, AppUtilsKt.filterRecordingsAround(recording2, (ArrayList) ((RecordingListViewModel) lazy2.getValue()).recordings.getValue()), false, false, null));

                    return unit;
                case 13:
                    WebViewActivity webViewActivity = (WebViewActivity) receiver;
                    MetaUrl metaUrl = (MetaUrl) arg;
                    WebViewActivity.Companion companion10 = WebViewActivity.Companion;
                    // Without an action bar nothing happens, and metaUrl is not read at all in
                    // that case.
                    androidx.appcompat.app.ActionBar actionBar = webViewActivity.getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(metaUrl.getTitle());
                    }
                    return unit;
                case 14:
                    ObteMexActivity obteMexActivity = (ObteMexActivity) receiver;
                    Present present = (Present) arg;
                    ObteMexActivity.Companion obteMexCompanion = ObteMexActivity.Companion;

                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(present, "it");
                    // Opens the sender's profile only when the present came from someone other
                    // than the signed-in user; when no one is signed in, it always opens.
                    User currentUser2 = SessionManager.getCurrentUser();
                    if (currentUser2 == null || present.getUserId() != currentUser2.getId()) {
                        ProfileActivity.Companion companion11 = ProfileActivity.Companion;
                        int userId = present.getUserId();
                        companion11.getClass();
                        obteMexActivity.startActivityWithTransition(ProfileActivity.Companion.createIntent(userId, obteMexActivity));
                    }
                    return unit;
                case 15:
                    IconTitleBinding avatarInfoBinding = (IconTitleBinding) receiver;
                    // Unboxing means a null arg throws here; the formatted remaining time is
                    // written and the mini countdown view is then made visible.
                    long longValue = ((Long) arg).longValue();
                    RoomActivity.Companion companion12 = RoomActivity.Companion;
                    avatarInfoBinding.subtitleView.setText(TimeUtils.formatTime(longValue));
                    View view11 = avatarInfoBinding.subtitleView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view11, "tvMiniCountdown");
                    view11.setVisibility(0);
                    return unit;
                case 18:
                    GiftPackageAdapter giftPackageAdapter = (GiftPackageAdapter) receiver;
                    LixiGiftPackageItem lixiGiftPackageItem = (LixiGiftPackageItem) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lixiGiftPackageItem, "id");
                    // Passes on only the package id, not the whole item, to the adapter's click
                    // listener.
                    giftPackageAdapter.itemGiftClickListener.invoke(lixiGiftPackageItem.getPackageId());
                    return unit;
                case 19:
                    LixiHistoryFragment lixiHistoryFragment = (LixiHistoryFragment) receiver;
                    ArrayList arrayList6 = (ArrayList) arg;
                    // Requires the view binding to exist, so this must run while the fragment's
                    // view is alive; a null binding throws through checkNotNull.
                    EmptyListBinding emptyListBinding = lixiHistoryFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(emptyListBinding);
                    ProgressBar progressBar = emptyListBinding.loadingIndicator;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "progressLoading");
                    AppUtilsKt.makeGoneSafely(progressBar);
                    androidx.recyclerview.widget.ListAdapter listAdapter = lixiHistoryFragment.adapter;
                    // The adapter is late-initialized, so an update that arrives before it is set
                    // throws an uninitialized-property exception.
                    if (listAdapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // A null list is submitted as is, and like an empty one it shows the status
                    // view with the no-gift message and no retry action.
                    listAdapter.submitList(arrayList6);
                    if (arrayList6 != null && !arrayList6.isEmpty()) {
                        EmptyListBinding emptyListBinding2 = lixiHistoryFragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(emptyListBinding2);
                        BackgroundMessageView backgroundMessageView = emptyListBinding2.statusView;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(backgroundMessageView, "statusView");
                        AppUtilsKt.makeGoneSafely(backgroundMessageView);
                    } else {
                        EmptyListBinding emptyListBinding3 = lixiHistoryFragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(emptyListBinding3);
                        BackgroundMessageView backgroundMessageView2 = emptyListBinding3.statusView;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(backgroundMessageView2, "statusView");
                        AppUtilsKt.makeVisible(backgroundMessageView2);
                        EmptyListBinding emptyListBinding4 = lixiHistoryFragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(emptyListBinding4);
                        emptyListBinding4.statusView.showMessage(R.drawable.ic_no_gift, R.string.msg_no_lixi_histories, (kotlin.jvm.functions.Function0) null);

                    }
                    return unit;
                case 20:
                    LixiOpenDialogFragment lixiOpenDialogFragment = (LixiOpenDialogFragment) receiver;
                    long longValue2 = ((Long) arg).longValue();
                    LixiBinding lixiBinding = lixiOpenDialogFragment.binding;
                    // The loading view's visibility is changed first, then the formatted countdown
                    // is written and shown; the binding is checked again before each use.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(lixiBinding);
                    lixiBinding.loadingView.setVisibility(8);
                    LixiBinding lixiBinding2 = lixiOpenDialogFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(lixiBinding2);
                    lixiBinding2.tvCountdown.setText(TimeUtils.formatTime(longValue2));
                    LixiBinding lixiBinding3 = lixiOpenDialogFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(lixiBinding3);
                    lixiBinding3.tvCountdown.setVisibility(View.VISIBLE);
                    return unit;
                case 21:
                    LixiRewardFragment lixiRewardFragment = (LixiRewardFragment) receiver;
                    ArrayList arrayList7 = (ArrayList) arg;
                    LixiRewardFragment.Companion companion13 = LixiRewardFragment.Companion;
                    // Results that arrive after the fragment is detached are dropped, and
                    // requestPending then stays as it was.
                    if (lixiRewardFragment.isAdded()) {
                        ProgressListBinding3 progressListBinding3 = lixiRewardFragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(progressListBinding3);
                        progressListBinding3.loadingProgress.setVisibility(8);
                        // Clearing requestPending lets the next page be requested. A null list
                        // leaves hasMore unchanged, and an empty one ends paging.
                        lixiRewardFragment.requestPending = false;
                        if (arrayList7 != null) {
                            lixiRewardFragment.hasMore = true;
                            if (arrayList7.isEmpty()) {
                                lixiRewardFragment.hasMore = false;
                            } else {
                                // Appends the page and submits a fresh copy through toList, so the
                                // ListAdapter gets a new list instance to diff against. The cursor
                                // then moves one step: with 20 items held and 10 received, the
                                // list grows to 30 and nextPointLixiRoom goes from 1 to 2.
                                lixiRewardFragment.items.addAll(arrayList7);
                                lixiRewardFragment.adapter.submitList(kotlin.collections.CollectionsKt.toList(lixiRewardFragment.items));
                                lixiRewardFragment.nextPointLixiRoom++;
                            }
                        }
                    }
                    return unit;
                case 22:
                    // Filter predicate: true when the snapshot's session id is in the Set held as
                    // the target.
                    RoomSnapshot roomSnapshot = (RoomSnapshot) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roomSnapshot, "it");
                    return Boolean.valueOf(((Set) receiver).contains(roomSnapshot.session.sessionId));
                case 23:
                    RoomDuetRequestsFragment roomDuetRequestsFragment = (RoomDuetRequestsFragment) receiver;
                    DuetRequestItem duetRequestItem = (DuetRequestItem) arg;
                    int initialState = RoomDuetRequestsFragment.INITIAL_STATE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(duetRequestItem, "item");
                    // Forwards the request to the callback with the list's queueSongId only when
                    // both the list state and the callback are set; refreshList runs either way.
                    RequestListState requestListState = roomDuetRequestsFragment.requestsData;
                    if (requestListState != null) {
                        RoomActionCallback roomActionCallback = roomDuetRequestsFragment.contentBinding;
                        if (roomActionCallback != null) {
                            roomActionCallback.invoke(requestListState.queueSongId, duetRequestItem.requestId);
                        }
                    }
                    roomDuetRequestsFragment.refreshList();
                    return unit;
                case 24:
                    PresenceRoom presenceRoom = (PresenceRoom) receiver;
                    RoomState roomState = (RoomState) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roomState, "event");
                    // Ready marks the room id as ready, and Subscribing, Stale, Recovering and
                    // Failed each clear readiness for their room id. Any other RoomState subtype
                    // throws NoWhenBranchMatchedException.
                    if (roomState instanceof RoomState.Ready) {
                        presenceRoom.notifyReady(((RoomState.Ready) roomState).roomId);
                    } else if (roomState instanceof RoomState.Subscribing) {
                        presenceRoom.clearReady(((RoomState.Subscribing) roomState).roomId);
                    } else if (roomState instanceof RoomState.Stale) {
                        presenceRoom.clearReady(((RoomState.Stale) roomState).roomId);
                    } else if (roomState instanceof RoomState.Recovering) {
                        presenceRoom.clearReady(((RoomState.Recovering) roomState).roomId);
                    } else if (roomState instanceof RoomState.Failed) {
                        presenceRoom.clearReady(((RoomState.Failed) roomState).roomId);
                    } else {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    return unit;
                case 29:
                    // A room duet channel's ready callback (PresenceRoom.readyCallback): runs the
                    // captured action (a DuetChannelSink asking for the room's snapshot).
                    return ((kotlin.jvm.functions.Function0) receiver).invoke();
                case 27:
                    RoomFragment roomFragment = (RoomFragment) receiver;
                    Room room = (Room) arg;
                    RoomFragment.Companion companion14 = RoomFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(room, "it");
                    // Asks JsonUtils to move from the fragment's current room to the selected
                    // room. The two handlers wrap the fragment's openRoom and restoreRoom for the
                    // result paths.
                    JsonUtils.enterRoom(roomFragment.getRoomId(), room.getId(), new ScreenActionHandler(1, roomFragment, RoomFragment.class, "openRoom", "openRoom(Lcom/fenmevik/karaoke/ui/screen/room/navigation/RoomOpenRequest;)V", 0, 18), new ScreenActionHandler(1, roomFragment, RoomFragment.class, "restoreRoom", "restoreRoom(I)V", 0, 19), null, 36);
                    return unit;
                case 28:
                    InviteFriendsFragment inviteFriendsFragment = (InviteFriendsFragment) receiver;
                    User user2 = (User) arg;
                    InviteFriendsFragment.Companion companion15 = InviteFriendsFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user2, "it");
                    // The view-model field holds a Lazy, so the first access here creates the view
                    // model if it does not exist yet.
                    RoomViewModel roomViewModel = (RoomViewModel) ((kotlin.Lazy) inviteFriendsFragment.roomViewModel).getValue();
                    int inviteRoomId = inviteFriendsFragment.getRoomId();
                    int invitedUserId = user2.getId();
                    roomViewModel.getClass();
                    // The request body carries only the invited user's id under "user_id"; the
                    // room id goes to the coroutine separately.
                    HashMap params = new HashMap<>();
                    params.put("user_id", invitedUserId);
                    // Launches in the view model's scope, so invoke returns before the invite
                    // finishes, and the work is cancelled if the view model is cleared.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(roomViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new RoomActionCoroutine(4, roomViewModel, inviteRoomId, params).invoke(continuation));
                    return unit;
                default:
                    // Toggles one member's seat invite. "Inviting" is withdrawn, "Invited" is left
                    // alone, and any other status, null included, starts a new invite.
                    RoomInviteSeatFragment roomInviteSeatFragment = (RoomInviteSeatFragment) receiver;
                    RoomMember roomMember = (RoomMember) arg;
                    RoomInviteSeatFragment.Companion companion16 = RoomInviteSeatFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roomMember, "it");
                    roomInviteSeatFragment.getClass();
                    String statusSeatInvite = roomMember.getStatusSeatInvite();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(statusSeatInvite, "Inviting")) {
                        // The row is reset to "Invite" and redrawn before any seat work, so the
                        // list updates even when no listener is set.
                        roomMember.setStatusSeatInvite("Invite");
                        roomInviteSeatFragment.createAdapter().notifyItemChanged(roomInviteSeatFragment.createAdapter().getCurrentList().indexOf(roomMember));
                        DuetState roomInviteListener = roomInviteSeatFragment.listener;
                        if (roomInviteListener != null) {
                            int seatIndex = roomInviteSeatFragment.seatIndex;
                            // The listener is cast to RoomActivity, so any other DuetState
                            // implementation throws here.
                            RoomActivity roomActivity = (RoomActivity) roomInviteListener;
                            int roomId = roomActivity.roomId;
                            int userId2 = roomMember.getUserId();
                            int status = SeatStatus.Empty.getStatus();
                            // The seat number is the zero-based seatIndex plus one, so seatIndex 2
                            // gives seat 3; the seat is marked Empty.
                            RoomSeat roomSeat = new RoomSeat(roomId, userId2, seatIndex + 1, null, 0, seatIndex, status);
                            roomActivity.getAppPreferences().postSeatUpdate("unsend-invite-seat", roomActivity.roomId, roomSeat, null);
                            // The withdrawal is posted while the seat still holds the member's
                            // user id; only the local copy is then cleared of user and user id
                            // before updateSeat.
                            roomSeat.setUser(null);
                            roomSeat.setUserId(0);
                            roomActivity.updateSeat(seatIndex, roomSeat);
                        }
                    } else if (!kotlin.jvm.internal.Intrinsics.areEqual(statusSeatInvite, "Invited")) {
                        DuetState roomInviteListener2 = roomInviteSeatFragment.listener;
                        if (roomInviteListener2 != null) {
                            int seatIndex2 = roomInviteSeatFragment.seatIndex;
                            RoomActivity roomActivity2 = (RoomActivity) roomInviteListener2;
                            // Members already sitting, and members with no User attached, are
                            // skipped without any change.
                            if (!roomActivity2.isUserSitting(roomMember.getUserId())) {
                                User user3 = roomMember.getUser();
                                if (user3 != null) {
                                    int id4 = user3.getId();
                                    long uid2 = user3.getUid();
                                    String fullName = user3.getFullName();
                                    int level = user3.getLevel();
                                    int roleOf = roomActivity2.getRoleOf(user3.getId());
                                    int seatType = roomActivity2.getSeatType(user3.getId());
                                    String avatar = user3.getAvatar();
                                    Bag frameAvatar = user3.getFrameAvatar();
                                    Item item2;
                                    // The frame image and its radius come from the frame avatar's
                                    // item, and each is null when either the frame or its item is
                                    // missing.
                                    String image2 = (frameAvatar == null || (item2 = frameAvatar.getItem()) == null) ? null : item2.getImage();
                                    Bag frameAvatar2 = user3.getFrameAvatar();
                                    Item item3;
                                    RoomSeatUser roomSeatUser = new RoomSeatUser(id4, uid2, fullName, level, roleOf, seatType, true, false, null, avatar, image2, (frameAvatar2 == null || (item3 = frameAvatar2.getItem()) == null) ? null : item3.getRadiusPercent());
                                    int roomId2 = roomActivity2.roomId;
                                    int id5 = user3.getId();
                                    int status2 = SeatStatus.Inviting.getStatus();
                                    RoomSeat roomSeat2 = new RoomSeat(roomId2, id5, seatIndex2 + 1, roomSeatUser, 0, seatIndex2, status2);
                                    // The seat is updated locally first, then the room's invite
                                    // fragment (when present) marks the member "Inviting", and the
                                    // "invite-seat" update is posted last.
                                    roomActivity2.updateSeat(seatIndex2, roomSeat2);
                                    RoomInviteSeatFragment roomInviteSeatFragment2 = roomActivity2.roomSocket;
                                    if (roomInviteSeatFragment2 != null) {
                                        roomInviteSeatFragment2.updateInviteStatus(roomMember.getUserId(), "Inviting");
                                    }
                                    roomActivity2.getAppPreferences().postSeatUpdate("invite-seat", roomActivity2.roomId, roomSeat2, null);
                                }
                            }
                        }
                    }
                    return unit;
            }
        } catch (Throwable thrown) {
            // rethrow always throws on its own, so this throw never runs and only satisfies the
            // compiler; Errors and runtime exceptions come out as the same object.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails, and checked exceptions escape
        // without being declared.
        throw (T) thrown;
    }
}
