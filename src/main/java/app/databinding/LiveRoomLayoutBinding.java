/*
 * Holds every view of the live room screen under two sets of names. The constructor takes views
 * and sub-bindings by position and stores each one under a plain field named after its argument.
 * It then points a second set of final fields, named after the layout ids the room screens read,
 * at many of the same arguments. Each such pair is one object, so anything done through one name
 * is seen through the other. A few arguments back two alias names, and the RoomViewModel field is
 * the only field that can change after construction.
 */
package app.databinding;

import android.view.View;

import app.room3.RoomViewModel;

/**
 * Abstract, so a subclass must supply the views; this class neither inflates the layout nor binds
 * any data.
 */
public abstract class LiveRoomLayoutBinding extends androidx.databinding.ViewDataBinding {

/**
 * Arguments are positional and assigned to the same-named fields in order. Many share a type:
 * TextView, ImageView, RelativeLayout, LinearLayout, three IjkVideoView and two SeekBarBinding. A
 * swapped argument still compiles, and the field then holds the wrong view.
 */
    // The same views under their layout ids (room_activity.xml), as the room screens read them.
    public final com.airbnb.lottie.LottieAnimationView avatarAnimation;
    /**
     * Refers to the shareIcon argument. Aliases are chosen by argument, not by counting positions,
     * so check each one against its assignment at the end of the constructor before reordering
     * anything.
     */
    public final androidx.appcompat.widget.AppCompatImageView avatarMc;
    /**
     * The recordAnimation argument; avatarAnimation above takes loadingAnimation, so the two
     * Lottie aliases cover the first and fourth arguments.
     */
    public final com.airbnb.lottie.LottieAnimationView avatarMcAnimation;
    /**
     * The closeButton argument, the only ImageButton in the list.
     */
    public final android.widget.ImageButton btnClose;
    /**
     * The micIcon argument.
     */
    public final android.widget.ImageView btnEffect;
    /**
     * The cameraIcon argument.
     */
    public final androidx.appcompat.widget.AppCompatImageView btnFavorite;
    /**
     * The settingsIcon argument.
     */
    public final android.widget.ImageView btnFullScreen;
    /**
     * The muteIcon argument.
     */
    public final android.widget.ImageView btnGift;
    /**
     * The mediaContainer argument, one of three FrameLayouts; previewContainer backs fragment and
     * playerContainer backs giftContainer.
     */
    public final android.widget.FrameLayout btnMC;
    /**
     * The thumbnailImage argument.
     */
    public final android.widget.ImageView btnMicMc;
    /**
     * The playIcon argument.
     */
    public final android.widget.ImageView btnMore;
    /**
     * The actionContainer argument.
     */
    public final android.widget.LinearLayout btnNewMessage;
    /**
     * The subtitleText argument, so this is a TextView; titleText, the argument before it, is
     * reachable only as titleText.
     */
    public final android.widget.TextView btnRequestSong;
    /**
     * The cueIcon argument.
     */
    public final android.widget.ImageView btnSelectSong;
    /**
     * The moreIcon argument.
     */
    public final android.widget.ImageView btnSend;
    /**
     * The footerLayout argument.
     */
    public final android.widget.RelativeLayout btnShowSongQueue;
    /**
     * The sendIcon argument.
     */
    public final android.widget.ImageView btnStopSing;
    /**
     * The emojiIcon argument.
     */
    public final android.widget.ImageView btnSwitchCamera;
    /**
     * The divider argument, a plain View like overlayView behind viewLineSeat, so these two can be
     * swapped without a compile error.
     */
    public final android.view.View dimVideo;
    /**
     * The stageView argument.
     */
    public final com.fenmevik.karaoke.ui.screen.room.gartalin.RoomGartaLinV2StageView gartaLinStage;
    /**
     * The previewContainer argument; fragment is a FrameLayout view, not a Fragment.
     */
    public final android.widget.FrameLayout fragment;
    /**
     * The flashIcon argument.
     */
    public final android.widget.ImageView frameAvatar;
    /**
     * The switchIcon argument.
     */
    public final android.widget.ImageView frameAvatarLiveVideo;
    /**
     * The playerContainer argument, a FrameLayout; giftPlayer, the SVGA view, comes from a
     * separate argument.
     */
    public final android.widget.FrameLayout giftContainer;
    /**
     * The giftAnimation argument, the only SVGAImageView.
     */
    public final com.opensource.svgaplayer.SVGAImageView giftPlayer;
    /**
     * The bottomPanel argument, while headerInfo below takes topPanel. Both are ConstraintLayouts,
     * as are rootLayout and rootPanel, so any of these four can be swapped without a compile
     * error.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout header;
    /**
     * The topPanel argument.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout headerInfo;
    /**
     * The avatarImage argument, an AppCompatImageView like avatarMc, btnFavorite, podiumView and
     * singerAvatar, so these five aliases can swap without a compile error.
     */
    public final androidx.appcompat.widget.AppCompatImageView hologramLightView;
    /**
     * The inputLayout argument.
     */
    public final android.widget.LinearLayout layoutActionStage;
    /**
     * The emptyLayout argument.
     */
    public final android.widget.RelativeLayout layoutFooterRoom;
    /**
     * The contentLayout argument and the same object as contentView, so a visibility or layout
     * change made under one name applies under the other.
     */
    public final android.widget.RelativeLayout layoutInputComment;
    /**
     * The footerBar argument.
     */
    public final android.widget.LinearLayout layoutLoading;
    /**
     * The progressLayout argument.
     */
    public final android.widget.RelativeLayout layoutSelectSong;
    /**
     * The durationText argument. The seven lbl fields take the seven TextViews from durationText
     * to errorText in order: lblRequestMic countText, lblSongCurrentTime nameText, lblSongName
     * timeText, lblStarCount hintText, lblStarCountLiveVideo messageText, lblWaitingSing
     * errorText.
     */
    public final android.widget.TextView lblNewMessage;
    public final android.widget.TextView lblRequestMic;
    public final android.widget.TextView lblSongCurrentTime;
    public final android.widget.TextView lblSongName;
    public final android.widget.TextView lblStarCount;
    public final android.widget.TextView lblStarCountLiveVideo;
    public final android.widget.TextView lblWaitingSing;
    /**
     * The cardView argument, the only CardView.
     */
    public final androidx.cardview.widget.CardView playerLayout;
    /**
     * The videoViewMain argument. The three IjkVideoView aliases follow argument order: playerMc
     * videoViewMain, playerMusic videoViewPreview, playerView2 videoViewSecondary.
     */
    public final com.fenmevik.karaoke.addon.ijkplayerWidget.IjkVideoView playerMc;
    public final com.fenmevik.karaoke.addon.ijkplayerWidget.IjkVideoView playerMusic;
    /**
     * The exoPlayerView argument, which sits between the IjkVideoView arguments and is the only
     * ExoPlayer PlayerView.
     */
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    public final com.fenmevik.karaoke.addon.ijkplayerWidget.IjkVideoView playerView2;
    /**
     * The coverImage argument.
     */
    public final androidx.appcompat.widget.AppCompatImageView podiumView;
    /**
     * The recyclerList argument; rvSeatKTV takes secondaryList, the other RecyclerView argument,
     * so swapping the two compiles.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerOnlineView;
    /**
     * The focalImage argument.
     */
    public final com.fenmevik.karaoke.ui.widgets.FocalPointImageView roomBackground;
    /**
     * The secondaryList argument.
     */
    public final androidx.recyclerview.widget.RecyclerView rvSeatKTV;
    /**
     * The badgeText argument.
     */
    public final android.widget.TextView seatCount;
    /**
     * The badgeIcon argument.
     */
    public final androidx.appcompat.widget.AppCompatImageView singerAvatar;
    /**
     * The infoText argument.
     */
    public final android.widget.TextView singerName;
    /**
     * The extraText argument.
     */
    public final android.widget.TextView singerNameLiveVideo;
    /**
     * The extraLayout argument.
     */
    public final android.widget.LinearLayout singerStarLayout;
    /**
     * The extraLabel argument, which also backs tvQueueCount: one TextView under two names, so
     * text set under either name is the text of both.
     */
    public final android.widget.TextView songCount;
    /**
     * Same TextView as songCount.
     */
    public final android.widget.TextView tvQueueCount;
    /**
     * The messagesList argument; rvMessages and messagesList are one chat list.
     */
    public final com.stfalcon.chatkit.messages.MessagesList rvMessages;
    /** The MC header (layout_seats) under the name the room handlers use. */
    public final AnimatedListBinding headerFrame;
    /**
     * Same RelativeLayout as layoutInputComment, since both take contentLayout.
     */
    public final android.widget.RelativeLayout contentView;
    /**
     * The bottomLayout argument.
     */
    public final android.widget.LinearLayout songNameView;
    /**
     * The progressCircle argument, the CircleProgressBar; songSeekBar is the separate
     * CustomSeekBar.
     */
    public final com.fenmevik.karaoke.ui.widgets.CircleProgressBar songProgressBar;
    /**
     * The seekBar argument.
     */
    public final com.fenmevik.karaoke.addon.seekbar.CustomSeekBar songSeekBar;
    /**
     * The seekLayout argument.
     */
    public final android.widget.RelativeLayout stageBottomRow;
    /**
     * The cameraView argument, the only OpenGlView.
     */
    public final com.pedro.library.view.OpenGlView surfaceView;
    /**
     * The flagText argument, a TextView; the editable comment field is writeComment.
     */
    public final android.widget.TextView textViewWriteComment;
    /**
     * The stateLayout argument.
     */
    public final android.widget.LinearLayout trendingView;
    /**
     * The stateText argument.
     */
    public final android.widget.TextView txtProgress;
    /**
     * The actionLayout argument.
     */
    public final android.widget.LinearLayout userLiveLayout;
    /**
     * The rootPanel argument, not rootLayout.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout userLiveVideoLayout;
    /**
     * The textureView argument, the only TextureView.
     */
    public final android.view.TextureView videoSongView;
    /**
     * The overlayView argument.
     */
    public final android.view.View viewLineSeat;
    /**
     * The inputText argument, the only EditText.
     */
    public final android.widget.EditText writeComment;

public LiveRoomLayoutBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , com.airbnb.lottie.LottieAnimationView loadingAnimation
        , androidx.appcompat.widget.AppCompatImageView backIcon
        , androidx.appcompat.widget.AppCompatImageView shareIcon
        , com.airbnb.lottie.LottieAnimationView recordAnimation
        , android.widget.ImageButton closeButton
        , android.widget.ImageView micIcon
        , androidx.appcompat.widget.AppCompatImageView cameraIcon
        , android.widget.ImageView settingsIcon
        , android.widget.ImageView muteIcon
        , android.widget.FrameLayout mediaContainer
        , android.widget.ImageView thumbnailImage
        , android.widget.ImageView playIcon
        , android.widget.LinearLayout actionContainer
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.RelativeLayout headerLayout
        , android.widget.ImageView cueIcon
        , android.widget.ImageView moreIcon
        , android.widget.RelativeLayout footerLayout
        , android.widget.ImageView sendIcon
        , android.widget.ImageView emojiIcon
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.RelativeLayout overlayLayout
        , android.view.View divider
        , com.fenmevik.karaoke.ui.screen.room.gartalin.RoomGartaLinV2StageView stageView
        , android.widget.FrameLayout previewContainer
        , android.widget.ImageView flashIcon
        , android.widget.ImageView switchIcon
        , android.widget.FrameLayout playerContainer
        , com.opensource.svgaplayer.SVGAImageView giftAnimation
        , androidx.constraintlayout.widget.ConstraintLayout bottomPanel
        , androidx.constraintlayout.widget.ConstraintLayout topPanel
        , androidx.appcompat.widget.AppCompatImageView avatarImage
        , android.widget.LinearLayout inputLayout
        , android.widget.RelativeLayout emptyLayout
        , android.widget.LinearLayout tagsLayout
        , android.widget.RelativeLayout contentLayout
        , android.widget.LinearLayout footerBar
        , android.widget.RelativeLayout progressLayout
        , IconTitleBinding listItemBinding
        , ItemCardBinding chatItemBinding
        , MarqueeItemBinding playerBinding
        , AnimatedListBinding toolbarBinding
        , LayoutBindingBase startBinding
        , LayoutBindingBase endBinding
        , LinearTextBinding stateBinding
        , android.widget.LinearLayout statusLayout
        , android.widget.TextView durationText
        , android.widget.TextView countText
        , android.widget.TextView nameText
        , android.widget.TextView timeText
        , android.widget.TextView hintText
        , android.widget.TextView messageText
        , android.widget.TextView errorText
        , com.stfalcon.chatkit.messages.MessagesList messagesList
        , androidx.cardview.widget.CardView cardView
        , com.fenmevik.karaoke.addon.ijkplayerWidget.IjkVideoView videoViewMain
        , com.fenmevik.karaoke.addon.ijkplayerWidget.IjkVideoView videoViewPreview
        , com.google.android.exoplayer2.ui.PlayerView exoPlayerView
        , com.fenmevik.karaoke.addon.ijkplayerWidget.IjkVideoView videoViewSecondary
        , androidx.appcompat.widget.AppCompatImageView coverImage
        , androidx.recyclerview.widget.RecyclerView recyclerList
        , com.fenmevik.karaoke.ui.widgets.FocalPointImageView focalImage
        , android.widget.TextView captionText
        , androidx.appcompat.widget.AppCompatImageView actionIcon
        , android.widget.TextView actionText
        , androidx.recyclerview.widget.RecyclerView secondaryList
        , android.widget.TextView badgeText
        , androidx.appcompat.widget.AppCompatImageView badgeIcon
        , android.widget.TextView infoText
        , android.widget.TextView extraText
        , android.widget.LinearLayout extraLayout
        , android.widget.TextView extraLabel
        , android.widget.LinearLayout bottomLayout
        , com.fenmevik.karaoke.ui.widgets.CircleProgressBar progressCircle
        , com.fenmevik.karaoke.addon.seekbar.CustomSeekBar seekBar
        , android.widget.RelativeLayout seekLayout
        , android.widget.RelativeLayout controlLayout
        , com.pedro.library.view.OpenGlView cameraView
        , android.widget.TextView flagText
        , android.widget.LinearLayout stateLayout
        , android.widget.TextView stateText
        , android.widget.LinearLayout actionLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootPanel
        , android.view.TextureView textureView
        , android.view.View overlayView
        , android.widget.EditText inputText
    ) {
        // Reserves eight local field slots, ids 0 to 7, in the base class for observing data; this
        // class registers none of them itself.
        super(_bindingComponent, _root, 8);
        // The plain fields come first, each from its own argument. The alias block reads the same
        // arguments rather than these fields, and every field is final, so each alias and its
        // plain field hold one object for the life of the binding.
        this.loadingAnimation = loadingAnimation;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.recordAnimation = recordAnimation;
        this.closeButton = closeButton;
        this.micIcon = micIcon;
        this.cameraIcon = cameraIcon;
        this.settingsIcon = settingsIcon;
        this.muteIcon = muteIcon;
        this.mediaContainer = mediaContainer;
        this.thumbnailImage = thumbnailImage;
        this.playIcon = playIcon;
        this.actionContainer = actionContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.cueIcon = cueIcon;
        this.moreIcon = moreIcon;
        this.footerLayout = footerLayout;
        this.sendIcon = sendIcon;
        this.emojiIcon = emojiIcon;
        this.rootLayout = rootLayout;
        this.overlayLayout = overlayLayout;
        this.divider = divider;
        this.stageView = stageView;
        this.previewContainer = previewContainer;
        this.flashIcon = flashIcon;
        this.switchIcon = switchIcon;
        this.playerContainer = playerContainer;
        this.giftAnimation = giftAnimation;
        this.bottomPanel = bottomPanel;
        this.topPanel = topPanel;
        this.avatarImage = avatarImage;
        this.inputLayout = inputLayout;
        this.emptyLayout = emptyLayout;
        this.tagsLayout = tagsLayout;
        this.contentLayout = contentLayout;
        this.footerBar = footerBar;
        this.progressLayout = progressLayout;
        this.listItemBinding = listItemBinding;
        this.chatItemBinding = chatItemBinding;
        this.playerBinding = playerBinding;
        this.toolbarBinding = toolbarBinding;
        this.startBinding = startBinding;
        this.endBinding = endBinding;
        this.stateBinding = stateBinding;
        this.statusLayout = statusLayout;
        this.durationText = durationText;
        this.countText = countText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.hintText = hintText;
        this.messageText = messageText;
        this.errorText = errorText;
        this.messagesList = messagesList;
        this.cardView = cardView;
        this.videoViewMain = videoViewMain;
        this.videoViewPreview = videoViewPreview;
        this.exoPlayerView = exoPlayerView;
        this.videoViewSecondary = videoViewSecondary;
        this.coverImage = coverImage;
        this.recyclerList = recyclerList;
        this.focalImage = focalImage;
        this.captionText = captionText;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.secondaryList = secondaryList;
        this.badgeText = badgeText;
        this.badgeIcon = badgeIcon;
        this.infoText = infoText;
        this.extraText = extraText;
        this.extraLayout = extraLayout;
        this.extraLabel = extraLabel;
        this.bottomLayout = bottomLayout;
        this.progressCircle = progressCircle;
        this.seekBar = seekBar;
        this.seekLayout = seekLayout;
        this.controlLayout = controlLayout;
        this.cameraView = cameraView;
        this.flagText = flagText;
        this.stateLayout = stateLayout;
        this.stateText = stateText;
        this.actionLayout = actionLayout;
        this.rootPanel = rootPanel;
        this.textureView = textureView;
        this.overlayView = overlayView;
        this.inputText = inputText;
        // From here on, each layout-id alias takes an argument that is already stored above.
        // Adding, removing or reordering a constructor parameter means rechecking this block as
        // well as the plain assignments.
        this.avatarAnimation = loadingAnimation;
        this.avatarMc = shareIcon;
        this.avatarMcAnimation = recordAnimation;
        this.btnClose = closeButton;
        this.btnEffect = micIcon;
        this.btnFavorite = cameraIcon;
        this.btnFullScreen = settingsIcon;
        this.btnGift = muteIcon;
        this.btnMC = mediaContainer;
        this.btnMicMc = thumbnailImage;
        this.btnMore = playIcon;
        this.btnNewMessage = actionContainer;
        this.btnRequestSong = subtitleText;
        this.btnSelectSong = cueIcon;
        this.btnSend = moreIcon;
        this.btnShowSongQueue = footerLayout;
        this.btnStopSing = sendIcon;
        this.btnSwitchCamera = emojiIcon;
        this.dimVideo = divider;
        this.gartaLinStage = stageView;
        this.fragment = previewContainer;
        this.frameAvatar = flashIcon;
        this.frameAvatarLiveVideo = switchIcon;
        this.giftContainer = playerContainer;
        this.giftPlayer = giftAnimation;
        this.header = bottomPanel;
        this.headerInfo = topPanel;
        this.hologramLightView = avatarImage;
        this.layoutActionStage = inputLayout;
        this.layoutFooterRoom = emptyLayout;
        this.layoutInputComment = contentLayout;
        this.layoutLoading = footerBar;
        this.layoutSelectSong = progressLayout;
        this.lblNewMessage = durationText;
        this.lblRequestMic = countText;
        this.lblSongCurrentTime = nameText;
        this.lblSongName = timeText;
        this.lblStarCount = hintText;
        this.lblStarCountLiveVideo = messageText;
        this.lblWaitingSing = errorText;
        this.playerLayout = cardView;
        this.playerMc = videoViewMain;
        this.playerMusic = videoViewPreview;
        this.playerView = exoPlayerView;
        this.playerView2 = videoViewSecondary;
        this.podiumView = coverImage;
        this.recyclerOnlineView = recyclerList;
        this.roomBackground = focalImage;
        this.rvSeatKTV = secondaryList;
        this.seatCount = badgeText;
        this.singerAvatar = badgeIcon;
        this.singerName = infoText;
        this.singerNameLiveVideo = extraText;
        this.singerStarLayout = extraLayout;
        this.songCount = extraLabel;
        this.tvQueueCount = extraLabel;
        this.rvMessages = messagesList;
        // headerFrame takes the AnimatedListBinding sub-binding, not a view; its inner views are
        // reached through that binding.
        this.headerFrame = toolbarBinding;
        this.contentView = contentLayout;
        this.songNameView = bottomLayout;
        this.songProgressBar = progressCircle;
        this.songSeekBar = seekBar;
        this.stageBottomRow = seekLayout;
        this.surfaceView = cameraView;
        this.textViewWriteComment = flagText;
        this.trendingView = stateLayout;
        this.txtProgress = stateText;
        this.userLiveLayout = actionLayout;
        this.userLiveVideoLayout = rootPanel;
        this.videoSongView = textureView;
        this.viewLineSeat = overlayView;
        this.writeComment = inputText;
    }
    /**
     * Plain fields, declared in the constructor's parameter order, so comparing this list with the
     * parameters shows a dropped or extra slot.
     */
    public final com.airbnb.lottie.LottieAnimationView loadingAnimation;
    public final androidx.appcompat.widget.AppCompatImageView backIcon;
    public final androidx.appcompat.widget.AppCompatImageView shareIcon;
    public final com.airbnb.lottie.LottieAnimationView recordAnimation;
    public final android.widget.ImageButton closeButton;
    public final android.widget.ImageView micIcon;
    public final androidx.appcompat.widget.AppCompatImageView cameraIcon;
    public final android.widget.ImageView settingsIcon;
    public final android.widget.ImageView muteIcon;
    public final android.widget.FrameLayout mediaContainer;
    public final android.widget.ImageView thumbnailImage;
    public final android.widget.ImageView playIcon;
    public final android.widget.LinearLayout actionContainer;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.RelativeLayout headerLayout;
    public final android.widget.ImageView cueIcon;
    public final android.widget.ImageView moreIcon;
    public final android.widget.RelativeLayout footerLayout;
    public final android.widget.ImageView sendIcon;
    public final android.widget.ImageView emojiIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.RelativeLayout overlayLayout;
    public final android.view.View divider;
    public final com.fenmevik.karaoke.ui.screen.room.gartalin.RoomGartaLinV2StageView stageView;
    public final android.widget.FrameLayout previewContainer;
    public final android.widget.ImageView flashIcon;
    public final android.widget.ImageView switchIcon;
    public final android.widget.FrameLayout playerContainer;
    public final com.opensource.svgaplayer.SVGAImageView giftAnimation;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomPanel;
    public final androidx.constraintlayout.widget.ConstraintLayout topPanel;
    public final androidx.appcompat.widget.AppCompatImageView avatarImage;
    public final android.widget.LinearLayout inputLayout;
    public final android.widget.RelativeLayout emptyLayout;
    public final android.widget.LinearLayout tagsLayout;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.LinearLayout footerBar;
    public final android.widget.RelativeLayout progressLayout;
    /**
     * These are sub-bindings rather than views, each passed in as a binding object; toolbarBinding
     * is the one that also has a layout-id alias, headerFrame.
     */
    public final IconTitleBinding listItemBinding;
    public final ItemCardBinding chatItemBinding;
    public final MarqueeItemBinding playerBinding;
    public final AnimatedListBinding toolbarBinding;
    /**
     * startBinding and endBinding share the type LayoutBindingBase, so swapping these two
     * arguments also compiles.
     */
    public final LayoutBindingBase startBinding;
    public final LayoutBindingBase endBinding;
    public final LinearTextBinding stateBinding;
    public final android.widget.LinearLayout statusLayout;
    public final android.widget.TextView durationText;
    public final android.widget.TextView countText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView hintText;
    public final android.widget.TextView messageText;
    public final android.widget.TextView errorText;
    public final com.stfalcon.chatkit.messages.MessagesList messagesList;
    public final androidx.cardview.widget.CardView cardView;
    public final com.fenmevik.karaoke.addon.ijkplayerWidget.IjkVideoView videoViewMain;
    public final com.fenmevik.karaoke.addon.ijkplayerWidget.IjkVideoView videoViewPreview;
    public final com.google.android.exoplayer2.ui.PlayerView exoPlayerView;
    public final com.fenmevik.karaoke.addon.ijkplayerWidget.IjkVideoView videoViewSecondary;
    public final androidx.appcompat.widget.AppCompatImageView coverImage;
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    public final com.fenmevik.karaoke.ui.widgets.FocalPointImageView focalImage;
    public final android.widget.TextView captionText;
    public final androidx.appcompat.widget.AppCompatImageView actionIcon;
    public final android.widget.TextView actionText;
    public final androidx.recyclerview.widget.RecyclerView secondaryList;
    public final android.widget.TextView badgeText;
    public final androidx.appcompat.widget.AppCompatImageView badgeIcon;
    public final android.widget.TextView infoText;
    public final android.widget.TextView extraText;
    public final android.widget.LinearLayout extraLayout;
    public final android.widget.TextView extraLabel;
    public final android.widget.LinearLayout bottomLayout;
    public final com.fenmevik.karaoke.ui.widgets.CircleProgressBar progressCircle;
    public final com.fenmevik.karaoke.addon.seekbar.CustomSeekBar seekBar;
    public final android.widget.RelativeLayout seekLayout;
    public final android.widget.RelativeLayout controlLayout;
    public final com.pedro.library.view.OpenGlView cameraView;
    public final android.widget.TextView flagText;
    public final android.widget.LinearLayout stateLayout;
    public final android.widget.TextView stateText;
    public final android.widget.LinearLayout actionLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rootPanel;
    public final android.view.TextureView textureView;
    public final android.view.View overlayView;
    public final android.widget.EditText inputText;
    /**
     * Public and not final, so it is the only field here that can change after construction;
     * nothing in this class reads it.
     */
    public RoomViewModel mViewModel;
}
