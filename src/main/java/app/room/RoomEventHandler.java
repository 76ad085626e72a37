/*
 * Plays several callback roles for RoomActivity in one class: it loads chat images with Glide,
 * shows download progress, acts on the room options sheet's fragment result and reacts to player
 * info events. The index given at construction chooses the branch in loadImage and onProgress;
 * onFragmentResult and onInfo ignore it. All screen updates go through the activity's
 * LiveRoomLayoutBinding. The options actions open sheets or screens, or flip a stored preference.
 * The switchMode action builds a bottom sheet whose row listeners share one mutable selected-mode
 * holder.
 */
package app.room;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentResultListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.cast.h0_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.GsonBuilder;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.addon.ijkplayerWidget.IjkVideoView;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.RoomConfig;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaFragment;

import java.util.Map;
import java.util.Set;

import app.binding.view.AppUtilsKt;
import app.chat.adapter.ImageLoader;
import app.coroutine.ShareFragment;
import app.databinding.LiveRoomLayoutBinding;
import app.databinding.OptionsBindingBase;
import app.enums.DeepLinkType;
import app.enums.RoomType;
import app.room.ui.RoomSoundSheet;
import app.util2.AppUtils;
import app.viewmodel.BaseActivity;
import prefs.AppPrefs;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import com.downloader.Progress;
import com.downloader.OnProgressListener;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import app.binding.view.GlideRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class RoomEventHandler implements ImageLoader, OnProgressListener, IMediaPlayer.OnInfoListener, FragmentResultListener {
    /**
     * Read only by loadImage, where only 0 loads, and by onProgress, where cases 1 and 3 and the
     * default branch compute the same percentage.
     */
    public final int index;
    public final RoomActivity activity;

    public RoomEventHandler(RoomActivity roomActivity, int index) {
        this.index = index;
        this.activity = roomActivity;
    }

    /**
     * Only index 0 does anything. A null imageView or any other index returns without starting a
     * load.
     */
    @Override // app.chat.adapter.ImageLoader
    public void loadImage(ImageView imageView, String url, int radius) {
        int index = this.index;
        RoomActivity roomActivity = this.activity;
        switch (index) {
            case 0:
                RoomActivity.Companion companion = RoomActivity.Companion;
                if (imageView != null) {
                    RequestOptions glideRequestOptions = new GlideRequestOptions();
                    glideRequestOptions.diskCacheStrategy(glideRequestOptions.getDiskCacheStrategy());
                    // A radius of zero or less leaves the image untransformed. A positive radius
                    // centre-crops and then rounds the corners by that many pixels, so 8 gives 8
                    // px corners.
                    if (radius > 0) {
                        glideRequestOptions.transform(new CenterCrop(), new RoundedCorners(radius));
                    }
                    // Glide.with(roomActivity) ties the request to the activity's lifecycle, and
                    // into() places the result in the given view.
                    RequestBuilder requestBuilder = Glide.with(roomActivity).load(url);
                    requestBuilder.apply(glideRequestOptions);
                    requestBuilder.into(imageView);
                    return;
                }
                return;
        }
    }

    @Override // t9.ProgressListener
    public void onProgress(Progress progressInfo) {
        // The branches differ only in layout. Each skips a non-positive total and then writes the
        // same integer percentage to the state label and the progress circle.
        int index = this.index;
        BaseActivity baseActivity = this.activity;
        switch (index) {
            case 1: {
                RoomActivity.Companion companion = RoomActivity.Companion;
                long total = progressInfo.totalBytes;
                // The guard skips an unknown or zero total, which would otherwise divide by zero.
                // For 2,500 of 10,000 bytes the result is 2,500*100/10,000 = 25, shown as "25%".
                if (total > 0) {
                    // Multiplying by 100 before dividing keeps integer precision; dividing first
                    // would give 0 for any download that is not yet complete.
                    long percent = (progressInfo.currentBytes * 100) / total;
                    ((LiveRoomLayoutBinding) baseActivity.getViewBinding()).stateText.setText(percent + "%");
                    ((LiveRoomLayoutBinding) baseActivity.getViewBinding()).progressCircle.setProgress(percent);
                    return;
                }
                return;
            }
            case 3: {
                RoomActivity.Companion companion = RoomActivity.Companion;
                // Same percentage and total check as index 1.
                if (progressInfo.totalBytes <= 0) {
                    return;
                }
                long percent = (progressInfo.currentBytes * 100) / progressInfo.totalBytes;
                String label = percent + "%";
                ((LiveRoomLayoutBinding) baseActivity.getViewBinding()).stateText.setText(label);
                ((LiveRoomLayoutBinding) baseActivity.getViewBinding()).progressCircle.setProgress(percent);
                return;
            }
            default: {
                RoomActivity.Companion companion = RoomActivity.Companion;
                if (progressInfo.totalBytes <= 0) {
                    return;
                }
                // Reached for index 0, index 2 and any value other than 1 and 3.
                long percent = (progressInfo.currentBytes * 100) / progressInfo.totalBytes;
                String label = percent + "%";
                ((LiveRoomLayoutBinding) baseActivity.getViewBinding()).stateText.setText(label);
                ((LiveRoomLayoutBinding) baseActivity.getViewBinding()).progressCircle.setProgress(percent);
                return;
            }
        }
    }

    /**
     * Acts on the bundle's action_id; bundle is used directly, so it must not be null, and a
     * missing action_id does nothing.
     */
    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String requestKey, Bundle bundle) {
        RoomActivity.Companion companion = RoomActivity.Companion;
        // Throws on a null requestKey even though the key is not read anywhere else.
        Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
        String string = bundle.getString("action_id");
        if (string != null) {
            // The hash picks a candidate case and each case confirms it with equals, because
            // different strings can share a hash; an unmatched id falls to default and returns.
            switch (string.hashCode()) {
                case -347493641:
                    if (!string.equals("switchMode")) {
                        return;
                    }
                    // switchMode is the only case that breaks instead of returning, so it falls
                    // through to the mode-selection sheet built after the switch.
                    break;
                case -173640663:
                    if (string.equals("roomInfo")) {
                        this.activity.openRoomDetail();
                        return;
                    }
                    return;
                case 104263205:
                    if (string.equals("music")) {
                        MelviTiaFragment.Companion.getClass();
                        MelviTiaFragment melviTiaFragment = new MelviTiaFragment();
                        melviTiaFragment.setArguments(new Bundle());
                        // The music fragment is stored in the activity's chatFragment field before
                        // it is shown under the tag "room_music_popup".
                        this.activity.chatFragment = melviTiaFragment;
                        melviTiaFragment.show(this.activity.getSupportFragmentManager(), "room_music_popup");
                        return;
                    }
                    return;
                case 109400031:
                    if (string.equals("share")) {
                        Room room = this.activity.getViewModel().room.getValue();
                        // Share needs a loaded room; checkNotNull throws if that room has no
                        // owner, before any sheet is shown.
                        if (room != null) {
                            ShareFragment.Companion companion2 = ShareFragment.Companion;
                            int roomId = room.getId();
                            String name = room.getName();
                            User owner = room.getOwner();
                            Intrinsics.checkNotNull(owner);
                            String fullName = owner.getFullName();
                            String shareUrl = room.getShareUrl();
                            String type = DeepLinkType.ROOM_LIVE.getType();
                            companion2.getClass();
                            // Opens the share sheet with the room id, name, owner's full name and
                            // share URL, tagged as a ROOM_LIVE deep link.
                            ShareFragment.Companion.newInstance(roomId, name, fullName, shareUrl, type).show(this.activity.getSupportFragmentManager(), "share_popup");
                            return;
                        }
                        return;
                    }
                    return;
                case 954925063:
                    if (string.equals("message")) {
                        ConversationActivity.Companion.getClass();
                        Intent intent = new Intent(this.activity, ConversationActivity.class);
                        RoomActivity roomActivity = this.activity;
                        // The message action opens ConversationActivity through the activity's
                        // transition helper rather than a plain startActivity.
                        roomActivity.startActivityWithTransition(intent);
                        return;
                    }
                    return;
                case 1511466880:
                    if (string.equals("soundEffect")) {
                        RoomSoundSheet.Companion companion3 = RoomSoundSheet.Companion;
                        companion3.getClass();
                        RoomSoundSheet roomSoundSheet = new RoomSoundSheet();
                        roomSoundSheet.setArguments(new Bundle());
                        roomSoundSheet.show(this.activity.getSupportFragmentManager(), "room_sound_popup");
                        return;
                    }
                    return;
                case 1751247189:
                    if (string.equals("toggleGiftEffect")) {
                        SharedPreferences sharedPreferences = AppPrefs.preferences;
                        // The flag is kept as JSON under "toggleGiftAmination". A null parse
                        // result counts as true, so the first toggle turns the effect off. Stored
                        // "true" becomes false, "false" is written back and the off toast shows.
                        // If preferences has not been set, an uninitialized-property exception is
                        // thrown instead.
                        if (sharedPreferences != null) {
                            Class<Boolean> cls = Boolean.class;
                            String storedValue = sharedPreferences.getString("toggleGiftAmination", null);
                            Boolean bool = (Boolean) AppUtils.fromJson(cls, AppUtils.createGson(), storedValue);
                            boolean booleanValue = bool != null ? bool.booleanValue() : true;
                            boolean toggled = !booleanValue;
                            Boolean valueOf = Boolean.valueOf(toggled);
                            String json = new GsonBuilder().create().toJson(valueOf);
                            SharedPreferences sharedPreferences2 = AppPrefs.preferences;
                            if (sharedPreferences2 != null) {
                                h0_2.o(sharedPreferences2, "toggleGiftAmination", json);
                                // The toast shows the new state: an old value of false means the
                                // effect is now on.
                                if (!booleanValue) {
                                    AppUtilsKt.showToastRes(this.activity, R.string.mgs_gift_effect_on, 1);
                                    return;
                                } else {
                                    AppUtilsKt.showToastRes(this.activity, R.string.mgs_gift_effect_off, 1);
                                    return;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("preferences");
                            throw null;
                        }
                    } else {
                        return;
                    }
                default:
                    return;
            }
            RoomActivity roomActivity2 = this.activity;
            Room room2 = roomActivity2.getViewModel().room.getValue();
            // With no room loaded, switchMode shows nothing.
            if (room2 != null) {
                int mode = room2.getMode();
                // RoomModeCallback gets the room's current mode and the activity; each row
                // listener receives it to act on the mode the user picks.
                RoomModeCallback roomModeCallback = new RoomModeCallback(mode, roomActivity2);
                LayoutInflater layoutInflater = roomActivity2.getLayoutInflater();
                OptionsBindingBase optionsBinding = (OptionsBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.bottom_sheet_room_seat_select_mode, null, false);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(roomActivity2, R.style.AppBottomSheetDialogThemeGift);
                bottomSheetDialog.setContentView(optionsBinding.getRoot());
                LinearLayout rowChat = optionsBinding.rowChat;
                // Maps each RoomType mode number to its row view. Kotlin's mapOf keeps insertion
                // order, so listeners are attached in the order karaoke, KTV, chat.
                Map modeRows = MapsKt.mapOf(new Pair(RoomType.KARAOKE.getMode(), optionsBinding.rowKaraoke), new Pair(RoomType.KTV.getMode(), optionsBinding.rowKtv), new Pair(RoomType.CHAT.getMode(), rowChat));
                RoomConfig roomConfig = roomActivity2.getViewModel().roomConfig.getValue();
                // The chat row is hidden unless the config exists and isShowRoomChat is exactly
                // TRUE; a null config or a null flag hides it. The row stays in the map either
                // way.
                if (!(roomConfig != null ? Intrinsics.areEqual(roomConfig.isShowRoomChat(), Boolean.TRUE) : false)) {
                    Intrinsics.checkNotNullExpressionValue(rowChat, "rowChat");
                    AppUtilsKt.makeGone(rowChat);
                }
                // One IntRef starting at the room's current mode is shared by every row listener,
                // so a pick made in one row is seen by the others.
                IntRef selectedMode = new IntRef();
                selectedMode.element = mode;
                // Marks the current mode's row before the listeners are attached and the sheet is
                // shown.
                RoomActivity.updateModeSelection(mode, modeRows);
                for (Map.Entry entry : (Set<Map.Entry>) modeRows.entrySet()) {
                    int intValue = ((Number) entry.getKey()).intValue();
                    Object value = entry.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "component2(...)");
                    ((LinearLayout) value).setOnClickListener(new SheetOptionClickListener(selectedMode, intValue, roomModeCallback, bottomSheetDialog, modeRows));
                }
                bottomSheetDialog.show();
            }
        }
    }

    /**
     * Only info code 10002 changes the screen; the method returns true for every code, handled or
     * not.
     */
    @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener
    public boolean onInfo(IMediaPlayer player, int what, int extra) {
        RoomActivity.Companion companion = RoomActivity.Companion;
        if (what == 10002) {
            RoomActivity roomActivity = this.activity;
            TextView textView = ((LiveRoomLayoutBinding) roomActivity.getViewBinding()).errorText;
            Intrinsics.checkNotNullExpressionValue(textView, "lblWaitingSing");
            AppUtilsKt.makeGone(textView);
            // After hiding the waiting label, sets isLocalSinging and then refreshes the gift
            // receivers and the stage background, passing null for the stage.
            roomActivity.isLocalSinging = true;
            roomActivity.updateGiftReceivers();
            roomActivity.layoutBackgroundStage(null);
            // isVideoMode decides whether the secondary player and its divider are made visible or
            // invisible together.
            if (roomActivity.isVideoMode) {
                IjkVideoView ijkVideoView = ((LiveRoomLayoutBinding) roomActivity.getViewBinding()).videoViewSecondary;
                Intrinsics.checkNotNullExpressionValue(ijkVideoView, "playerView2");
                AppUtilsKt.makeVisible(ijkVideoView);
                View view = ((LiveRoomLayoutBinding) roomActivity.getViewBinding()).divider;
                Intrinsics.checkNotNullExpressionValue(view, "dimVideo");
                AppUtilsKt.makeVisible(view);
            } else {
                IjkVideoView ijkVideoView2 = ((LiveRoomLayoutBinding) roomActivity.getViewBinding()).videoViewSecondary;
                Intrinsics.checkNotNullExpressionValue(ijkVideoView2, "playerView2");
                AppUtilsKt.makeInvisible(ijkVideoView2);
                View view2 = ((LiveRoomLayoutBinding) roomActivity.getViewBinding()).divider;
                Intrinsics.checkNotNullExpressionValue(view2, "dimVideo");
                AppUtilsKt.makeInvisible(view2);
            }
        }
        return true;
    }
}
