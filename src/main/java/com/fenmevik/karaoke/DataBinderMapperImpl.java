/*
 * Turns a layout id plus an inflated root view into the data-binding object for that layout.
 * INTERNAL_LAYOUT_ID_LOOKUP maps the id to an internal number from 1 to 249, and getDataBinder
 * uses (number - 1) / 50 to pick one of five blocks of cases: three are the createBinding…Group
 * helpers and two are written inline. Inside a case, the view's tag must equal "layout/<layout
 * name>_0"; a match builds the binding class, and a mismatch throws. getLayoutId runs the other
 * way, from tag to layout id. convertBrIdToString maps small integers to property names.
 */
package com.fenmevik.karaoke;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

import app.databinding.AccountListBinding;
import app.databinding.ConversationInputBinding;
import app.databinding.CreateGroupBinding;
import app.databinding.UserSearchBinding;
import app.databinding.AppBarListBinding4;
import app.databinding.AddSourceBinding;
import app.databinding.OptionsMenuBinding;
import app.databinding.AvatarMenuBinding;
import app.databinding.ReportMenuBinding;
import app.databinding.ReplyMenuBinding;
import app.databinding.UserMenuBinding;
import app.databinding.ChatMenuBinding;
import app.databinding.MusicMenuBinding;
import app.databinding.MessageMenuBinding;
import app.databinding.MessageMenuItemBinding;
import app.databinding.MuteDurationBinding;
import app.databinding.PopupMenuBinding;
import app.databinding.RecordingMenuBinding;
import app.databinding.MessageMenuBinding2;
import app.databinding.PlaylistMenuBinding;
import app.databinding.ReprocessDialogBinding;
import app.databinding.DeleteMenuBinding;
import app.databinding.SwitchIconsBinding;
import app.databinding.KaraokeMenuBinding;
import app.databinding.BlockMenuBinding;
import app.databinding.SongRowBinding2;
import app.databinding.CoinFragmentBinding;
import app.databinding.ListStatusBinding;
import app.databinding.LoadMoreListBinding;
import app.databinding.SwipeRefreshListBinding;
import app.databinding.ConversationInfoBinding;
import app.databinding.ConversationInfoBinding2;
import app.databinding.SeatListBinding;
import app.databinding.DialogMessageBinding;
import app.databinding.EditRenameBinding;
import app.databinding.CongratsBinding;
import app.databinding.LixiRewardBinding;
import app.databinding.ReceiversDialogBinding;
import app.databinding.DialogPasscodeBinding;
import app.databinding.DialogRenameGroupBinding;
import app.databinding.DialogConfirmBinding;
import app.databinding.LeaveDialogBinding;
import app.databinding.SingChoiceDialogBinding;
import app.databinding.QueuePositionBinding;
import app.databinding.UserDiamondsBinding;
import app.databinding.FragmentHostBinding;
import app.databinding.ListStatusBinding2;
import app.databinding.PopupMenuBinding2;
import app.databinding.AppBarTabsBinding;
import app.databinding.VideoPlayerBinding;
import app.databinding.RecyclerStatusBinding2;
import app.databinding.FragmentDuetBinding;
import app.databinding.EventSongActivityBinding;
import app.databinding.EqualizerFragmentBinding;
import app.databinding.MainActivityBinding;
import app.databinding.ToolbarListBinding3;
import app.databinding.TabsBinding2;
import app.databinding.RecyclerListBinding;
import app.databinding.EditNameBinding;
import app.databinding.EffectControlBinding;
import app.databinding.EffectCustomBinding;
import app.databinding.EffectEqIncludeBinding;
import app.databinding.DiamondSendBinding;
import app.databinding.TransferFormBinding2;
import app.databinding.DialogGiftBinding;
import app.databinding.FragmentLixiHistoryBinding;
import app.databinding.PlaylistSectionBinding;
import app.databinding.ToolbarListBinding2;
import app.databinding.SoundSettingsBinding;
import app.databinding.AudioSettingsBinding;
import app.databinding.ListScreenBinding3;
import app.databinding.GiftSendDialogBinding;
import app.databinding.EditPlaylistBinding;
import app.databinding.StatusListBinding2;
import app.databinding.SavedAccountItemBinding;
import app.databinding.BackgroundItemBinding;
import app.databinding.CheckInDayBinding;
import app.databinding.CommentItemBinding3;
import app.databinding.ItemCommentTreeActionBinding;
import app.databinding.CommentItemBindingImpl;
import app.databinding.ConversationItemBinding2;
import app.databinding.DiamondItemBinding;
import app.databinding.ItemDraftBinding;
import app.databinding.RecordingItemBinding5;
import app.databinding.DuetRecordingBinding;
import app.databinding.RecordingItemBinding8;
import app.databinding.RecordingItemBinding10;
import app.databinding.ExploreSectionBinding;
import app.databinding.PresentItemBinding4;
import app.databinding.BagUserItemBinding2;
import app.databinding.GiftItemBinding4;
import app.databinding.ItemGiftIconBinding;
import app.databinding.PresentItemBindingImpl;
import app.databinding.ImageItemBinding2;
import app.databinding.KeywordItemBinding;
import app.databinding.CustomItemBinding;
import app.databinding.EnvelopeDiamondBinding;
import app.databinding.LixiGiftPackageBinding;
import app.databinding.LixiHistoryBinding;
import app.databinding.GiftItemBinding;
import app.databinding.LixiGiftItemBinding;
import app.databinding.UserInfoItemBinding;
import app.databinding.BagItemBinding3;
import app.databinding.UserAvatarBinding3;
import app.databinding.ItemMentionBinding;
import app.databinding.ToolItemBinding;
import app.databinding.MessageBodyBinding;
import app.databinding.NotificationItemBinding;
import app.databinding.PresentItemBinding2;
import app.databinding.PlaylistItemBinding2;
import app.databinding.PlaylistItemBinding3;
import app.databinding.RecordingCardBinding2;
import app.databinding.RecordingItemBinding6;
import app.databinding.PrivacyOptionBinding2;
import app.databinding.UserProfileBinding2;
import app.databinding.ItemRecordingBinding;
import app.databinding.RecordingRankBinding;
import app.databinding.RecordingItemBinding12;
import app.databinding.RoomCardBindingImpl;
import app.databinding.RoomCommentBindingImpl;
import app.databinding.RecordingItemBinding3;
import app.databinding.ConfirmItemBinding;
import app.databinding.RoomItemBinding2;
import app.databinding.UserInviteBinding;
import app.databinding.RoomMemberItemBinding2;
import app.databinding.SongItemBinding4;
import app.databinding.RoomItemBinding4;
import app.databinding.RankItemBinding;
import app.databinding.RoomSeatItemBinding2;
import app.databinding.SongItemBinding5;
import app.databinding.RoomSongItemBinding2;
import app.databinding.RoomMemberBinding;
import app.databinding.RoomMemberBindingImpl;
import app.databinding.SeatItemBinding;
import app.databinding.RoomSeatItemBinding;
import app.databinding.GiftReceiverItemBinding2;
import app.databinding.PrivacyOptionBinding;
import app.databinding.SimpleItemBinding2;
import app.databinding.SongItemBinding3;
import app.databinding.NameItemBinding;
import app.databinding.StarPackageItemBinding2;
import app.databinding.TaskItemBinding;
import app.databinding.CheckInBinding;
import app.databinding.UserItemBinding4;
import app.databinding.UnblockItemBinding;
import app.databinding.RoomMemberItemBinding4;
import app.databinding.UserItemBinding;
import app.databinding.UserAvatarBinding;
import app.databinding.UserItemBinding3;
import app.databinding.UserFollowBinding;
import app.databinding.BagItemBinding2;
import app.databinding.MainScreenBinding;
import app.databinding.RecordingControlsBinding;
import app.databinding.ReverbEffectBinding;
import app.databinding.EqualizerDialogBinding;
import app.databinding.MiniLixiBinding;
import app.databinding.LixiDialogBinding;
import app.databinding.CommentActionsBinding;
import app.databinding.VideoItemBinding;
import app.databinding.GiftSectionBinding;
import app.databinding.RecordingItemBinding;
import app.databinding.ProfileStatsBinding;
import app.databinding.MessageItemBinding3;
import app.databinding.MessageBinding2;
import app.databinding.EffectSelectorBinding;
import app.databinding.EffectSettingsBinding;
import app.databinding.GiftMessageBinding;
import app.databinding.LevelJoinedBinding;
import app.databinding.ChatRoomBinding;
import app.databinding.GiftMessageBinding2;
import app.databinding.ProfileLevelBinding;
import app.databinding.SearchHomeBinding;
import app.databinding.LoginOptionsBinding;
import app.databinding.DownloadNavigationBinding;
import app.databinding.MainFragmentBinding;
import app.databinding.BagDetailBinding;
import app.databinding.ListLoadingBinding;
import app.databinding.SearchSuggestionBinding;
import app.databinding.HomeContentBinding;
import app.databinding.PlayingActivityBinding;
import app.databinding.PlaylistBinding2;
import app.databinding.PlaylistDetailBinding;
import app.databinding.PlaylistDetailBinding2;
import app.databinding.PlaylistStateBinding;
import app.databinding.AppBarScreenBinding;
import app.databinding.PostRecordingBinding;
import app.databinding.ListScreenBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.EffectPlayerBinding;
import app.databinding.DownloadBinding;
import app.databinding.ProfileEditBinding;
import app.databinding.ProfileBinding;
import app.databinding.RecyclerListBinding3;
import app.databinding.AppBarFragmentBinding;
import app.databinding.StatusBinding;
import app.databinding.ReactivateAccountBinding;
import app.databinding.MessageBinding3;
import app.databinding.ListStatusBinding4;
import app.databinding.SearchPageBinding;
import app.databinding.RoomScreenBinding;
import app.databinding.SearchBinding;
import app.databinding.RoomSettingsBinding;
import app.databinding.RoomSettingsBinding2;
import app.databinding.DuetSheetBinding;
import app.databinding.BottomSheetBinding;
import app.databinding.SearchBinding5;
import app.databinding.StatusListBinding;
import app.databinding.RoomLevelBinding;
import app.databinding.RoomListBinding;
import app.databinding.ListScreenBinding6;
import app.databinding.SeatHeaderBinding;
import app.databinding.PlayerBinding4;
import app.databinding.PlayerFragmentBinding;
import app.databinding.ViewPagerTabsBinding;
import app.databinding.TabPagerBinding;
import app.databinding.RankingBinding;
import app.databinding.SearchBinding2;
import app.databinding.SeatSettingBinding;
import app.databinding.TitledListBinding;
import app.databinding.RoomSettingsBinding3;
import app.databinding.SearchBinding7;
import app.databinding.SearchBinding8;
import app.databinding.RecyclerTitleBinding;
import app.databinding.UserDetailBinding;
import app.databinding.OnlineStatusBinding;
import app.databinding.SearchFragmentBinding;
import app.databinding.MessageBannerBinding;
import app.databinding.MessageBinding;
import app.databinding.AccountSettingsBinding;
import app.databinding.SettingsBinding;
import app.databinding.DescriptionListBinding;
import app.databinding.DeleteAccountBinding;
import app.databinding.NotificationSettingsBinding;
import app.databinding.PrivacySettingsBinding;
import app.databinding.MessageSettingBinding;
import app.databinding.ShareBinding;
import app.databinding.SingPlayerBinding;
import app.databinding.SingActivityBinding;
import app.databinding.LiveRoomBinding;
import app.databinding.ActivityDuetSingBinding;
import app.databinding.SongDetailBinding;
import app.databinding.PlaylistFragmentBinding;
import app.databinding.HomeBinding;
import app.databinding.RuleListBinding;
import app.databinding.WalletBinding;
import app.databinding.SearchBinding3;
import app.databinding.FragmentContainerBinding2;
import app.databinding.SearchFragmentBinding2;
import app.databinding.RefreshListBinding3;
import app.databinding.HistoryBinding;
import app.databinding.WebViewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout value this mapper can bind to an internal number from 1 to 249; the
   * capacity of 249 equals the number of puts in the static block below. SparseIntArray.get
   * returns 0 for a key it does not hold, so 0 is kept free as the "not one of these layouts"
   * answer. Both getDataBinder overloads test for a result greater than 0 before doing anything
   * else. If a layout were given 0 here, it could not be told apart from an unknown layout.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(249);

  static {
    // The internal numbers follow the alphabetical order of the layout names, starting at 1. The
    // number a layout gets here decides which switch must hold its case, because getDataBinder
    // dispatches on (number - 1) / 50. So account_switcher_bottom_sheet at 1 gives (1 - 1) / 50 =
    // 0 and must appear in createBindingFirstGroup. The same name must also appear as a tag string
    // in a case and as a key in InnerLayoutIdLookup, or the two lookup directions stop agreeing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_switcher_bottom_sheet, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_conversation, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_conversation_group, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_activity, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_add_photo, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_audio_cancel, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_avatar_menu, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_block_menu, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_comment_menu, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_conversation_member_menu, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_conversation_menu, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_download_option, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_message_menu, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_notification, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_off_notification, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_playlist_menu, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_playlist_recording_menu, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_recording_menu, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_recording_more_menu, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_reprocess_recording_cancel, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_room_favorite_menu, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_room_more, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_room_seat_select_mode, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_room_user_manager, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_sing_mode, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coin_fragment, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_fragment, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_tree_fragment, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_activity, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_detail_activity, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_detail_fragment, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_media_fragment, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_caption, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_level_up_congrats, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lixi_open, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lixi_reward, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_passcode, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rename_group, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_invite_to_seat, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_leave, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_start_sing, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_up_song_position, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diamond_fragment, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.draft_activity, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.draft_fragment, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.draft_menu_bottom_sheet, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.duet_activity, 49);
        // duet_create_activity takes 50, the last number of block 0: (50 - 1) / 50 = 49 / 50 = 0
        // in integer division. Its case therefore sits at the end of createBindingFirstGroup.
        // Giving it 51 instead would move it into block 1, where createBindingSecondGroup has no
        // case for it and would return null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.duet_create_activity, 50);
        // duet_invite_fragment at 51 opens block 1, since (51 - 1) / 50 = 1. Its case must live in
        // createBindingSecondGroup. If the case were left in the first helper, getDataBinder would
        // route 51 to the second helper, find no match, and return null instead of a binding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.duet_invite_fragment, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.duet_owner_activity, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_song_activity, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_fragment, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_recording_activity, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fan_gift_activity, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_fragment, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_background, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_name, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_effect, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_effect_custom, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_effect_eq, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lixi_diamond, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lixi_diamond_custom, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lixi_gift, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lixi_history, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loadmore_refresh, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_setting, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room_effect, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_volume, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_activity, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_fragment, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_activity, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_fragment, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_switcher, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_background, 76);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkin_day, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_tree_action, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_tree_comment, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_diamond_sku, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_draft, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_duet_invite, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_duet_owner_joined, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_duet_trending, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_duet, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore, 88);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fan_gift, 89);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_frame, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_icon, 92);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_present, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyword, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lixi_diamond_custom, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lixi_diamond_package, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lixi_gift_package, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lixi_history, 99);
        // item_lixi_history_gift_icon at 100 is the last number of block 1: (100 - 1) / 50 = 99 /
        // 50 = 1. It is therefore the final case in createBindingSecondGroup, and the next number
        // starts a new block.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lixi_history_gift_icon, 100);
        // item_lixi_package_gift_icon at 101 gives (101 - 1) / 50 = 2, so it is the first case
        // that createBindingThirdGroup handles.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lixi_package_gift_icon, 101);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lixi_receiver, 102);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_medal, 103);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_add_group, 104);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mention, 105);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_room, 106);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_media, 107);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, 108);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playing_gift_ranking, 109);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist, 110);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist_grid, 111);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist_recording, 112);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist_recording_add, 113);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_privacy, 114);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_info, 115);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recording, 116);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recording_ranking, 117);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recording_trending, 118);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room, 119);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_comment, 120);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_duet, 121);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_duet_live_v2_request, 122);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_grid, 123);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_invite, 124);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_invite_seat, 125);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_music, 126);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_ranking, 127);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_ranking_user, 128);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_seat_queue, 129);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_song, 130);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_song_queue, 131);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_user_online, 132);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_user_online_header, 133);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seat, 134);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seat_ktv, 135);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seat_user_gift, 136);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_option, 137);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share, 138);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song, 139);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sound_room, 140);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_star_to_diamond, 141);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task, 142);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_checkin, 143);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user, 144);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_block, 145);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_group, 146);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_invite, 147);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_invited, 148);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_new_conversation, 149);
        // item_user_suggestion at 150 still gives (150 - 1) / 50 = 2, so it closes the third
        // helper's range of 101 to 150.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_suggestion, 150);
        // layout_avatar_user at 151 gives (151 - 1) / 50 = 3. Numbers from 151 to 200 have no
        // helper method; their cases are written inline in the case 3 branch of getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_avatar_user, 151);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottomsheet_lixi, 152);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_control, 153);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_effect_custom, 154);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_effect_eq, 155);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lixi_mini, 156);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lixi_mini_large, 157);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_playing_footer, 158);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_playing_header, 159);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_playing_ranking, 160);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_playing_user, 161);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popup_diamond_coin_exp, 162);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popup_headphone_suggest, 163);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popup_new_version, 164);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rg_effect_item, 165);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_room_music_setting, 166);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_room_notification_animation, 167);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_room_user_joined, 168);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_seats, 169);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_send_gift_animation, 170);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.level_activity, 171);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_fragment, 172);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, 173);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, 174);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.medal_activity, 175);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.medal_detail_fragment, 176);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mention_fragment, 177);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_select_fragment, 178);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_fragment, 179);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playing_activity, 180);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_activity, 181);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_create_activity, 182);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_detail_activity, 183);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_fragment, 184);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_recording_add_activity, 185);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_activity, 186);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.present_activity, 187);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_setting_activity, 188);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.process_activity, 189);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_activity, 190);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_edit_activity, 191);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, 192);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_info_fragment, 193);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_media_activity, 194);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_recording_fragment, 195);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reactivate_fragment, 196);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recording_fragment, 197);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recording_ranking_fragment, 198);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recording_search_activity, 199);
        // room_activity at 200 gives 199 / 50 = 3, making it the last case of the inline block
        // that begins with 151.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_activity, 200);
        // room_background_fragment at 201 gives 200 / 50 = 4, so it opens the second inline block,
        // under case 4 of getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_background_fragment, 201);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_create_activity, 202);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_detail_fragment, 203);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_duet_live_v2_mode_fragment, 204);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_duet_live_v2_requests_fragment, 205);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_invite_fragment, 206);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_invite_seat_fragment, 207);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_level_fragment, 208);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_list_fragment, 209);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_member_fragment, 210);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_menu_fragment, 211);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_music_fragment, 212);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_music_select_activity, 213);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_ranking_activity, 214);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_ranking_bottom_sheet_fragment, 215);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_ranking_fragment, 216);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_search_activity, 217);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_seat_queue_fragment, 218);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_setting_mode_fragment, 219);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_song_queue_fragment, 220);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_song_search_fragment, 221);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_song_select_fragment, 222);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_sound_fragment, 223);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_user_detail_fragment, 224);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_user_online_fragment, 225);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_activity, 226);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment, 227);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_song_fragment, 228);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_account_activity, 229);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_activity, 230);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_bottom_sheet_fragment, 231);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_delete_account_activity, 232);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_notification_activity, 233);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_privacy_activity, 234);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_privacy_message_activity, 235);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_fragment, 236);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sing_activity, 237);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sing_video_activity, 238);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.song_detail_activity, 239);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.song_fragment, 240);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.songbook_fragment, 241);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.star_fragment, 242);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_activity, 243);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_activity, 244);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_invite_activity, 245);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_invite_fragment, 246);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_member_fragment, 247);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_activity, 248);
        // web_view_activity takes 249, the highest number, so block 4 covers 201 to 249 and holds
        // 49 cases rather than 50. A layout added after this one would get 250; (250 - 1) / 50 is
        // still 4, so its case would belong in the case 4 switch. The capacities of 249 here and
        // in InnerLayoutIdLookup would also no longer match the entry count.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_view_activity, 249);
  }

  /**
   * Builds the binding for internal numbers 1 to 50, which getDataBinder sends here when (number -
   * 1) / 50 is 0. For a number in range, the tag must equal that layout's "layout/<name>_0"
   * string, or IllegalArgumentException is thrown. A number outside 1 to 50 matches no case and
   * the method returns null. Because it is public and static, it can be called without going
   * through getDataBinder. In that case a null tag is not rejected up front; it simply fails the
   * string comparison and reaches the throw.
   */
  public static ViewDataBinding createBindingFirstGroup(int localizedLayoutId, View view,
      Object tag) {
    // Every case block in this switch ends in either a return or a throw, so control never falls
    // from one case into the next. Only a number with no case at all reaches the null return after
    // the switch.
    switch(localizedLayoutId) {
      // The string literal is the receiver of equals, so a tag that is not a String, such as an
      // Integer, compares unequal and reaches the throw rather than causing a ClassCastException.
      // The same holds for a null tag.
      case 1: {
        // Only the exact string with the _0 suffix passes.
        // "layout/account_switcher_bottom_sheet_1" or the bare "account_switcher_bottom_sheet"
        // both fail, because String.equals compares the whole value, character by character.
        if ("layout/account_switcher_bottom_sheet_0".equals(tag)) {
          // The first constructor argument is null, not the DataBindingComponent that
          // getDataBinder received. This helper has no parameter for a component, so a component
          // given to getDataBinder does not reach the bindings built here.
          return new AccountListBinding(null, view);
        }
        // The received tag and a message naming account_switcher_bottom_sheet are both passed to
        // AppUtils.concatObject to form the exception text. A view tagged for some other layout
        // stops here instead of being wrapped in a binding class that expects a different view
        // tree.
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for account_switcher_bottom_sheet is invalid. Received: "));
      }
      // activity_chat resolves to ConversationInputBinding. The binding class is not named after
      // the layout, so code that casts the returned ViewDataBinding for activity_chat must use
      // ConversationInputBinding.
      case 2: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new ConversationInputBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for activity_chat is invalid. Received: "));
      }
      case 3: {
        if ("layout/activity_new_conversation_0".equals(tag)) {
          return new CreateGroupBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for activity_new_conversation is invalid. Received: "));
      }
      case 4: {
        if ("layout/activity_new_conversation_group_0".equals(tag)) {
          return new UserSearchBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for activity_new_conversation_group is invalid. Received: "));
      }
      // block_activity at 5 yields AppBarListBinding4. Several layouts here produce classes from
      // similar families, so check the class in this switch, not the layout name, before casting a
      // result.
      case 5: {
        if ("layout/block_activity_0".equals(tag)) {
          return new AppBarListBinding4(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for block_activity is invalid. Received: "));
      }
      case 6: {
        if ("layout/bottom_sheet_add_photo_0".equals(tag)) {
          return new AddSourceBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_add_photo is invalid. Received: "));
      }
      case 7: {
        if ("layout/bottom_sheet_audio_cancel_0".equals(tag)) {
          return new OptionsMenuBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_audio_cancel is invalid. Received: "));
      }
      case 8: {
        if ("layout/bottom_sheet_avatar_menu_0".equals(tag)) {
          return new AvatarMenuBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_avatar_menu is invalid. Received: "));
      }
      case 9: {
        if ("layout/bottom_sheet_block_menu_0".equals(tag)) {
          return new ReportMenuBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_block_menu is invalid. Received: "));
      }
      case 10: {
        if ("layout/bottom_sheet_comment_menu_0".equals(tag)) {
          return new ReplyMenuBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_comment_menu is invalid. Received: "));
      }
      case 11: {
        if ("layout/bottom_sheet_conversation_member_menu_0".equals(tag)) {
          return new UserMenuBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_conversation_member_menu is invalid. Received: "));
      }
      case 12: {
        if ("layout/bottom_sheet_conversation_menu_0".equals(tag)) {
          return new ChatMenuBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_conversation_menu is invalid. Received: "));
      }
      case 13: {
        if ("layout/bottom_sheet_download_option_0".equals(tag)) {
          return new MusicMenuBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_download_option is invalid. Received: "));
      }
      // bottom_sheet_message_menu at 14 yields MessageMenuBinding, while
      // bottom_sheet_recording_menu at 19 yields the separate class MessageMenuBinding2. The two
      // layouts get different binding types even though the class names differ only by a suffix.
      case 14: {
        if ("layout/bottom_sheet_message_menu_0".equals(tag)) {
          return new MessageMenuBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_message_menu is invalid. Received: "));
      }
      case 15: {
        if ("layout/bottom_sheet_notification_0".equals(tag)) {
          return new MessageMenuItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_notification is invalid. Received: "));
      }
      case 16: {
        if ("layout/bottom_sheet_off_notification_0".equals(tag)) {
          return new MuteDurationBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_off_notification is invalid. Received: "));
      }
      case 17: {
        if ("layout/bottom_sheet_playlist_menu_0".equals(tag)) {
          return new PopupMenuBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_playlist_menu is invalid. Received: "));
      }
      case 18: {
        if ("layout/bottom_sheet_playlist_recording_menu_0".equals(tag)) {
          return new RecordingMenuBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_playlist_recording_menu is invalid. Received: "));
      }
      // bottom_sheet_recording_menu resolves to MessageMenuBinding2, not to MessageMenuBinding,
      // which belongs to number 14. Mixing up the two would hand a caller the wrong type for this
      // layout.
      case 19: {
        if ("layout/bottom_sheet_recording_menu_0".equals(tag)) {
          return new MessageMenuBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_recording_menu is invalid. Received: "));
      }
      case 20: {
        if ("layout/bottom_sheet_recording_more_menu_0".equals(tag)) {
          return new PlaylistMenuBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_recording_more_menu is invalid. Received: "));
      }
      case 21: {
        if ("layout/bottom_sheet_reprocess_recording_cancel_0".equals(tag)) {
          return new ReprocessDialogBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_reprocess_recording_cancel is invalid. Received: "));
      }
      case 22: {
        if ("layout/bottom_sheet_room_favorite_menu_0".equals(tag)) {
          return new DeleteMenuBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_room_favorite_menu is invalid. Received: "));
      }
      case 23: {
        if ("layout/bottom_sheet_room_more_0".equals(tag)) {
          return new SwitchIconsBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_room_more is invalid. Received: "));
      }
      case 24: {
        if ("layout/bottom_sheet_room_seat_select_mode_0".equals(tag)) {
          return new KaraokeMenuBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_room_seat_select_mode is invalid. Received: "));
      }
      case 25: {
        if ("layout/bottom_sheet_room_user_manager_0".equals(tag)) {
          return new BlockMenuBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_room_user_manager is invalid. Received: "));
      }
      case 26: {
        if ("layout/bottom_sheet_sing_mode_0".equals(tag)) {
          return new SongRowBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for bottom_sheet_sing_mode is invalid. Received: "));
      }
      // Trace for coin_fragment: the lookup gives 27, (27 - 1) / 50 = 0 sends it to this helper,
      // and a tag of "layout/coin_fragment_0" returns a CoinFragmentBinding. Any other tag lands
      // in the throw two lines down.
      case 27: {
        if ("layout/coin_fragment_0".equals(tag)) {
          return new CoinFragmentBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for coin_fragment is invalid. Received: "));
      }
      case 28: {
        if ("layout/comment_fragment_0".equals(tag)) {
          return new ListStatusBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for comment_fragment is invalid. Received: "));
      }
      case 29: {
        if ("layout/comment_tree_fragment_0".equals(tag)) {
          return new LoadMoreListBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for comment_tree_fragment is invalid. Received: "));
      }
      case 30: {
        if ("layout/conversation_activity_0".equals(tag)) {
          return new SwipeRefreshListBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for conversation_activity is invalid. Received: "));
      }
      // conversation_detail_activity at 31 yields ConversationInfoBinding, and
      // conversation_detail_fragment at 32 yields ConversationInfoBinding2. The activity and
      // fragment layouts each get their own class.
      case 31: {
        if ("layout/conversation_detail_activity_0".equals(tag)) {
          return new ConversationInfoBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for conversation_detail_activity is invalid. Received: "));
      }
      case 32: {
        if ("layout/conversation_detail_fragment_0".equals(tag)) {
          return new ConversationInfoBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for conversation_detail_fragment is invalid. Received: "));
      }
      case 33: {
        if ("layout/conversation_media_fragment_0".equals(tag)) {
          return new SeatListBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for conversation_media_fragment is invalid. Received: "));
      }
      // dialog_common maps to DialogMessageBinding. The tag it checks is "layout/dialog_common_0",
      // the same string InnerLayoutIdLookup maps back to R.layout.dialog_common, so getLayoutId
      // and this case agree on the name.
      case 34: {
        if ("layout/dialog_common_0".equals(tag)) {
          return new DialogMessageBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for dialog_common is invalid. Received: "));
      }
      case 35: {
        if ("layout/dialog_edit_caption_0".equals(tag)) {
          return new EditRenameBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for dialog_edit_caption is invalid. Received: "));
      }
      case 36: {
        if ("layout/dialog_level_up_congrats_0".equals(tag)) {
          return new CongratsBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for dialog_level_up_congrats is invalid. Received: "));
      }
      case 37: {
        if ("layout/dialog_lixi_open_0".equals(tag)) {
          return new LixiRewardBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for dialog_lixi_open is invalid. Received: "));
      }
      case 38: {
        if ("layout/dialog_lixi_reward_0".equals(tag)) {
          return new ReceiversDialogBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for dialog_lixi_reward is invalid. Received: "));
      }
      case 39: {
        if ("layout/dialog_passcode_0".equals(tag)) {
          return new DialogPasscodeBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for dialog_passcode is invalid. Received: "));
      }
      case 40: {
        if ("layout/dialog_rename_group_0".equals(tag)) {
          return new DialogRenameGroupBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for dialog_rename_group is invalid. Received: "));
      }
      case 41: {
        if ("layout/dialog_room_invite_to_seat_0".equals(tag)) {
          return new DialogConfirmBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for dialog_room_invite_to_seat is invalid. Received: "));
      }
      case 42: {
        if ("layout/dialog_room_leave_0".equals(tag)) {
          return new LeaveDialogBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for dialog_room_leave is invalid. Received: "));
      }
      case 43: {
        if ("layout/dialog_room_start_sing_0".equals(tag)) {
          return new SingChoiceDialogBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for dialog_room_start_sing is invalid. Received: "));
      }
      case 44: {
        if ("layout/dialog_room_up_song_position_0".equals(tag)) {
          return new QueuePositionBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for dialog_room_up_song_position is invalid. Received: "));
      }
      case 45: {
        if ("layout/diamond_fragment_0".equals(tag)) {
          return new UserDiamondsBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for diamond_fragment is invalid. Received: "));
      }
      // draft_activity at 46 yields FragmentHostBinding. Like the other cases, it depends only on
      // the root view's tag, not on what the view contains.
      case 46: {
        if ("layout/draft_activity_0".equals(tag)) {
          return new FragmentHostBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for draft_activity is invalid. Received: "));
      }
      case 47: {
        if ("layout/draft_fragment_0".equals(tag)) {
          return new ListStatusBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for draft_fragment is invalid. Received: "));
      }
      case 48: {
        if ("layout/draft_menu_bottom_sheet_0".equals(tag)) {
          return new PopupMenuBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for draft_menu_bottom_sheet is invalid. Received: "));
      }
      case 49: {
        if ("layout/duet_activity_0".equals(tag)) {
          return new AppBarTabsBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for duet_activity is invalid. Received: "));
      }
      // Case 50 is the last one this helper can receive from getDataBinder. A case for 51 placed
      // here would never be reached through getDataBinder, because 51 is routed to
      // createBindingSecondGroup.
      case 50: {
        if ("layout/duet_create_activity_0".equals(tag)) {
          return new VideoPlayerBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for duet_create_activity is invalid. Received: "));
      }
    }
    // Reached only when the number is outside 1 to 50, for example 51 when the helper is called
    // directly. getDataBinder calls this helper only when the number is greater than 0 and (number
    // - 1) / 50 is 0, which limits it to 1 through 50.
    return null;
  }

  /**
   * Builds bindings for internal numbers 51 to 100. It follows the same tag rule as the first
   * helper: a match returns a new binding with a null first argument, a mismatch throws
   * IllegalArgumentException, and a number outside the range returns null. getDataBinder sends a
   * number here when (number - 1) / 50 equals 1.
   */
  public static ViewDataBinding createBindingSecondGroup(int localizedLayoutId, View view,
      Object tag) {
    // Each case below checks one exact tag string and ends in a return or a throw. The switch
    // therefore has one outcome per number, and only numbers it does not list fall out to the null
    // return.
    switch(localizedLayoutId) {
      // Number 51 is duet_invite_fragment, the first layout of block 1. Its binding is
      // RecyclerStatusBinding2, so a caller that needs the concrete type must cast to that class.
      case 51: {
        if ("layout/duet_invite_fragment_0".equals(tag)) {
          return new RecyclerStatusBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for duet_invite_fragment is invalid. Received: "));
      }
      case 52: {
        if ("layout/duet_owner_activity_0".equals(tag)) {
          return new FragmentDuetBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for duet_owner_activity is invalid. Received: "));
      }
      // event_song_activity at 53 yields EventSongActivityBinding. A tag such as
      // "layout/event_song_activity_0" taken from a different layout variant would not match and
      // would throw.
      case 53: {
        if ("layout/event_song_activity_0".equals(tag)) {
          return new EventSongActivityBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for event_song_activity is invalid. Received: "));
      }
      // explore_fragment resolves to EqualizerFragmentBinding. The class for a layout is fixed by
      // this case alone; nothing else in the mapper records which class belongs to which layout.
      case 54: {
        if ("layout/explore_fragment_0".equals(tag)) {
          return new EqualizerFragmentBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for explore_fragment is invalid. Received: "));
      }
      // explore_recording_activity yields MainActivityBinding. main_activity itself, at 174,
      // yields DownloadNavigationBinding instead, so the two names do not line up with each other.
      case 55: {
        if ("layout/explore_recording_activity_0".equals(tag)) {
          return new MainActivityBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for explore_recording_activity is invalid. Received: "));
      }
      case 56: {
        if ("layout/fan_gift_activity_0".equals(tag)) {
          return new ToolbarListBinding3(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for fan_gift_activity is invalid. Received: "));
      }
      case 57: {
        if ("layout/feed_fragment_0".equals(tag)) {
          return new TabsBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for feed_fragment is invalid. Received: "));
      }
      case 58: {
        if ("layout/fragment_background_0".equals(tag)) {
          return new RecyclerListBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for fragment_background is invalid. Received: "));
      }
      // fragment_edit_name at 59 gives (59 - 1) / 50 = 1, which is why its case sits in this
      // second helper and not the first.
      case 59: {
        if ("layout/fragment_edit_name_0".equals(tag)) {
          return new EditNameBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for fragment_edit_name is invalid. Received: "));
      }
      case 60: {
        if ("layout/fragment_effect_0".equals(tag)) {
          return new EffectControlBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for fragment_effect is invalid. Received: "));
      }
      case 61: {
        if ("layout/fragment_effect_custom_0".equals(tag)) {
          return new EffectCustomBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for fragment_effect_custom is invalid. Received: "));
      }
      case 62: {
        if ("layout/fragment_effect_eq_0".equals(tag)) {
          return new EffectEqIncludeBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for fragment_effect_eq is invalid. Received: "));
      }
      case 63: {
        if ("layout/fragment_lixi_diamond_0".equals(tag)) {
          return new DiamondSendBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for fragment_lixi_diamond is invalid. Received: "));
      }
      case 64: {
        if ("layout/fragment_lixi_diamond_custom_0".equals(tag)) {
          return new TransferFormBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for fragment_lixi_diamond_custom is invalid. Received: "));
      }
      case 65: {
        if ("layout/fragment_lixi_gift_0".equals(tag)) {
          return new DialogGiftBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for fragment_lixi_gift is invalid. Received: "));
      }
      // fragment_lixi_history at 66 is one of the cases whose binding class,
      // FragmentLixiHistoryBinding, does follow the layout name.
      case 66: {
        if ("layout/fragment_lixi_history_0".equals(tag)) {
          return new FragmentLixiHistoryBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for fragment_lixi_history is invalid. Received: "));
      }
      case 67: {
        if ("layout/fragment_loadmore_refresh_0".equals(tag)) {
          return new PlaylistSectionBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for fragment_loadmore_refresh is invalid. Received: "));
      }
      case 68: {
        if ("layout/fragment_privacy_setting_0".equals(tag)) {
          return new ToolbarListBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for fragment_privacy_setting is invalid. Received: "));
      }
      case 69: {
        if ("layout/fragment_room_effect_0".equals(tag)) {
          return new SoundSettingsBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for fragment_room_effect is invalid. Received: "));
      }
      case 70: {
        if ("layout/fragment_volume_0".equals(tag)) {
          return new AudioSettingsBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for fragment_volume is invalid. Received: "));
      }
      case 71: {
        if ("layout/frame_activity_0".equals(tag)) {
          return new ListScreenBinding3(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for frame_activity is invalid. Received: "));
      }
      case 72: {
        if ("layout/gift_fragment_0".equals(tag)) {
          return new GiftSendDialogBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for gift_fragment is invalid. Received: "));
      }
      case 73: {
        if ("layout/image_activity_0".equals(tag)) {
          return new EditPlaylistBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for image_activity is invalid. Received: "));
      }
      case 74: {
        if ("layout/image_fragment_0".equals(tag)) {
          return new StatusListBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for image_fragment is invalid. Received: "));
      }
      // item_account_switcher at 75 yields SavedAccountItemBinding. The sheet that holds these
      // items, account_switcher_bottom_sheet at 1, yields AccountListBinding from the first
      // helper.
      case 75: {
        if ("layout/item_account_switcher_0".equals(tag)) {
          return new SavedAccountItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_account_switcher is invalid. Received: "));
      }
      case 76: {
        if ("layout/item_background_0".equals(tag)) {
          return new BackgroundItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_background is invalid. Received: "));
      }
      case 77: {
        if ("layout/item_checkin_day_0".equals(tag)) {
          return new CheckInDayBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_checkin_day is invalid. Received: "));
      }
      // item_comment at 78 yields CommentItemBinding3, while item_comment_tree_comment at 80
      // yields CommentItemBindingImpl. The two comment item layouts get different classes.
      case 78: {
        if ("layout/item_comment_0".equals(tag)) {
          return new CommentItemBinding3(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_comment is invalid. Received: "));
      }
      case 79: {
        if ("layout/item_comment_tree_action_0".equals(tag)) {
          return new ItemCommentTreeActionBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_comment_tree_action is invalid. Received: "));
      }
      case 80: {
        if ("layout/item_comment_tree_comment_0".equals(tag)) {
          return new CommentItemBindingImpl(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_comment_tree_comment is invalid. Received: "));
      }
      case 81: {
        if ("layout/item_conversation_0".equals(tag)) {
          return new ConversationItemBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_conversation is invalid. Received: "));
      }
      case 82: {
        if ("layout/item_diamond_sku_0".equals(tag)) {
          return new DiamondItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_diamond_sku is invalid. Received: "));
      }
      case 83: {
        if ("layout/item_draft_0".equals(tag)) {
          return new ItemDraftBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_draft is invalid. Received: "));
      }
      case 84: {
        if ("layout/item_duet_invite_0".equals(tag)) {
          return new RecordingItemBinding5(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_duet_invite is invalid. Received: "));
      }
      case 85: {
        if ("layout/item_duet_owner_joined_0".equals(tag)) {
          return new DuetRecordingBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_duet_owner_joined is invalid. Received: "));
      }
      case 86: {
        if ("layout/item_duet_trending_0".equals(tag)) {
          return new RecordingItemBinding8(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_duet_trending is invalid. Received: "));
      }
      case 87: {
        if ("layout/item_event_duet_0".equals(tag)) {
          return new RecordingItemBinding10(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_event_duet is invalid. Received: "));
      }
      case 88: {
        if ("layout/item_explore_0".equals(tag)) {
          return new ExploreSectionBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_explore is invalid. Received: "));
      }
      case 89: {
        if ("layout/item_fan_gift_0".equals(tag)) {
          return new PresentItemBinding4(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_fan_gift is invalid. Received: "));
      }
      case 90: {
        if ("layout/item_frame_0".equals(tag)) {
          return new BagUserItemBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_frame is invalid. Received: "));
      }
      case 91: {
        if ("layout/item_gift_0".equals(tag)) {
          return new GiftItemBinding4(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_gift is invalid. Received: "));
      }
      case 92: {
        if ("layout/item_gift_icon_0".equals(tag)) {
          return new ItemGiftIconBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_gift_icon is invalid. Received: "));
      }
      // item_gift_present at 93 yields PresentItemBindingImpl. item_fan_gift at 89 and
      // item_playing_gift_ranking at 109 yield PresentItemBinding4 and PresentItemBinding2, so
      // three layouts use three separately named present-item classes.
      case 93: {
        if ("layout/item_gift_present_0".equals(tag)) {
          return new PresentItemBindingImpl(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_gift_present is invalid. Received: "));
      }
      case 94: {
        if ("layout/item_image_0".equals(tag)) {
          return new ImageItemBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_image is invalid. Received: "));
      }
      case 95: {
        if ("layout/item_keyword_0".equals(tag)) {
          return new KeywordItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_keyword is invalid. Received: "));
      }
      case 96: {
        if ("layout/item_lixi_diamond_custom_0".equals(tag)) {
          return new CustomItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_lixi_diamond_custom is invalid. Received: "));
      }
      case 97: {
        if ("layout/item_lixi_diamond_package_0".equals(tag)) {
          return new EnvelopeDiamondBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_lixi_diamond_package is invalid. Received: "));
      }
      case 98: {
        if ("layout/item_lixi_gift_package_0".equals(tag)) {
          return new LixiGiftPackageBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_lixi_gift_package is invalid. Received: "));
      }
      case 99: {
        if ("layout/item_lixi_history_0".equals(tag)) {
          return new LixiHistoryBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_lixi_history is invalid. Received: "));
      }
      // Case 100 is the last this helper receives from getDataBinder, since (100 - 1) / 50 = 1
      // while 101 gives 2.
      case 100: {
        if ("layout/item_lixi_history_gift_icon_0".equals(tag)) {
          return new GiftItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_lixi_history_gift_icon is invalid. Received: "));
      }
    }
    // Reached for numbers with no case in 51 to 100, which happens only when the helper is called
    // directly with an out-of-range number. getDataBinder passes only numbers whose (number - 1) /
    // 50 is 1.
    return null;
  }

  /**
   * Handles internal numbers 101 to 150, which getDataBinder routes here when (number - 1) / 50
   * equals 2. A matching "layout/<name>_0" tag yields a new binding with a null first argument. A
   * wrong tag throws IllegalArgumentException, and a number outside the range returns null.
   */
  public static ViewDataBinding createBindingThirdGroup(int localizedLayoutId, View view,
      Object tag) {
    // The cases below run from 101 to 150 without a gap, so every number getDataBinder can send
    // here has a case.
    switch(localizedLayoutId) {
      // item_lixi_package_gift_icon at 101 opens block 2 and yields LixiGiftItemBinding.
      // item_lixi_history_gift_icon at 100, the case just before in numbering, is in the second
      // helper and yields GiftItemBinding.
      case 101: {
        if ("layout/item_lixi_package_gift_icon_0".equals(tag)) {
          return new LixiGiftItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_lixi_package_gift_icon is invalid. Received: "));
      }
      // item_lixi_receiver at 102 yields UserInfoItemBinding. The class name gives no hint of the
      // layout, so this case is where the pairing is recorded.
      case 102: {
        if ("layout/item_lixi_receiver_0".equals(tag)) {
          return new UserInfoItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_lixi_receiver is invalid. Received: "));
      }
      case 103: {
        if ("layout/item_medal_0".equals(tag)) {
          return new BagItemBinding3(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_medal is invalid. Received: "));
      }
      case 104: {
        if ("layout/item_member_add_group_0".equals(tag)) {
          return new UserAvatarBinding3(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_member_add_group is invalid. Received: "));
      }
      case 105: {
        if ("layout/item_mention_0".equals(tag)) {
          return new ItemMentionBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_mention is invalid. Received: "));
      }
      case 106: {
        if ("layout/item_menu_room_0".equals(tag)) {
          return new ToolItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_menu_room is invalid. Received: "));
      }
      case 107: {
        if ("layout/item_message_media_0".equals(tag)) {
          return new MessageBodyBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_message_media is invalid. Received: "));
      }
      case 108: {
        if ("layout/item_notification_0".equals(tag)) {
          return new NotificationItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_notification is invalid. Received: "));
      }
      case 109: {
        if ("layout/item_playing_gift_ranking_0".equals(tag)) {
          return new PresentItemBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_playing_gift_ranking is invalid. Received: "));
      }
      case 110: {
        if ("layout/item_playlist_0".equals(tag)) {
          return new PlaylistItemBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_playlist is invalid. Received: "));
      }
      case 111: {
        if ("layout/item_playlist_grid_0".equals(tag)) {
          return new PlaylistItemBinding3(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_playlist_grid is invalid. Received: "));
      }
      case 112: {
        if ("layout/item_playlist_recording_0".equals(tag)) {
          return new RecordingCardBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_playlist_recording is invalid. Received: "));
      }
      case 113: {
        if ("layout/item_playlist_recording_add_0".equals(tag)) {
          return new RecordingItemBinding6(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_playlist_recording_add is invalid. Received: "));
      }
      case 114: {
        if ("layout/item_privacy_0".equals(tag)) {
          return new PrivacyOptionBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_privacy is invalid. Received: "));
      }
      case 115: {
        if ("layout/item_profile_info_0".equals(tag)) {
          return new UserProfileBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_profile_info is invalid. Received: "));
      }
      case 116: {
        if ("layout/item_recording_0".equals(tag)) {
          // item_recording at 116 yields ItemRecordingBinding. Other recording rows, such as
          // item_recording_trending at 118, yield different RecordingItemBinding classes.
          return new ItemRecordingBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_recording is invalid. Received: "));
      }
      case 117: {
        if ("layout/item_recording_ranking_0".equals(tag)) {
          return new RecordingRankBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_recording_ranking is invalid. Received: "));
      }
      case 118: {
        if ("layout/item_recording_trending_0".equals(tag)) {
          return new RecordingItemBinding12(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_recording_trending is invalid. Received: "));
      }
      // item_room at 119 yields RoomCardBindingImpl, while item_room_grid at 123 yields
      // RoomItemBinding2. List and grid room items therefore have separate binding types.
      case 119: {
        if ("layout/item_room_0".equals(tag)) {
          return new RoomCardBindingImpl(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_room is invalid. Received: "));
      }
      case 120: {
        if ("layout/item_room_comment_0".equals(tag)) {
          return new RoomCommentBindingImpl(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_room_comment is invalid. Received: "));
      }
      case 121: {
        if ("layout/item_room_duet_0".equals(tag)) {
          return new RecordingItemBinding3(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_room_duet is invalid. Received: "));
      }
      case 122: {
        if ("layout/item_room_duet_live_v2_request_0".equals(tag)) {
          return new ConfirmItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_room_duet_live_v2_request is invalid. Received: "));
      }
      case 123: {
        if ("layout/item_room_grid_0".equals(tag)) {
          return new RoomItemBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_room_grid is invalid. Received: "));
      }
      case 124: {
        if ("layout/item_room_invite_0".equals(tag)) {
          return new UserInviteBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_room_invite is invalid. Received: "));
      }
      case 125: {
        if ("layout/item_room_invite_seat_0".equals(tag)) {
          return new RoomMemberItemBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_room_invite_seat is invalid. Received: "));
      }
      case 126: {
        if ("layout/item_room_music_0".equals(tag)) {
          return new SongItemBinding4(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_room_music is invalid. Received: "));
      }
      case 127: {
        if ("layout/item_room_ranking_0".equals(tag)) {
          return new RoomItemBinding4(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_room_ranking is invalid. Received: "));
      }
      case 128: {
        if ("layout/item_room_ranking_user_0".equals(tag)) {
          return new RankItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_room_ranking_user is invalid. Received: "));
      }
      case 129: {
        if ("layout/item_room_seat_queue_0".equals(tag)) {
          return new RoomSeatItemBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_room_seat_queue is invalid. Received: "));
      }
      case 130: {
        if ("layout/item_room_song_0".equals(tag)) {
          return new SongItemBinding5(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_room_song is invalid. Received: "));
      }
      case 131: {
        if ("layout/item_room_song_queue_0".equals(tag)) {
          return new RoomSongItemBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_room_song_queue is invalid. Received: "));
      }
      // item_room_user_online at 132 yields RoomMemberBinding, and its header layout at 133 yields
      // RoomMemberBindingImpl. The row and the header are bound with different classes.
      case 132: {
        if ("layout/item_room_user_online_0".equals(tag)) {
          return new RoomMemberBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_room_user_online is invalid. Received: "));
      }
      case 133: {
        if ("layout/item_room_user_online_header_0".equals(tag)) {
          return new RoomMemberBindingImpl(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_room_user_online_header is invalid. Received: "));
      }
      case 134: {
        if ("layout/item_seat_0".equals(tag)) {
          return new SeatItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_seat is invalid. Received: "));
      }
      case 135: {
        if ("layout/item_seat_ktv_0".equals(tag)) {
          return new RoomSeatItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_seat_ktv is invalid. Received: "));
      }
      case 136: {
        if ("layout/item_seat_user_gift_0".equals(tag)) {
          return new GiftReceiverItemBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_seat_user_gift is invalid. Received: "));
      }
      case 137: {
        if ("layout/item_setting_option_0".equals(tag)) {
          return new PrivacyOptionBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_setting_option is invalid. Received: "));
      }
      case 138: {
        if ("layout/item_share_0".equals(tag)) {
          return new SimpleItemBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_share is invalid. Received: "));
      }
      case 139: {
        if ("layout/item_song_0".equals(tag)) {
          return new SongItemBinding3(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_song is invalid. Received: "));
      }
      case 140: {
        if ("layout/item_sound_room_0".equals(tag)) {
          return new NameItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_sound_room is invalid. Received: "));
      }
      case 141: {
        if ("layout/item_star_to_diamond_0".equals(tag)) {
          return new StarPackageItemBinding2(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_star_to_diamond is invalid. Received: "));
      }
      case 142: {
        if ("layout/item_task_0".equals(tag)) {
          return new TaskItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_task is invalid. Received: "));
      }
      case 143: {
        if ("layout/item_task_checkin_0".equals(tag)) {
          return new CheckInBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_task_checkin is invalid. Received: "));
      }
      case 144: {
        if ("layout/item_user_0".equals(tag)) {
          return new UserItemBinding4(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_user is invalid. Received: "));
      }
      case 145: {
        if ("layout/item_user_block_0".equals(tag)) {
          return new UnblockItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_user_block is invalid. Received: "));
      }
      case 146: {
        if ("layout/item_user_group_0".equals(tag)) {
          return new RoomMemberItemBinding4(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_user_group is invalid. Received: "));
      }
      case 147: {
        if ("layout/item_user_invite_0".equals(tag)) {
          return new UserItemBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_user_invite is invalid. Received: "));
      }
      case 148: {
        if ("layout/item_user_invited_0".equals(tag)) {
          return new UserAvatarBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_user_invited is invalid. Received: "));
      }
      case 149: {
        if ("layout/item_user_new_conversation_0".equals(tag)) {
          return new UserItemBinding3(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_user_new_conversation is invalid. Received: "));
      }
      // item_user_suggestion at 150 is the last case this helper receives. The next number, 151,
      // is handled inline in getDataBinder.
      case 150: {
        if ("layout/item_user_suggestion_0".equals(tag)) {
          return new UserFollowBinding(null, view);
        }
        throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for item_user_suggestion is invalid. Received: "));
      }
    }
    // Returned for numbers outside 101 to 150. Through getDataBinder this path is not taken,
    // because only numbers whose (number - 1) / 50 is 2 come here.
    return null;
  }

  /**
   * Returns a new list holding one mapper from the androidx.databinding base adapters library. The
   * list is rebuilt on each call rather than cached in a field.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance is created on each call, so repeated calls return distinct mapper objects.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The multi-view overload never builds a binding: its only return is null. It still throws
   * RuntimeException when the array is non-empty, the layout id is in INTERNAL_LAYOUT_ID_LOOKUP,
   * and the first view has no tag. In that way it applies the same missing-tag rule as the
   * single-view overload, while only ever inspecting the first view.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The checks run left to right and stop early. An empty array returns null without reading
    // views[0], which avoids an ArrayIndexOutOfBoundsException. An unknown layout id makes the
    // lookup return 0, which fails "> 0" before any tag is read. A null array would fail at
    // views.length with a NullPointerException.
    if (views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      // Thrown only for a known layout whose first view has a null tag. A non-null tag of any
      // value passes this check and the method still returns null.
      throw new RuntimeException("view must have a tag");
    }
    // Every call that does not throw ends here, whatever the views contain.
    return null;
  }

  /**
   * Builds the binding for a single root view. It looks up the internal number, requires a tag,
   * and then picks a block with (number - 1) / 50. Blocks 0 to 2 go to the three static helpers;
   * blocks 3 and 4 are switched on inline. The DataBindingComponent parameter is not used in this
   * method; every binding is constructed with null as its first argument.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0, which skips the whole body and leads to the final
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only numbers from 1 to 249 are stored, so passing this test means the number belongs to one
    // of the five blocks.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this mapper's. A view for a
      // foreign layout is never asked for its tag.
      final Object tag = view.getTag();
      // A null tag cannot match any case string, so it is rejected here with a RuntimeException.
      // This happens before dispatch reaches an IllegalArgumentException in a case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are handled in groups of 50
      switch (((localizedLayoutId - 1) / 50)) {
        // Block 0 holds 1 to 50. For example, number 27 gives 26 / 50 = 0 and goes to
        // createBindingFirstGroup. That helper's own null return cannot occur here, because every
        // number in 1 to 50 has a case there.
        case 0: {
            return createBindingFirstGroup(localizedLayoutId, view, tag);
        }
        // Block 1 holds 51 to 100. Number 66 gives 65 / 50 = 1 and goes to
        // createBindingSecondGroup.
        case 1: {
            return createBindingSecondGroup(localizedLayoutId, view, tag);
        }
        // Block 2 holds 101 to 150. Number 116 gives 115 / 50 = 2 and goes to
        // createBindingThirdGroup.
        case 2: {
            return createBindingThirdGroup(localizedLayoutId, view, tag);
        }
        // Block 3 holds 151 to 200 and is switched on inline instead of through a helper. Number
        // 180, playing_activity, gives 179 / 50 = 3 and is matched by the switch just below.
        case 3: {
            // Each case in this inline switch ends in a return or a throw, so only a number in 151
            // to 200 without a case would reach the break after it.
            switch(localizedLayoutId) {
                // layout_avatar_user at 151 is the first inline case. It yields BagItemBinding2,
                // while item_medal at 103 yields BagItemBinding3 from the third helper.
                case 151: {
                  if ("layout/layout_avatar_user_0".equals(tag)) {
                    return new BagItemBinding2(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_avatar_user is invalid. Received: "));
                }
                // layout_bottomsheet_lixi at 152 yields MainScreenBinding. The class is recorded
                // only in this case, so the pairing must be read here.
                case 152: {
                  if ("layout/layout_bottomsheet_lixi_0".equals(tag)) {
                    return new MainScreenBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_bottomsheet_lixi is invalid. Received: "));
                }
                // layout_control at 153 yields RecordingControlsBinding. A root view tagged
                // "layout/layout_control_0" produces that class, and any other tag throws below.
                case 153: {
                  if ("layout/layout_control_0".equals(tag)) {
                    return new RecordingControlsBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_control is invalid. Received: "));
                }
                // layout_effect_custom at 154 yields ReverbEffectBinding. fragment_effect_custom
                // at 61 yields EffectCustomBinding, so the two custom-effect layouts are bound
                // with different classes.
                case 154: {
                  if ("layout/layout_effect_custom_0".equals(tag)) {
                    return new ReverbEffectBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_effect_custom is invalid. Received: "));
                }
                // layout_effect_eq at 155 yields EqualizerDialogBinding, while fragment_effect_eq
                // at 62 yields EffectEqIncludeBinding.
                case 155: {
                  if ("layout/layout_effect_eq_0".equals(tag)) {
                    return new EqualizerDialogBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_effect_eq is invalid. Received: "));
                }
                // layout_lixi_mini at 156 and layout_lixi_mini_large at 157 are distinct layouts
                // with separate tags. They yield MiniLixiBinding and LixiDialogBinding
                // respectively.
                case 156: {
                  if ("layout/layout_lixi_mini_0".equals(tag)) {
                    return new MiniLixiBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_lixi_mini is invalid. Received: "));
                }
                case 157: {
                  if ("layout/layout_lixi_mini_large_0".equals(tag)) {
                    return new LixiDialogBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_lixi_mini_large is invalid. Received: "));
                }
                // layout_playing_footer at 158 yields CommentActionsBinding. Tag matching is
                // exact, so "layout/layout_playing_footer_0" passes and
                // "layout/layout_playing_header_0" does not, even though that string is valid for
                // 159.
                case 158: {
                  if ("layout/layout_playing_footer_0".equals(tag)) {
                    return new CommentActionsBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_playing_footer is invalid. Received: "));
                }
                case 159: {
                  if ("layout/layout_playing_header_0".equals(tag)) {
                    return new VideoItemBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_playing_header is invalid. Received: "));
                }
                case 160: {
                  if ("layout/layout_playing_ranking_0".equals(tag)) {
                    return new GiftSectionBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_playing_ranking is invalid. Received: "));
                }
                // layout_playing_user at 161 yields RecordingItemBinding, the class without a
                // numeric suffix. The suffixed RecordingItemBinding classes belong to other item
                // layouts.
                case 161: {
                  if ("layout/layout_playing_user_0".equals(tag)) {
                    return new RecordingItemBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_playing_user is invalid. Received: "));
                }
                case 162: {
                  if ("layout/layout_popup_diamond_coin_exp_0".equals(tag)) {
                    return new ProfileStatsBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_popup_diamond_coin_exp is invalid. Received: "));
                }
                case 163: {
                  if ("layout/layout_popup_headphone_suggest_0".equals(tag)) {
                    return new MessageItemBinding3(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_popup_headphone_suggest is invalid. Received: "));
                }
                // layout_popup_new_version at 164 yields MessageBinding2. MessageBinding and
                // MessageBinding3 belong to search_song_fragment at 228 and recording_fragment at
                // 197.
                case 164: {
                  if ("layout/layout_popup_new_version_0".equals(tag)) {
                    return new MessageBinding2(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_popup_new_version is invalid. Received: "));
                }
                case 165: {
                  if ("layout/layout_rg_effect_item_0".equals(tag)) {
                    return new EffectSelectorBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_rg_effect_item is invalid. Received: "));
                }
                case 166: {
                  if ("layout/layout_room_music_setting_0".equals(tag)) {
                    return new EffectSettingsBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_room_music_setting is invalid. Received: "));
                }
                // layout_room_notification_animation at 167 yields GiftMessageBinding, while
                // layout_send_gift_animation at 170 yields GiftMessageBinding2.
                case 167: {
                  if ("layout/layout_room_notification_animation_0".equals(tag)) {
                    return new GiftMessageBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_room_notification_animation is invalid. Received: "));
                }
                case 168: {
                  if ("layout/layout_room_user_joined_0".equals(tag)) {
                    return new LevelJoinedBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_room_user_joined is invalid. Received: "));
                }
                // layout_seats at 169 yields ChatRoomBinding. Its number gives 168 / 50 = 3, which
                // keeps it in this inline block.
                case 169: {
                  if ("layout/layout_seats_0".equals(tag)) {
                    return new ChatRoomBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_seats is invalid. Received: "));
                }
                case 170: {
                  if ("layout/layout_send_gift_animation_0".equals(tag)) {
                    return new GiftMessageBinding2(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for layout_send_gift_animation is invalid. Received: "));
                }
                case 171: {
                  if ("layout/level_activity_0".equals(tag)) {
                    return new ProfileLevelBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for level_activity is invalid. Received: "));
                }
                case 172: {
                  if ("layout/live_fragment_0".equals(tag)) {
                    return new SearchHomeBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for live_fragment is invalid. Received: "));
                }
                case 173: {
                  if ("layout/login_fragment_0".equals(tag)) {
                    return new LoginOptionsBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for login_fragment is invalid. Received: "));
                }
                // main_activity at 174 yields DownloadNavigationBinding.
                // getLayoutId("layout/main_activity_0") returns R.layout.main_activity, the same
                // id that leads back to this case.
                case 174: {
                  if ("layout/main_activity_0".equals(tag)) {
                    return new DownloadNavigationBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for main_activity is invalid. Received: "));
                }
                case 175: {
                  if ("layout/medal_activity_0".equals(tag)) {
                    return new MainFragmentBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for medal_activity is invalid. Received: "));
                }
                case 176: {
                  if ("layout/medal_detail_fragment_0".equals(tag)) {
                    return new BagDetailBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for medal_detail_fragment is invalid. Received: "));
                }
                case 177: {
                  if ("layout/mention_fragment_0".equals(tag)) {
                    return new ListLoadingBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for mention_fragment is invalid. Received: "));
                }
                case 178: {
                  if ("layout/music_select_fragment_0".equals(tag)) {
                    return new SearchSuggestionBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for music_select_fragment is invalid. Received: "));
                }
                case 179: {
                  if ("layout/notification_fragment_0".equals(tag)) {
                    return new HomeContentBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for notification_fragment is invalid. Received: "));
                }
                // playing_activity at 180 yields PlayingActivityBinding. The lookup gives 180,
                // then 179 / 50 = 3 selects this block, and the tag "layout/playing_activity_0"
                // selects this return.
                case 180: {
                  if ("layout/playing_activity_0".equals(tag)) {
                    return new PlayingActivityBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for playing_activity is invalid. Received: "));
                }
                case 181: {
                  if ("layout/playlist_activity_0".equals(tag)) {
                    return new PlaylistBinding2(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for playlist_activity is invalid. Received: "));
                }
                // playlist_create_activity at 182 yields PlaylistDetailBinding, and
                // playlist_detail_activity at 183 yields PlaylistDetailBinding2, so creating and
                // viewing a playlist use different classes.
                case 182: {
                  if ("layout/playlist_create_activity_0".equals(tag)) {
                    return new PlaylistDetailBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for playlist_create_activity is invalid. Received: "));
                }
                case 183: {
                  if ("layout/playlist_detail_activity_0".equals(tag)) {
                    return new PlaylistDetailBinding2(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for playlist_detail_activity is invalid. Received: "));
                }
                case 184: {
                  if ("layout/playlist_fragment_0".equals(tag)) {
                    return new PlaylistStateBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for playlist_fragment is invalid. Received: "));
                }
                case 185: {
                  if ("layout/playlist_recording_add_activity_0".equals(tag)) {
                    return new AppBarScreenBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for playlist_recording_add_activity is invalid. Received: "));
                }
                case 186: {
                  if ("layout/post_activity_0".equals(tag)) {
                    return new PostRecordingBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for post_activity is invalid. Received: "));
                }
                case 187: {
                  if ("layout/present_activity_0".equals(tag)) {
                    return new ListScreenBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for present_activity is invalid. Received: "));
                }
                case 188: {
                  if ("layout/privacy_setting_activity_0".equals(tag)) {
                    return new FragmentContainerBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for privacy_setting_activity is invalid. Received: "));
                }
                case 189: {
                  if ("layout/process_activity_0".equals(tag)) {
                    return new EffectPlayerBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for process_activity is invalid. Received: "));
                }
                // profile_activity at 190 yields DownloadBinding, while profile_fragment at 192
                // yields ProfileBinding. The activity and fragment get unrelated class names.
                case 190: {
                  if ("layout/profile_activity_0".equals(tag)) {
                    return new DownloadBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for profile_activity is invalid. Received: "));
                }
                case 191: {
                  if ("layout/profile_edit_activity_0".equals(tag)) {
                    return new ProfileEditBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for profile_edit_activity is invalid. Received: "));
                }
                case 192: {
                  if ("layout/profile_fragment_0".equals(tag)) {
                    return new ProfileBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for profile_fragment is invalid. Received: "));
                }
                case 193: {
                  if ("layout/profile_info_fragment_0".equals(tag)) {
                    return new RecyclerListBinding3(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for profile_info_fragment is invalid. Received: "));
                }
                case 194: {
                  if ("layout/profile_media_activity_0".equals(tag)) {
                    return new AppBarFragmentBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for profile_media_activity is invalid. Received: "));
                }
                case 195: {
                  if ("layout/profile_recording_fragment_0".equals(tag)) {
                    return new StatusBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for profile_recording_fragment is invalid. Received: "));
                }
                case 196: {
                  if ("layout/reactivate_fragment_0".equals(tag)) {
                    return new ReactivateAccountBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for reactivate_fragment is invalid. Received: "));
                }
                case 197: {
                  if ("layout/recording_fragment_0".equals(tag)) {
                    return new MessageBinding3(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for recording_fragment is invalid. Received: "));
                }
                case 198: {
                  if ("layout/recording_ranking_fragment_0".equals(tag)) {
                    return new ListStatusBinding4(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for recording_ranking_fragment is invalid. Received: "));
                }
                case 199: {
                  if ("layout/recording_search_activity_0".equals(tag)) {
                    return new SearchPageBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for recording_search_activity is invalid. Received: "));
                }
                // room_activity at 200 closes block 3, since 199 / 50 = 3. The next number, 201,
                // goes to the case 4 block.
                case 200: {
                  if ("layout/room_activity_0".equals(tag)) {
                    return new RoomScreenBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_activity is invalid. Received: "));
                }
            }
            // A number in 151 to 200 with no case here would break out to the final null return.
            // All numbers from 151 to 200 have a case above, so through the lookup this break is
            // not reached.
            break;
        }
        // Block 4 holds 201 to 249. For example, room_list_fragment at 209 gives 208 / 50 = 4 and
        // is matched below.
        case 4: {
            // This switch holds the remaining 49 cases. A number above 249 would also compute to
            // block 4 up to 250, but the lookup table stores no such number.
            switch(localizedLayoutId) {
                // room_background_fragment at 201 yields SearchBinding. Several SearchBinding
                // classes with numeric suffixes belong to other layouts in this block, so pick the
                // class by case, not by name.
                case 201: {
                  if ("layout/room_background_fragment_0".equals(tag)) {
                    return new SearchBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_background_fragment is invalid. Received: "));
                }
                // room_create_activity at 202 yields RoomSettingsBinding. room_detail_fragment at
                // 203 and room_song_queue_fragment at 220 yield RoomSettingsBinding2 and
                // RoomSettingsBinding3.
                case 202: {
                  if ("layout/room_create_activity_0".equals(tag)) {
                    return new RoomSettingsBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_create_activity is invalid. Received: "));
                }
                case 203: {
                  if ("layout/room_detail_fragment_0".equals(tag)) {
                    return new RoomSettingsBinding2(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_detail_fragment is invalid. Received: "));
                }
                case 204: {
                  if ("layout/room_duet_live_v2_mode_fragment_0".equals(tag)) {
                    return new DuetSheetBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_duet_live_v2_mode_fragment is invalid. Received: "));
                }
                case 205: {
                  if ("layout/room_duet_live_v2_requests_fragment_0".equals(tag)) {
                    return new BottomSheetBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_duet_live_v2_requests_fragment is invalid. Received: "));
                }
                case 206: {
                  if ("layout/room_invite_fragment_0".equals(tag)) {
                    return new SearchBinding5(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_invite_fragment is invalid. Received: "));
                }
                case 207: {
                  if ("layout/room_invite_seat_fragment_0".equals(tag)) {
                    return new StatusListBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_invite_seat_fragment is invalid. Received: "));
                }
                case 208: {
                  if ("layout/room_level_fragment_0".equals(tag)) {
                    return new RoomLevelBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_level_fragment is invalid. Received: "));
                }
                case 209: {
                  if ("layout/room_list_fragment_0".equals(tag)) {
                    return new RoomListBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_list_fragment is invalid. Received: "));
                }
                case 210: {
                  if ("layout/room_member_fragment_0".equals(tag)) {
                    return new ListScreenBinding6(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_member_fragment is invalid. Received: "));
                }
                case 211: {
                  if ("layout/room_menu_fragment_0".equals(tag)) {
                    return new SeatHeaderBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_menu_fragment is invalid. Received: "));
                }
                case 212: {
                  if ("layout/room_music_fragment_0".equals(tag)) {
                    return new PlayerBinding4(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_music_fragment is invalid. Received: "));
                }
                case 213: {
                  if ("layout/room_music_select_activity_0".equals(tag)) {
                    return new PlayerFragmentBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_music_select_activity is invalid. Received: "));
                }
                // room_ranking_activity at 214 yields ViewPagerTabsBinding, while
                // room_ranking_bottom_sheet_fragment at 215 yields TabPagerBinding.
                case 214: {
                  if ("layout/room_ranking_activity_0".equals(tag)) {
                    return new ViewPagerTabsBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_ranking_activity is invalid. Received: "));
                }
                case 215: {
                  if ("layout/room_ranking_bottom_sheet_fragment_0".equals(tag)) {
                    return new TabPagerBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_ranking_bottom_sheet_fragment is invalid. Received: "));
                }
                case 216: {
                  if ("layout/room_ranking_fragment_0".equals(tag)) {
                    return new RankingBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_ranking_fragment is invalid. Received: "));
                }
                case 217: {
                  if ("layout/room_search_activity_0".equals(tag)) {
                    return new SearchBinding2(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_search_activity is invalid. Received: "));
                }
                case 218: {
                  if ("layout/room_seat_queue_fragment_0".equals(tag)) {
                    return new SeatSettingBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_seat_queue_fragment is invalid. Received: "));
                }
                case 219: {
                  if ("layout/room_setting_mode_fragment_0".equals(tag)) {
                    return new TitledListBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_setting_mode_fragment is invalid. Received: "));
                }
                case 220: {
                  if ("layout/room_song_queue_fragment_0".equals(tag)) {
                    return new RoomSettingsBinding3(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_song_queue_fragment is invalid. Received: "));
                }
                case 221: {
                  if ("layout/room_song_search_fragment_0".equals(tag)) {
                    return new SearchBinding7(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_song_search_fragment is invalid. Received: "));
                }
                case 222: {
                  if ("layout/room_song_select_fragment_0".equals(tag)) {
                    return new SearchBinding8(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_song_select_fragment is invalid. Received: "));
                }
                case 223: {
                  if ("layout/room_sound_fragment_0".equals(tag)) {
                    return new RecyclerTitleBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_sound_fragment is invalid. Received: "));
                }
                case 224: {
                  if ("layout/room_user_detail_fragment_0".equals(tag)) {
                    return new UserDetailBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_user_detail_fragment is invalid. Received: "));
                }
                case 225: {
                  if ("layout/room_user_online_fragment_0".equals(tag)) {
                    return new OnlineStatusBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for room_user_online_fragment is invalid. Received: "));
                }
                // search_activity at 226 yields SearchFragmentBinding, and search_fragment at 227
                // yields MessageBannerBinding. The class for a layout is fixed here rather than
                // derived from its name.
                case 226: {
                  if ("layout/search_activity_0".equals(tag)) {
                    return new SearchFragmentBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for search_activity is invalid. Received: "));
                }
                case 227: {
                  if ("layout/search_fragment_0".equals(tag)) {
                    return new MessageBannerBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for search_fragment is invalid. Received: "));
                }
                case 228: {
                  if ("layout/search_song_fragment_0".equals(tag)) {
                    return new MessageBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for search_song_fragment is invalid. Received: "));
                }
                case 229: {
                  if ("layout/setting_account_activity_0".equals(tag)) {
                    return new AccountSettingsBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for setting_account_activity is invalid. Received: "));
                }
                case 230: {
                  if ("layout/setting_activity_0".equals(tag)) {
                    return new SettingsBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for setting_activity is invalid. Received: "));
                }
                case 231: {
                  if ("layout/setting_bottom_sheet_fragment_0".equals(tag)) {
                    return new DescriptionListBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for setting_bottom_sheet_fragment is invalid. Received: "));
                }
                case 232: {
                  if ("layout/setting_delete_account_activity_0".equals(tag)) {
                    return new DeleteAccountBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for setting_delete_account_activity is invalid. Received: "));
                }
                case 233: {
                  if ("layout/setting_notification_activity_0".equals(tag)) {
                    return new NotificationSettingsBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for setting_notification_activity is invalid. Received: "));
                }
                case 234: {
                  if ("layout/setting_privacy_activity_0".equals(tag)) {
                    return new PrivacySettingsBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for setting_privacy_activity is invalid. Received: "));
                }
                case 235: {
                  if ("layout/setting_privacy_message_activity_0".equals(tag)) {
                    return new MessageSettingBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for setting_privacy_message_activity is invalid. Received: "));
                }
                case 236: {
                  if ("layout/share_fragment_0".equals(tag)) {
                    return new ShareBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for share_fragment is invalid. Received: "));
                }
                // sing_activity at 237 yields SingActivityBinding. sing_video_activity at 238, the
                // next case, yields LiveRoomBinding.
                case 237: {
                  if ("layout/sing_activity_0".equals(tag)) {
                    return new SingActivityBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for sing_activity is invalid. Received: "));
                }
                case 238: {
                  if ("layout/sing_video_activity_0".equals(tag)) {
                    return new LiveRoomBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for sing_video_activity is invalid. Received: "));
                }
                case 239: {
                  if ("layout/song_detail_activity_0".equals(tag)) {
                    return new SongDetailBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for song_detail_activity is invalid. Received: "));
                }
                case 240: {
                  if ("layout/song_fragment_0".equals(tag)) {
                    return new PlaylistFragmentBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for song_fragment is invalid. Received: "));
                }
                case 241: {
                  if ("layout/songbook_fragment_0".equals(tag)) {
                    return new HomeBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for songbook_fragment is invalid. Received: "));
                }
                case 242: {
                  if ("layout/star_fragment_0".equals(tag)) {
                    return new RuleListBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for star_fragment is invalid. Received: "));
                }
                // task_activity at 243 yields WalletBinding, and wallet_activity at 248 yields
                // HistoryBinding. Those two pairings are defined only in these cases.
                case 243: {
                  if ("layout/task_activity_0".equals(tag)) {
                    return new WalletBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for task_activity is invalid. Received: "));
                }
                case 244: {
                  if ("layout/user_activity_0".equals(tag)) {
                    return new SearchBinding3(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for user_activity is invalid. Received: "));
                }
                case 245: {
                  if ("layout/user_invite_activity_0".equals(tag)) {
                    return new FragmentContainerBinding2(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for user_invite_activity is invalid. Received: "));
                }
                case 246: {
                  if ("layout/user_invite_fragment_0".equals(tag)) {
                    return new SearchFragmentBinding2(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for user_invite_fragment is invalid. Received: "));
                }
                case 247: {
                  if ("layout/view_member_fragment_0".equals(tag)) {
                    return new RefreshListBinding3(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for view_member_fragment is invalid. Received: "));
                }
                case 248: {
                  if ("layout/wallet_activity_0".equals(tag)) {
                    return new HistoryBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for wallet_activity is invalid. Received: "));
                }
                // web_view_activity at 249 is the highest number in the table and the last case
                // the mapper can reach.
                case 249: {
                  if ("layout/web_view_activity_0".equals(tag)) {
                    return new WebViewBinding(null, view);
                  }
                  throw new IllegalArgumentException(AppUtils.concatObject(tag, "The tag for web_view_activity is invalid. Received: "));
                }
            }
            // As in block 3, a number without a case would break to the null return. The lookup
            // only yields 201 to 249 for this block, and each of those numbers has a case.
            break;
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, so the lookup returned 0. It
    // is also the target of the two breaks. A null result tells the caller that this mapper has no
    // binding for the layout.
    return null;
  }

  /**
   * Maps a tag string back to the R.layout value it names, the reverse of the tag checks in
   * getDataBinder. Both a null tag and an unknown tag give 0. For example, "layout/item_song_0"
   * returns R.layout.item_song, while "layout/item_song_1" returns 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Checking null first avoids a lookup with a null key and gives the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first call to this method also triggers the one-time static initialization of
    // InnerLayoutIdLookup, because its sKeys field is read here for the first time.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an absent key, and the test before unboxing turns that null
    // into 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name stored for localId in InnerBrLookup, or null when no name is stored.
   * For example, 3 gives "user", 0 gives "_all", and 12 gives null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so an unknown number is returned as
    // null rather than throwing.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds the number-to-name table in a nested class, so the table is filled the first time
   * convertBrIdToString reads sKeys, not when the mapper class itself loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 29 equals the number of puts below: 12 keys from 0 to 11 and 17 keys from 15
     * to 31.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(29);
    static {
      // Key 0 is the name "_all", stored like any other entry. convertBrIdToString(0) returns
      // "_all".
      sKeys.put(0, "_all");
      sKeys.put(1, "position");
      sKeys.put(2, "text");
      sKeys.put(3, "user");
      sKeys.put(4, "bag");
      sKeys.put(5, "nickname");
      sKeys.put(6, "location");
      sKeys.put(7, "bio");
      sKeys.put(8, "count");
      sKeys.put(9, "isSelected");
      sKeys.put(10, "selected");
      // Keys 12, 13 and 14 are not filled, so convertBrIdToString returns null for each of them,
      // while 11 returns "enabled".
      sKeys.put(11, "enabled");
      // Numbering resumes at 15 after the gap. Entries from here to 31 are consecutive.
      sKeys.put(15, "approved");
      sKeys.put(16, "online");
      sKeys.put(17, "active");
      sKeys.put(18, "visible");
      sKeys.put(19, "pinned");
      sKeys.put(20, "favorite");
      sKeys.put(21, "muted");
      sKeys.put(22, "item");
      sKeys.put(23, "messageType");
      sKeys.put(24, "isApproved");
      sKeys.put(25, "comment");
      sKeys.put(26, "checked");
      sKeys.put(27, "type");
      sKeys.put(28, "seatCount");
      sKeys.put(29, "level");
      sKeys.put(30, "viewModel");
      // 31, "volume", is the highest key, so any larger number also yields null from
      // convertBrIdToString.
      sKeys.put(31, "volume");
    }
  }

  /**
   * Reverse table for getLayoutId, from tag strings to R.layout values. Its keys must be the same
   * strings that the getDataBinder cases test with equals, or a tag accepted in one direction
   * would be unknown in the other. Like InnerBrLookup, it is filled on first use, here the first
   * non-null call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 249 passed here is the initial capacity and matches the number of puts below, one for
     * each entry in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(249);
    static {
      // Keys keep the "layout/" prefix and "_0" suffix exactly as the view tags carry them. A
      // lookup of "account_switcher_bottom_sheet" without those parts therefore returns 0 from
      // getLayoutId.
      sKeys.put("layout/account_switcher_bottom_sheet_0", R.layout.account_switcher_bottom_sheet);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_new_conversation_0", R.layout.activity_new_conversation);
      sKeys.put("layout/activity_new_conversation_group_0", R.layout.activity_new_conversation_group);
      sKeys.put("layout/block_activity_0", R.layout.block_activity);
      sKeys.put("layout/bottom_sheet_add_photo_0", R.layout.bottom_sheet_add_photo);
      sKeys.put("layout/bottom_sheet_audio_cancel_0", R.layout.bottom_sheet_audio_cancel);
      sKeys.put("layout/bottom_sheet_avatar_menu_0", R.layout.bottom_sheet_avatar_menu);
      sKeys.put("layout/bottom_sheet_block_menu_0", R.layout.bottom_sheet_block_menu);
      sKeys.put("layout/bottom_sheet_comment_menu_0", R.layout.bottom_sheet_comment_menu);
      sKeys.put("layout/bottom_sheet_conversation_member_menu_0", R.layout.bottom_sheet_conversation_member_menu);
      sKeys.put("layout/bottom_sheet_conversation_menu_0", R.layout.bottom_sheet_conversation_menu);
      sKeys.put("layout/bottom_sheet_download_option_0", R.layout.bottom_sheet_download_option);
      sKeys.put("layout/bottom_sheet_message_menu_0", R.layout.bottom_sheet_message_menu);
      sKeys.put("layout/bottom_sheet_notification_0", R.layout.bottom_sheet_notification);
      sKeys.put("layout/bottom_sheet_off_notification_0", R.layout.bottom_sheet_off_notification);
      sKeys.put("layout/bottom_sheet_playlist_menu_0", R.layout.bottom_sheet_playlist_menu);
      sKeys.put("layout/bottom_sheet_playlist_recording_menu_0", R.layout.bottom_sheet_playlist_recording_menu);
      sKeys.put("layout/bottom_sheet_recording_menu_0", R.layout.bottom_sheet_recording_menu);
      sKeys.put("layout/bottom_sheet_recording_more_menu_0", R.layout.bottom_sheet_recording_more_menu);
      sKeys.put("layout/bottom_sheet_reprocess_recording_cancel_0", R.layout.bottom_sheet_reprocess_recording_cancel);
      sKeys.put("layout/bottom_sheet_room_favorite_menu_0", R.layout.bottom_sheet_room_favorite_menu);
      sKeys.put("layout/bottom_sheet_room_more_0", R.layout.bottom_sheet_room_more);
      sKeys.put("layout/bottom_sheet_room_seat_select_mode_0", R.layout.bottom_sheet_room_seat_select_mode);
      sKeys.put("layout/bottom_sheet_room_user_manager_0", R.layout.bottom_sheet_room_user_manager);
      sKeys.put("layout/bottom_sheet_sing_mode_0", R.layout.bottom_sheet_sing_mode);
      sKeys.put("layout/coin_fragment_0", R.layout.coin_fragment);
      sKeys.put("layout/comment_fragment_0", R.layout.comment_fragment);
      sKeys.put("layout/comment_tree_fragment_0", R.layout.comment_tree_fragment);
      sKeys.put("layout/conversation_activity_0", R.layout.conversation_activity);
      sKeys.put("layout/conversation_detail_activity_0", R.layout.conversation_detail_activity);
      sKeys.put("layout/conversation_detail_fragment_0", R.layout.conversation_detail_fragment);
      sKeys.put("layout/conversation_media_fragment_0", R.layout.conversation_media_fragment);
      sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
      sKeys.put("layout/dialog_edit_caption_0", R.layout.dialog_edit_caption);
      sKeys.put("layout/dialog_level_up_congrats_0", R.layout.dialog_level_up_congrats);
      sKeys.put("layout/dialog_lixi_open_0", R.layout.dialog_lixi_open);
      sKeys.put("layout/dialog_lixi_reward_0", R.layout.dialog_lixi_reward);
      sKeys.put("layout/dialog_passcode_0", R.layout.dialog_passcode);
      sKeys.put("layout/dialog_rename_group_0", R.layout.dialog_rename_group);
      sKeys.put("layout/dialog_room_invite_to_seat_0", R.layout.dialog_room_invite_to_seat);
      sKeys.put("layout/dialog_room_leave_0", R.layout.dialog_room_leave);
      sKeys.put("layout/dialog_room_start_sing_0", R.layout.dialog_room_start_sing);
      sKeys.put("layout/dialog_room_up_song_position_0", R.layout.dialog_room_up_song_position);
      sKeys.put("layout/diamond_fragment_0", R.layout.diamond_fragment);
      sKeys.put("layout/draft_activity_0", R.layout.draft_activity);
      sKeys.put("layout/draft_fragment_0", R.layout.draft_fragment);
      sKeys.put("layout/draft_menu_bottom_sheet_0", R.layout.draft_menu_bottom_sheet);
      sKeys.put("layout/duet_activity_0", R.layout.duet_activity);
      // The entries follow the same alphabetical order as the internal numbers. This one,
      // duet_create_activity, matches number 50, the end of block 0.
      sKeys.put("layout/duet_create_activity_0", R.layout.duet_create_activity);
      sKeys.put("layout/duet_invite_fragment_0", R.layout.duet_invite_fragment);
      sKeys.put("layout/duet_owner_activity_0", R.layout.duet_owner_activity);
      sKeys.put("layout/event_song_activity_0", R.layout.event_song_activity);
      sKeys.put("layout/explore_fragment_0", R.layout.explore_fragment);
      sKeys.put("layout/explore_recording_activity_0", R.layout.explore_recording_activity);
      sKeys.put("layout/fan_gift_activity_0", R.layout.fan_gift_activity);
      sKeys.put("layout/feed_fragment_0", R.layout.feed_fragment);
      sKeys.put("layout/fragment_background_0", R.layout.fragment_background);
      sKeys.put("layout/fragment_edit_name_0", R.layout.fragment_edit_name);
      sKeys.put("layout/fragment_effect_0", R.layout.fragment_effect);
      sKeys.put("layout/fragment_effect_custom_0", R.layout.fragment_effect_custom);
      sKeys.put("layout/fragment_effect_eq_0", R.layout.fragment_effect_eq);
      sKeys.put("layout/fragment_lixi_diamond_0", R.layout.fragment_lixi_diamond);
      sKeys.put("layout/fragment_lixi_diamond_custom_0", R.layout.fragment_lixi_diamond_custom);
      sKeys.put("layout/fragment_lixi_gift_0", R.layout.fragment_lixi_gift);
      sKeys.put("layout/fragment_lixi_history_0", R.layout.fragment_lixi_history);
      sKeys.put("layout/fragment_loadmore_refresh_0", R.layout.fragment_loadmore_refresh);
      sKeys.put("layout/fragment_privacy_setting_0", R.layout.fragment_privacy_setting);
      sKeys.put("layout/fragment_room_effect_0", R.layout.fragment_room_effect);
      sKeys.put("layout/fragment_volume_0", R.layout.fragment_volume);
      sKeys.put("layout/frame_activity_0", R.layout.frame_activity);
      sKeys.put("layout/gift_fragment_0", R.layout.gift_fragment);
      sKeys.put("layout/image_activity_0", R.layout.image_activity);
      sKeys.put("layout/image_fragment_0", R.layout.image_fragment);
      sKeys.put("layout/item_account_switcher_0", R.layout.item_account_switcher);
      sKeys.put("layout/item_background_0", R.layout.item_background);
      sKeys.put("layout/item_checkin_day_0", R.layout.item_checkin_day);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_comment_tree_action_0", R.layout.item_comment_tree_action);
      sKeys.put("layout/item_comment_tree_comment_0", R.layout.item_comment_tree_comment);
      sKeys.put("layout/item_conversation_0", R.layout.item_conversation);
      sKeys.put("layout/item_diamond_sku_0", R.layout.item_diamond_sku);
      sKeys.put("layout/item_draft_0", R.layout.item_draft);
      sKeys.put("layout/item_duet_invite_0", R.layout.item_duet_invite);
      sKeys.put("layout/item_duet_owner_joined_0", R.layout.item_duet_owner_joined);
      sKeys.put("layout/item_duet_trending_0", R.layout.item_duet_trending);
      sKeys.put("layout/item_event_duet_0", R.layout.item_event_duet);
      sKeys.put("layout/item_explore_0", R.layout.item_explore);
      sKeys.put("layout/item_fan_gift_0", R.layout.item_fan_gift);
      sKeys.put("layout/item_frame_0", R.layout.item_frame);
      sKeys.put("layout/item_gift_0", R.layout.item_gift);
      sKeys.put("layout/item_gift_icon_0", R.layout.item_gift_icon);
      sKeys.put("layout/item_gift_present_0", R.layout.item_gift_present);
      sKeys.put("layout/item_image_0", R.layout.item_image);
      sKeys.put("layout/item_keyword_0", R.layout.item_keyword);
      sKeys.put("layout/item_lixi_diamond_custom_0", R.layout.item_lixi_diamond_custom);
      sKeys.put("layout/item_lixi_diamond_package_0", R.layout.item_lixi_diamond_package);
      sKeys.put("layout/item_lixi_gift_package_0", R.layout.item_lixi_gift_package);
      sKeys.put("layout/item_lixi_history_0", R.layout.item_lixi_history);
      // item_lixi_history_gift_icon corresponds to internal number 100, the end of block 1. The
      // next key, item_lixi_package_gift_icon, corresponds to 101.
      sKeys.put("layout/item_lixi_history_gift_icon_0", R.layout.item_lixi_history_gift_icon);
      sKeys.put("layout/item_lixi_package_gift_icon_0", R.layout.item_lixi_package_gift_icon);
      sKeys.put("layout/item_lixi_receiver_0", R.layout.item_lixi_receiver);
      sKeys.put("layout/item_medal_0", R.layout.item_medal);
      sKeys.put("layout/item_member_add_group_0", R.layout.item_member_add_group);
      sKeys.put("layout/item_mention_0", R.layout.item_mention);
      sKeys.put("layout/item_menu_room_0", R.layout.item_menu_room);
      sKeys.put("layout/item_message_media_0", R.layout.item_message_media);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_playing_gift_ranking_0", R.layout.item_playing_gift_ranking);
      sKeys.put("layout/item_playlist_0", R.layout.item_playlist);
      sKeys.put("layout/item_playlist_grid_0", R.layout.item_playlist_grid);
      sKeys.put("layout/item_playlist_recording_0", R.layout.item_playlist_recording);
      sKeys.put("layout/item_playlist_recording_add_0", R.layout.item_playlist_recording_add);
      sKeys.put("layout/item_privacy_0", R.layout.item_privacy);
      sKeys.put("layout/item_profile_info_0", R.layout.item_profile_info);
      sKeys.put("layout/item_recording_0", R.layout.item_recording);
      sKeys.put("layout/item_recording_ranking_0", R.layout.item_recording_ranking);
      sKeys.put("layout/item_recording_trending_0", R.layout.item_recording_trending);
      sKeys.put("layout/item_room_0", R.layout.item_room);
      sKeys.put("layout/item_room_comment_0", R.layout.item_room_comment);
      sKeys.put("layout/item_room_duet_0", R.layout.item_room_duet);
      sKeys.put("layout/item_room_duet_live_v2_request_0", R.layout.item_room_duet_live_v2_request);
      sKeys.put("layout/item_room_grid_0", R.layout.item_room_grid);
      sKeys.put("layout/item_room_invite_0", R.layout.item_room_invite);
      sKeys.put("layout/item_room_invite_seat_0", R.layout.item_room_invite_seat);
      sKeys.put("layout/item_room_music_0", R.layout.item_room_music);
      sKeys.put("layout/item_room_ranking_0", R.layout.item_room_ranking);
      sKeys.put("layout/item_room_ranking_user_0", R.layout.item_room_ranking_user);
      sKeys.put("layout/item_room_seat_queue_0", R.layout.item_room_seat_queue);
      sKeys.put("layout/item_room_song_0", R.layout.item_room_song);
      sKeys.put("layout/item_room_song_queue_0", R.layout.item_room_song_queue);
      sKeys.put("layout/item_room_user_online_0", R.layout.item_room_user_online);
      sKeys.put("layout/item_room_user_online_header_0", R.layout.item_room_user_online_header);
      sKeys.put("layout/item_seat_0", R.layout.item_seat);
      sKeys.put("layout/item_seat_ktv_0", R.layout.item_seat_ktv);
      sKeys.put("layout/item_seat_user_gift_0", R.layout.item_seat_user_gift);
      sKeys.put("layout/item_setting_option_0", R.layout.item_setting_option);
      sKeys.put("layout/item_share_0", R.layout.item_share);
      sKeys.put("layout/item_song_0", R.layout.item_song);
      sKeys.put("layout/item_sound_room_0", R.layout.item_sound_room);
      sKeys.put("layout/item_star_to_diamond_0", R.layout.item_star_to_diamond);
      sKeys.put("layout/item_task_0", R.layout.item_task);
      sKeys.put("layout/item_task_checkin_0", R.layout.item_task_checkin);
      sKeys.put("layout/item_user_0", R.layout.item_user);
      sKeys.put("layout/item_user_block_0", R.layout.item_user_block);
      sKeys.put("layout/item_user_group_0", R.layout.item_user_group);
      sKeys.put("layout/item_user_invite_0", R.layout.item_user_invite);
      sKeys.put("layout/item_user_invited_0", R.layout.item_user_invited);
      sKeys.put("layout/item_user_new_conversation_0", R.layout.item_user_new_conversation);
      // item_user_suggestion matches internal number 150, the last layout handled by a helper
      // method. Keys after this one correspond to the inline blocks in getDataBinder.
      sKeys.put("layout/item_user_suggestion_0", R.layout.item_user_suggestion);
      sKeys.put("layout/layout_avatar_user_0", R.layout.layout_avatar_user);
      sKeys.put("layout/layout_bottomsheet_lixi_0", R.layout.layout_bottomsheet_lixi);
      sKeys.put("layout/layout_control_0", R.layout.layout_control);
      sKeys.put("layout/layout_effect_custom_0", R.layout.layout_effect_custom);
      sKeys.put("layout/layout_effect_eq_0", R.layout.layout_effect_eq);
      sKeys.put("layout/layout_lixi_mini_0", R.layout.layout_lixi_mini);
      sKeys.put("layout/layout_lixi_mini_large_0", R.layout.layout_lixi_mini_large);
      sKeys.put("layout/layout_playing_footer_0", R.layout.layout_playing_footer);
      sKeys.put("layout/layout_playing_header_0", R.layout.layout_playing_header);
      sKeys.put("layout/layout_playing_ranking_0", R.layout.layout_playing_ranking);
      sKeys.put("layout/layout_playing_user_0", R.layout.layout_playing_user);
      sKeys.put("layout/layout_popup_diamond_coin_exp_0", R.layout.layout_popup_diamond_coin_exp);
      sKeys.put("layout/layout_popup_headphone_suggest_0", R.layout.layout_popup_headphone_suggest);
      sKeys.put("layout/layout_popup_new_version_0", R.layout.layout_popup_new_version);
      sKeys.put("layout/layout_rg_effect_item_0", R.layout.layout_rg_effect_item);
      sKeys.put("layout/layout_room_music_setting_0", R.layout.layout_room_music_setting);
      sKeys.put("layout/layout_room_notification_animation_0", R.layout.layout_room_notification_animation);
      sKeys.put("layout/layout_room_user_joined_0", R.layout.layout_room_user_joined);
      sKeys.put("layout/layout_seats_0", R.layout.layout_seats);
      sKeys.put("layout/layout_send_gift_animation_0", R.layout.layout_send_gift_animation);
      sKeys.put("layout/level_activity_0", R.layout.level_activity);
      sKeys.put("layout/live_fragment_0", R.layout.live_fragment);
      sKeys.put("layout/login_fragment_0", R.layout.login_fragment);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/medal_activity_0", R.layout.medal_activity);
      sKeys.put("layout/medal_detail_fragment_0", R.layout.medal_detail_fragment);
      sKeys.put("layout/mention_fragment_0", R.layout.mention_fragment);
      sKeys.put("layout/music_select_fragment_0", R.layout.music_select_fragment);
      sKeys.put("layout/notification_fragment_0", R.layout.notification_fragment);
      sKeys.put("layout/playing_activity_0", R.layout.playing_activity);
      sKeys.put("layout/playlist_activity_0", R.layout.playlist_activity);
      sKeys.put("layout/playlist_create_activity_0", R.layout.playlist_create_activity);
      sKeys.put("layout/playlist_detail_activity_0", R.layout.playlist_detail_activity);
      sKeys.put("layout/playlist_fragment_0", R.layout.playlist_fragment);
      sKeys.put("layout/playlist_recording_add_activity_0", R.layout.playlist_recording_add_activity);
      sKeys.put("layout/post_activity_0", R.layout.post_activity);
      sKeys.put("layout/present_activity_0", R.layout.present_activity);
      sKeys.put("layout/privacy_setting_activity_0", R.layout.privacy_setting_activity);
      sKeys.put("layout/process_activity_0", R.layout.process_activity);
      sKeys.put("layout/profile_activity_0", R.layout.profile_activity);
      sKeys.put("layout/profile_edit_activity_0", R.layout.profile_edit_activity);
      sKeys.put("layout/profile_fragment_0", R.layout.profile_fragment);
      sKeys.put("layout/profile_info_fragment_0", R.layout.profile_info_fragment);
      sKeys.put("layout/profile_media_activity_0", R.layout.profile_media_activity);
      sKeys.put("layout/profile_recording_fragment_0", R.layout.profile_recording_fragment);
      sKeys.put("layout/reactivate_fragment_0", R.layout.reactivate_fragment);
      sKeys.put("layout/recording_fragment_0", R.layout.recording_fragment);
      sKeys.put("layout/recording_ranking_fragment_0", R.layout.recording_ranking_fragment);
      sKeys.put("layout/recording_search_activity_0", R.layout.recording_search_activity);
      // room_activity matches number 200, the end of inline block 3. room_background_fragment, the
      // next key, belongs to block 4.
      sKeys.put("layout/room_activity_0", R.layout.room_activity);
      sKeys.put("layout/room_background_fragment_0", R.layout.room_background_fragment);
      sKeys.put("layout/room_create_activity_0", R.layout.room_create_activity);
      sKeys.put("layout/room_detail_fragment_0", R.layout.room_detail_fragment);
      sKeys.put("layout/room_duet_live_v2_mode_fragment_0", R.layout.room_duet_live_v2_mode_fragment);
      sKeys.put("layout/room_duet_live_v2_requests_fragment_0", R.layout.room_duet_live_v2_requests_fragment);
      sKeys.put("layout/room_invite_fragment_0", R.layout.room_invite_fragment);
      sKeys.put("layout/room_invite_seat_fragment_0", R.layout.room_invite_seat_fragment);
      sKeys.put("layout/room_level_fragment_0", R.layout.room_level_fragment);
      sKeys.put("layout/room_list_fragment_0", R.layout.room_list_fragment);
      sKeys.put("layout/room_member_fragment_0", R.layout.room_member_fragment);
      sKeys.put("layout/room_menu_fragment_0", R.layout.room_menu_fragment);
      sKeys.put("layout/room_music_fragment_0", R.layout.room_music_fragment);
      sKeys.put("layout/room_music_select_activity_0", R.layout.room_music_select_activity);
      sKeys.put("layout/room_ranking_activity_0", R.layout.room_ranking_activity);
      sKeys.put("layout/room_ranking_bottom_sheet_fragment_0", R.layout.room_ranking_bottom_sheet_fragment);
      sKeys.put("layout/room_ranking_fragment_0", R.layout.room_ranking_fragment);
      sKeys.put("layout/room_search_activity_0", R.layout.room_search_activity);
      sKeys.put("layout/room_seat_queue_fragment_0", R.layout.room_seat_queue_fragment);
      sKeys.put("layout/room_setting_mode_fragment_0", R.layout.room_setting_mode_fragment);
      sKeys.put("layout/room_song_queue_fragment_0", R.layout.room_song_queue_fragment);
      sKeys.put("layout/room_song_search_fragment_0", R.layout.room_song_search_fragment);
      sKeys.put("layout/room_song_select_fragment_0", R.layout.room_song_select_fragment);
      sKeys.put("layout/room_sound_fragment_0", R.layout.room_sound_fragment);
      sKeys.put("layout/room_user_detail_fragment_0", R.layout.room_user_detail_fragment);
      sKeys.put("layout/room_user_online_fragment_0", R.layout.room_user_online_fragment);
      sKeys.put("layout/search_activity_0", R.layout.search_activity);
      sKeys.put("layout/search_fragment_0", R.layout.search_fragment);
      sKeys.put("layout/search_song_fragment_0", R.layout.search_song_fragment);
      sKeys.put("layout/setting_account_activity_0", R.layout.setting_account_activity);
      sKeys.put("layout/setting_activity_0", R.layout.setting_activity);
      sKeys.put("layout/setting_bottom_sheet_fragment_0", R.layout.setting_bottom_sheet_fragment);
      sKeys.put("layout/setting_delete_account_activity_0", R.layout.setting_delete_account_activity);
      sKeys.put("layout/setting_notification_activity_0", R.layout.setting_notification_activity);
      sKeys.put("layout/setting_privacy_activity_0", R.layout.setting_privacy_activity);
      sKeys.put("layout/setting_privacy_message_activity_0", R.layout.setting_privacy_message_activity);
      sKeys.put("layout/share_fragment_0", R.layout.share_fragment);
      sKeys.put("layout/sing_activity_0", R.layout.sing_activity);
      sKeys.put("layout/sing_video_activity_0", R.layout.sing_video_activity);
      sKeys.put("layout/song_detail_activity_0", R.layout.song_detail_activity);
      sKeys.put("layout/song_fragment_0", R.layout.song_fragment);
      sKeys.put("layout/songbook_fragment_0", R.layout.songbook_fragment);
      sKeys.put("layout/star_fragment_0", R.layout.star_fragment);
      sKeys.put("layout/task_activity_0", R.layout.task_activity);
      sKeys.put("layout/user_activity_0", R.layout.user_activity);
      sKeys.put("layout/user_invite_activity_0", R.layout.user_invite_activity);
      sKeys.put("layout/user_invite_fragment_0", R.layout.user_invite_fragment);
      sKeys.put("layout/view_member_fragment_0", R.layout.view_member_fragment);
      sKeys.put("layout/wallet_activity_0", R.layout.wallet_activity);
      // web_view_activity is the last of the 249 keys and matches the highest internal number,
      // 249.
      sKeys.put("layout/web_view_activity_0", R.layout.web_view_activity);
    }
  }
}
