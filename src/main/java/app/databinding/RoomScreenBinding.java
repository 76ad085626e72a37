/*
 * Binds the room screen's views and seven included sub-layout bindings to a RoomViewModel,
 * updating text, images, visibility and bottom margins from the view model's room LiveData. The
 * constructor resolves all 101 views into one array using the static include and id tables, passes
 * them to the base class by slot, and ends with invalidateAll so a first pass is scheduled.
 * setVariable and onFieldChange OR bits into dirtyFlags under a lock and invalidateAll overwrites
 * it; executeBindings later takes and clears those bits, writes the affected views, then runs
 * every included binding. The lifecycle owner and invalidation are passed on to the same seven
 * includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.fenmevik.karaoke.addon.ijkplayerWidget.IjkVideoView;
import com.fenmevik.karaoke.addon.seekbar.CustomSeekBar;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.ui.screen.room.gartalin.RoomGartaLinV2StageView;
import com.fenmevik.karaoke.ui.widgets.CircleProgressBar;
import com.fenmevik.karaoke.ui.widgets.FocalPointImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pedro.library.view.OpenGlView;
import com.stfalcon.chatkit.messages.MessagesList;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.room3.RoomViewModel;
import app.text.StringFormatter;

public class RoomScreenBinding
  extends LiveRoomLayoutBinding
{
  /**
   * Included layouts for the 101-slot view array: slot 1 holds four includes at slots 12-15, slot
   * 9 holds two entries of one layout at slots 16 and 17, and slot 10 holds one at slot 18.
   * mapBindings reads this table to create their bindings.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to slots 19-100 in the array mapBindings returns, for views found by id rather
   * than by binding tag.
   */
  public static final SparseIntArray sViewsWithIds;
  /**
   * Bit set of pending work: bits 0x1-0x80 come from onFieldChange, 0x100 from setVariable and
   * 0x200 from invalidateAll. The initial -1 is replaced by invalidateAll before the constructor
   * returns.
   */
  public long dirtyFlags = -1L;
  /**
   * The one view this class keeps itself (slot 7); executeBindings writes the room's point count
   * into it.
   */
  public final TextView lblRoomPoint;
  
  /**
   * Built once per class load and shared by every instance, so the slot numbers here must match
   * the casts in the private constructor.
   */
  static
  {
    // 101 is the slot count and must equal the count passed to mapBindings in the public
    // constructor.
    ViewDataBinding.IncludedLayouts localIncludedLayouts = new ViewDataBinding.IncludedLayouts(101);
    sIncludes = localIncludedLayouts;
    // Parallel arrays: each layout name pairs with the slot and the layout resource at the same
    // position.
    localIncludedLayouts.setIncludes(1, new String[] { "layout_lixi_mini", "layout_lixi_mini_large", "layout_seats", "layout_room_notification_animation" }, new int[] { 12, 13, 14, 15 }, new int[] { com.fenmevik.karaoke.R.layout.layout_lixi_mini, com.fenmevik.karaoke.R.layout.layout_lixi_mini_large, com.fenmevik.karaoke.R.layout.layout_seats, com.fenmevik.karaoke.R.layout.layout_room_notification_animation });
    sIncludes.setIncludes(9, new String[] { "layout_send_gift_animation", "layout_send_gift_animation" }, new int[] { 16, 17 }, new int[] { com.fenmevik.karaoke.R.layout.layout_send_gift_animation, com.fenmevik.karaoke.R.layout.layout_send_gift_animation });
    sIncludes.setIncludes(10, new String[] { "layout_room_user_joined" }, new int[] { 18 }, new int[] { com.fenmevik.karaoke.R.layout.layout_room_user_joined });
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    localSparseIntArray.put(com.fenmevik.karaoke.R.id.playerMusic, 19);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.roomBackground, 20);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.playerView2, 21);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.playerView, 22);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.dimVideo, 23);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.surfaceView, 24);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.header, 25);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.recyclerOnlineView, 26);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.headerInfo, 27);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.infoRoomLayout, 28);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnFavorite, 29);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnClose, 30);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.playerLayout, 31);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.videoSongView, 32);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.songSeekBar, 33);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnFullScreen, 34);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.songNameView, 35);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.lblSongName, 36);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.lblSongCurrentTime, 37);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.hologramLightView, 38);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.podiumView, 39);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.gartaLinStage, 40);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.userLiveLayout, 41);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.avatarAnimation, 42);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.singerAvatar, 43);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.frameAvatar, 44);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.singerName, 45);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.singerStarLayout, 46);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.lblStarCount, 47);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.lblWaitingSing, 48);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.lblRequestMic, 49);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnRequestSong, 50);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.stageBottomRow, 51);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnMC, 52);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.avatarMcAnimation, 53);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.avatarMc, 54);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.viewLineSeat, 55);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.rvSeatKTV, 56);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutActionStage, 57);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnStopSing, 58);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnShowSongQueue, 59);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnSongList, 60);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.songCount, 61);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutSelectSong, 62);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnSelectSong, 63);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.songProgressBar, 64);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.txtProgress, 65);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnEffect, 66);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.trendingView, 67);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.userLiveVideoLayout, 68);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutAvatarLiveVideo, 69);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.frameAvatarLiveVideo, 70);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.infoUserLiveLayout, 71);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.singerNameLiveVideo, 72);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.lblStarCountLiveVideo, 73);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnSwitchCamera, 74);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.seatIndicatorRoot, 75);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.ivSofa, 76);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.tvCount, 77);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnZoom, 78);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.messagesList, 79);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnNewMessage, 80);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.lblNewMessage, 81);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.giftContainer, 82);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.giftPlayer, 83);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.playerMc, 84);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutFooterRoom, 85);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.textViewWriteComment, 86);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutAction, 87);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnMicMc, 88);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnSeatList, 89);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.seatCount, 90);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnMore, 91);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnShare, 92);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnGift, 93);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutInputComment, 94);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.writeComment, 95);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutAction2, 96);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.btnSend, 97);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.layoutLoading, 98);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.loading, 99);
    sViewsWithIds.put(com.fenmevik.karaoke.R.id.fragment, 100);
  }
  
  public RoomScreenBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Resolves the views once and delegates, so the private constructor receives the filled array.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 101, sIncludes, sViewsWithIds));
  }
  
  /**
   * Slot numbers are fixed by the static tables; a slot whose view is absent holds null, and a
   * view of another type makes its cast throw ClassCastException.
   */
  private RoomScreenBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] arrayOfObject)
  {
    // Arguments follow the base constructor's parameter order, not slot order: the second view
    // argument is slot 8 and the fourteenth is slot 2. Reorder them only together with that
    // constructor.
    super(paramDataBindingComponent, paramView,
        (LottieAnimationView)arrayOfObject[42],
        (AppCompatImageView)arrayOfObject[8],
        (AppCompatImageView)arrayOfObject[54],
        (LottieAnimationView)arrayOfObject[53],
        (ImageButton)arrayOfObject[30],
        (ImageView)arrayOfObject[66],
        (AppCompatImageView)arrayOfObject[29],
        (ImageView)arrayOfObject[34],
        (ImageView)arrayOfObject[93],
        (FrameLayout)arrayOfObject[52],
        (ImageView)arrayOfObject[88],
        (ImageView)arrayOfObject[91],
        (LinearLayout)arrayOfObject[80],
        (TextView)arrayOfObject[2],
        (TextView)arrayOfObject[50],
        (RelativeLayout)arrayOfObject[11],
        (ImageView)arrayOfObject[63],
        (ImageView)arrayOfObject[97],
        (RelativeLayout)arrayOfObject[59],
        (ImageView)arrayOfObject[58],
        (ImageView)arrayOfObject[74],
        (ConstraintLayout)arrayOfObject[0],
        (RelativeLayout)arrayOfObject[1],
        (View)arrayOfObject[23],
        (RoomGartaLinV2StageView)arrayOfObject[40],
        (FrameLayout)arrayOfObject[100],
        (ImageView)arrayOfObject[44],
        (ImageView)arrayOfObject[70],
        (FrameLayout)arrayOfObject[82],
        (SVGAImageView)arrayOfObject[83],
        (ConstraintLayout)arrayOfObject[25],
        (ConstraintLayout)arrayOfObject[27],
        (AppCompatImageView)arrayOfObject[38],
        (LinearLayout)arrayOfObject[57],
        (RelativeLayout)arrayOfObject[85],
        (LinearLayout)arrayOfObject[9],
        (RelativeLayout)arrayOfObject[94],
        (LinearLayout)arrayOfObject[98],
        (RelativeLayout)arrayOfObject[62],
        (IconTitleBinding)arrayOfObject[12],
        (ItemCardBinding)arrayOfObject[13],
        (MarqueeItemBinding)arrayOfObject[15],
        (AnimatedListBinding)arrayOfObject[14],
        (LayoutBindingBase)arrayOfObject[17],
        (LayoutBindingBase)arrayOfObject[16],
        (LinearTextBinding)arrayOfObject[18],
        (LinearLayout)arrayOfObject[10],
        (TextView)arrayOfObject[81],
        (TextView)arrayOfObject[49],
        (TextView)arrayOfObject[37],
        (TextView)arrayOfObject[36],
        (TextView)arrayOfObject[47],
        (TextView)arrayOfObject[73],
        (TextView)arrayOfObject[48],
        (MessagesList)arrayOfObject[79],
        (CardView)arrayOfObject[31],
        (IjkVideoView)arrayOfObject[84],
        (IjkVideoView)arrayOfObject[19],
        (PlayerView)arrayOfObject[22],
        (IjkVideoView)arrayOfObject[21],
        (AppCompatImageView)arrayOfObject[39],
        (RecyclerView)arrayOfObject[26],
        (FocalPointImageView)arrayOfObject[20],
        (TextView)arrayOfObject[5],
        (AppCompatImageView)arrayOfObject[3],
        (TextView)arrayOfObject[4],
        (RecyclerView)arrayOfObject[56],
        (TextView)arrayOfObject[90],
        (AppCompatImageView)arrayOfObject[43],
        (TextView)arrayOfObject[45],
        (TextView)arrayOfObject[72],
        (LinearLayout)arrayOfObject[46],
        (TextView)arrayOfObject[61],
        (LinearLayout)arrayOfObject[35],
        (CircleProgressBar)arrayOfObject[64],
        (CustomSeekBar)arrayOfObject[33],
        (RelativeLayout)arrayOfObject[51],
        (RelativeLayout)arrayOfObject[6],
        (OpenGlView)arrayOfObject[24],
        (TextView)arrayOfObject[86],
        (LinearLayout)arrayOfObject[67],
        (TextView)arrayOfObject[65],
        (LinearLayout)arrayOfObject[41],
        (ConstraintLayout)arrayOfObject[68],
        (TextureView)arrayOfObject[32],
        (View)arrayOfObject[55],
        (EditText)arrayOfObject[95]);
    // Views the base binding keeps no field for; only their types are checked.
    ImageView btnSeatList = (ImageView)arrayOfObject[89];
    ImageView btnShare = (ImageView)arrayOfObject[92];
    ImageView btnSongList = (ImageView)arrayOfObject[60];
    ImageView btnZoom = (ImageView)arrayOfObject[78];
    LinearLayout infoRoomLayout = (LinearLayout)arrayOfObject[28];
    LinearLayout infoUserLiveLayout = (LinearLayout)arrayOfObject[71];
    ImageView ivSofa = (ImageView)arrayOfObject[76];
    LinearLayout layoutAction = (LinearLayout)arrayOfObject[87];
    LinearLayout layoutAction2 = (LinearLayout)arrayOfObject[96];
    RelativeLayout layoutAvatarLiveVideo = (RelativeLayout)arrayOfObject[69];
    LottieAnimationView loading = (LottieAnimationView)arrayOfObject[99];
    ConstraintLayout seatIndicatorRoot = (ConstraintLayout)arrayOfObject[75];
    // Clears the tags on views that carry binding expressions; the tags only served to locate them
    // during mapBindings.
    this.avatarImage.setTag(null);
    this.titleText.setTag(null);
    this.headerLayout.setTag(null);
    this.rootLayout.setTag(null);
    this.contentLayout.setTag(null);
    this.tagsLayout.setTag(null);
    // Each include that is present is attached as a contained binding, which links its rebind
    // requests to this binding.
    if (listItemBinding != null) { setContainedBinding(listItemBinding);
    }
    if (chatItemBinding != null) { setContainedBinding(chatItemBinding);
    }
    if (playerBinding != null) { setContainedBinding(playerBinding);
    }
    if (toolbarBinding != null) { setContainedBinding(toolbarBinding);
    }
    if (startBinding != null) { setContainedBinding(startBinding);
    }
    if (endBinding != null) { setContainedBinding(endBinding);
    }
    if (stateBinding != null) { setContainedBinding(stateBinding);
    }
    this.statusLayout.setTag(null);
    // Slot 7 is taken here rather than through the base constructor, so this field is set only
    // after super returns.
    this.lblRoomPoint = ((TextView)arrayOfObject[7]);
    this.lblRoomPoint.setTag(null);
    this.captionText.setTag(null);
    this.actionIcon.setTag(null);
    this.actionText.setTag(null);
    this.controlLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(paramView);
    // Sets bit 0x200 and requests a rebind, so the first executeBindings writes every bound view.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    // Swapping dirtyFlags to zero under the lock means a change that arrives during this pass sets
    // new bits and triggers another pass instead of being lost.
    long l2;
    synchronized (this)
    {
      l2 = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    RoomViewModel localRoomViewModel = this.mViewModel;
    // 0x302 combines bit 0x2 (room LiveData changed), 0x100 (view model replaced) and 0x200
    // (invalidateAll); any of them recomputes every room-derived value.
    long l1 = l2 & 0x302L;
    // These defaults are read only inside the later 0x302 block, which runs under the same
    // condition that assigns them.
    int i = 0;
    int j = 0;
    String str1 = null;
    String str2 = null;
    String str3 = null;
    String str5 = null;
    String str6 = null;
    float f1 = 0.0F;
    float f2 = 0.0F;
    if (l1 != 0L)
    {
      androidx.lifecycle.LiveData localObject1;
      if (localRoomViewModel != null) {
        localObject1 = localRoomViewModel.room;
      } else {
        localObject1 = null;
      }
      // Registers the room LiveData as local field 1, replacing any earlier registration, so a new
      // value reaches onFieldChange case 1 and sets bit 0x2; with a null view model, null is
      // passed and no LiveData is observed.
      updateLiveDataRegistration(1, localObject1);
      Room localRoom;
      if (localObject1 != null) {
        // getValue returns null until the LiveData holds a value, which leaves every room field at
        // its default.
        localRoom = (Room)localObject1.getValue();
      } else {
        localRoom = null;
      }
      // A null room yields point 0, uid 0, mode 0 and online count 0, so both count texts show "0"
      // and the caption is built from "0".
      int point = 0;
      int uid = 0;
      int mode = 0;
      int onlineCount = 0;
      if (localRoom != null)
      {
        point = localRoom.getPoint();
        str1 = localRoom.getName();
        uid = localRoom.getUid();
        str2 = localRoom.getImage();
        mode = localRoom.getMode();
        onlineCount = localRoom.getOnlineCount();
      }
      str3 = Integer.toString(point);
      String str4 = Integer.toString(uid);
      boolean notModeOne = mode != 1;
      boolean modeTwo = mode == 2;
      boolean notModeTwo = mode != 2;
      str5 = Integer.toString(onlineCount);
      if (l1 != 0L) {
        l2 |= notModeOne ? 8192L : 4096L;
      }
      if ((l2 & 0x302L) != 0L) {
        l2 |= modeTwo ? 133120L : 66560L;
      }
      if ((l2 & 0x302L) != 0L) {
        l2 |= notModeTwo ? 32768L : 16384L;
      }
      // The caption comes from StringFormatter.concat with the prefix and the uid string, e.g. uid
      // 1234 passes "ID: " and "1234".
      str6 = StringFormatter.concat("ID: ", str4);
      // Mode example: mode 1 hides headerLayout (8 is GONE), keeps controlLayout visible, and sets
      // margins -40 (statusLayout) and 60 (tagsLayout). Mode 2 shows headerLayout, hides
      // controlLayout, and sets margins -70 and -40. Any other mode, including 0 for no room,
      // shows both and sets -40 and 60.
      j = notModeOne ? 0 : 8;
      f1 = modeTwo ? -70.0F : -40.0F;
      f2 = modeTwo ? -40.0F : 60.0F;
      i = notModeTwo ? 0 : 8;
    }
    // Flag set only by invalidateAll().
    if ((0x200L & l2) != 0L) {
      // Passes a null image source to loadImage for avatarImage. This runs on every invalidateAll
      // but not on room or view-model changes.
      ViewBindings.loadImage(this.avatarImage, null, null, null, true, false, true, 0, false, null);
    }
    // All room-derived views are written together, so a change to any one room field rewrites
    // every one of them.
    if ((l2 & 0x302L) != 0L)
    {
      TextBindingAdapters.setText(this.titleText, str5);
      this.headerLayout.setVisibility(j);
      ViewBindings.setBottomMarginDp(this.tagsLayout, f2);
      ViewBindings.setBottomMarginDp(this.statusLayout, f1);
      TextBindingAdapters.setText(this.lblRoomPoint, str3);
      TextBindingAdapters.setText(this.captionText, str6);
      // actionIcon loads the room's image string with the same fixed options used for avatarImage.
      ViewBindings.loadImage(this.actionIcon, str2, null, null, true, false, true, 0, false, null);
      TextBindingAdapters.setText(this.actionText, str1);
      this.controlLayout.setVisibility(i);
    }
    // Included bindings run after this binding's own views; each then carries out its own pending
    // work.
    executeBindingsOn(this.listItemBinding);
    executeBindingsOn(this.chatItemBinding);
    executeBindingsOn(this.toolbarBinding);
    executeBindingsOn(this.playerBinding);
    executeBindingsOn(this.endBinding);
    executeBindingsOn(this.startBinding);
    executeBindingsOn(this.stateBinding);
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    // Own bits are checked under the lock; the includes are then asked in turn, and the first with
    // pending work returns true.
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    if (this.listItemBinding.hasPendingBindings()) {
      return true;
    }
    if (this.chatItemBinding.hasPendingBindings()) {
      return true;
    }
    if (this.toolbarBinding.hasPendingBindings()) {
      return true;
    }
    if (this.playerBinding.hasPendingBindings()) {
      return true;
    }
    if (this.endBinding.hasPendingBindings()) {
      return true;
    }
    if (this.startBinding.hasPendingBindings()) {
      return true;
    }
    if (this.stateBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs, so earlier bits are dropped; 0x200 lies inside the 0x302 mask, so
      // the next pass still recomputes all room values.
      this.dirtyFlags = 512L;
    }
    this.listItemBinding.invalidateAll();
    this.chatItemBinding.invalidateAll();
    this.toolbarBinding.invalidateAll();
    this.playerBinding.invalidateAll();
    this.endBinding.invalidateAll();
    this.startBinding.invalidateAll();
    this.stateBinding.invalidateAll();
    // The includes were invalidated first, so the rebind requested here also runs them through
    // executeBindingsOn.
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // paramInt1 is the local field id and paramInt2 the change id; only change id 0 marks the
    // field, as bit 1 << id. executeBindings registers field 1, whose bit 0x2 lies inside the
    // 0x302 mask.
    switch (paramInt1)
    {
    case 0:
      if (paramInt2 == 0)
      {
        synchronized (this)
        {
          this.dirtyFlags |= 1L;
          return true;
        }
      }
      break;
    case 1:
      if (paramInt2 == 0)
      {
        synchronized (this)
        {
          this.dirtyFlags |= 2L;
          return true;
        }
      }
      break;
    case 2:
      if (paramInt2 == 0)
      {
        synchronized (this)
        {
          this.dirtyFlags |= 4L;
          return true;
        }
      }
      break;
    case 3:
      if (paramInt2 == 0)
      {
        synchronized (this)
        {
          this.dirtyFlags |= 8L;
          return true;
        }
      }
      break;
    case 4:
      if (paramInt2 == 0)
      {
        synchronized (this)
        {
          this.dirtyFlags |= 0x10L;
          return true;
        }
      }
      break;
    case 5:
      if (paramInt2 == 0)
      {
        synchronized (this)
        {
          this.dirtyFlags |= 0x20L;
          return true;
        }
      }
      break;
    case 6:
      if (paramInt2 == 0)
      {
        synchronized (this)
        {
          this.dirtyFlags |= 0x40L;
          return true;
        }
      }
      break;
    case 7:
      if (paramInt2 == 0)
      {
        synchronized (this)
        {
          this.dirtyFlags |= 0x80L;
          return true;
        }
      }
      break;
    default:
      break;
    }
    // True tells the caller a rebind is needed; any other field id or change id returns false and
    // changes nothing.
    return false;
  }
  
  @Override
  public final void setLifecycleOwner(LifecycleOwner paramLifecycleOwner)
  {
    // A binding without a lifecycle owner does not observe LiveData, so each include also needs
    // the owner.
    super.setLifecycleOwner(paramLifecycleOwner);
    this.listItemBinding.setLifecycleOwner(paramLifecycleOwner);
    this.chatItemBinding.setLifecycleOwner(paramLifecycleOwner);
    this.toolbarBinding.setLifecycleOwner(paramLifecycleOwner);
    this.playerBinding.setLifecycleOwner(paramLifecycleOwner);
    this.endBinding.setLifecycleOwner(paramLifecycleOwner);
    this.startBinding.setLifecycleOwner(paramLifecycleOwner);
    this.stateBinding.setLifecycleOwner(paramLifecycleOwner);
  }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject)
  {
    // Variable id 30 is the view model; any other id returns false, which tells the caller this
    // binding doesn't use that variable.
    if (30 == paramInt)
    {
      this.mViewModel = ((RoomViewModel)paramObject);
      synchronized (this)
      {
        // 0x100 lies inside the 0x302 mask, so the next pass re-reads room from the new view model
        // and re-registers its LiveData.
        this.dirtyFlags |= 0x100L;
      }
      // Tells observers of this binding that variable 30 changed, before the rebind runs.
      notifyPropertyChanged(30);
      requestRebind();
      return true;
    }
    return false;
  }
}
