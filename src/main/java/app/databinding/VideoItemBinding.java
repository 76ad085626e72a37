/*
 * Binds a recording item view to a MentionUsersViewModel whose mentionUsers LiveData holds a
 * Recording. executeBindings reads the recording, its user, event and duet, and the user's frame
 * avatar and medals. From these it derives texts, visibilities, drawables and a frame size, and
 * pushes them into the views. setItem sets bit 0x2, a LiveData change sets 0x1 and invalidateAll
 * sets 0x4; because executeBindings tests only their union, any of the three rebinds every view
 * together. Higher bits record which branch each derived value took, and three of them gate the
 * medal image lookups.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Duet;
import com.fenmevik.karaoke.data.model.Event;
import com.fenmevik.karaoke.data.model.Item;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.utils.ReadMoreTextView;

import java.util.ArrayList;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.chat.Helpers;
import app.playing.MentionUsersViewModel;
import app.text.StringFormatter;
import app.util.AppUtils;

public class VideoItemBinding extends PlayerBinding3 {

  /**
   * Slots 0 to 19 are not listed here; the constructor takes views from them and clears their
   * tags.
   */
  public static final SparseIntArray viewIdIndexes = new SparseIntArray();

  static {
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.kenBurnsImage, 20);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.videoView, 21);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.clickShowHideControl, 22);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.layoutVideoVertical, 23);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.btnVideoLike, 24);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.btnVideoComment, 25);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.btnVideoShare, 26);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.btnVideoViewProfile, 27);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.linearLayout, 28);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.progressBarVideo, 29);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.btnVideoWriteComment, 30);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.btnVideoSendGift, 31);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.controlLayout, 32);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.dimView, 33);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.seekBarContainer, 34);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.currTime, 35);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.seekBarAudio, 36);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.totalTime, 37);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.btnMediaPrev, 38);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.btnMediaPlay, 39);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.btnMediaNext, 40);
    viewIdIndexes.put(com.fenmevik.karaoke.R.id.loadingBar, 41);
  }

  // 0x1: recording LiveData changed, 0x2: item changed, 0x4: full rebind
  public long mDirtyFlags = -1L;
  public final TextView playCountText;
  /**
   * This field hides the inherited likeImage; executeBindings reaches the inherited one through
   * super.likeImage to load the user's avatar.
   */
  public final ImageView likeImage;
  public final TextView likeCountText;
  public final TextView commentCountText;
  public final TextView shareCountText;

  public VideoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 42 slots cover indices 0 through 41, the highest being loadingBar at 41.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, null, viewIdIndexes));
  }

  private VideoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[40], (ImageView) bindings[39], (ImageView) bindings[38],
        (LinearLayout) bindings[25], (TextView) bindings[18], (ImageView) bindings[4],
        (LinearLayout) bindings[24], (LinearLayout) bindings[31], (LinearLayout) bindings[26],
        (LinearLayout) bindings[27], (TextView) bindings[30], (View) bindings[22],
        (RelativeLayout) bindings[32], (TextView) bindings[35], (View) bindings[33], (ImageView) bindings[3],
        (TextView) bindings[11], (ConstraintLayout) bindings[0], (KenBurnsView) bindings[20],
        (RelativeLayout) bindings[23], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[9],
        (ProgressBar) bindings[41], (ImageView) bindings[14], (ImageView) bindings[15], (ImageView) bindings[16],
        (ProgressBar) bindings[29], (AppCompatImageView) bindings[1], (SeekBar) bindings[36],
        (TextView) bindings[37], (AppCompatImageView) bindings[2], (ReadMoreTextView) bindings[17],
        (TextView) bindings[19], (VideoView) bindings[21]);
    lyricThreeText.setTag(null);
    closeImage.setTag(null);
    menuImage.setTag(null);
    titleText.setTag(null);
    rootLayout.setTag(null);
    lyricText.setTag(null);
    lyricTwoText.setTag(null);
    nextText.setTag(null);
    // These five views, from slots 5 to 8 and 12, are not passed to the superclass, so this class
    // keeps them as its own fields.
    playCountText = (TextView) bindings[12];
    playCountText.setTag(null);
    likeImage = (ImageView) bindings[5];
    likeImage.setTag(null);
    likeCountText = (TextView) bindings[6];
    likeCountText.setTag(null);
    commentCountText = (TextView) bindings[7];
    commentCountText.setTag(null);
    shareCountText = (TextView) bindings[8];
    shareCountText.setTag(null);
    playImage.setTag(null);
    commentImage.setTag(null);
    giftImage.setTag(null);
    coverImage.setTag(null);
    titleText.setTag(null);
    descriptionView.setTag(null);
    countText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x4 lies inside mask 7, so the next executeBindings runs the full pass.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 30 is the generated id of the bound item variable
    if (30 == variableId) {
      // setItem does the flag and rebind work, so both ways of setting the item behave the same.
      setItem((MentionUsersViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(MentionUsersViewModel item) {
    this.item = item;
    synchronized (this) {
      // 0x2 falls inside mask 7, so a new item rebinds every view, just as a full invalidate does.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(30);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemMentionUsers((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemMentionUsers(androidx.lifecycle.LiveData ItemMentionUsers, int fieldId) {
    // Only fieldId 0, a change of the observed value, marks the binding dirty.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the flags under the lock keeps changes that arrive mid-bind for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    MentionUsersViewModel viewModel = item;
    // Nonzero when any of the three input bits (0x1, 0x2, 0x4) is set.
    long changed = dirtyFlags & 7L;
    int medalCount = 0;
    int shareCount;
    int sharesPositive;
    String avatar;
    int duetVisibility;
    int trendingVisibility;
    String userHandle;
    Drawable followDrawable;
    int hasFirstMedal;
    String duetText;
    int frameVisibility;
    String name;
    String trendingLabel;
    int hasSecondMedal;
    String thumbnail;
    String message;
    int secondMedalVisibility;
    int commentCount;
    int thirdMedalVisibility;
    float frameSize;
    Drawable likeDrawable;
    String levelString;
    int hasThirdMedal;
    int level;
    int likeCount;
    String image;
    ArrayList<Bag> medals;
    int positionVisibility;
    int firstMedalVisibility;
    String positionLabel;
    int playCount;
    if (changed != 0L) {
      androidx.lifecycle.LiveData recordingData;
      if (viewModel != null) {
        recordingData = viewModel.mentionUsers;
      } else {
        recordingData = null;
      }
      // Registering id 0 on the current item's LiveData moves the observer when the item changes,
      // so onFieldChange keeps receiving recording updates.
      updateLiveDataRegistration(0, recordingData);
      Recording recording;
      if (recordingData != null) {
        recording = (Recording) recordingData.getValue();
      } else {
        recording = null;
      }
      boolean likeStatus;
      int type;
      Event event;
      User user;
      Duet duet;
      // With no item or no value yet, the counts become 0 and the strings null, and these still
      // flow into the views below.
      if (recording != null) {
        thumbnail = recording.getThumbnail();
        likeCount = recording.getLikeCount();
        likeStatus = recording.getLikeStatus();
        playCount = recording.getPlayCount();
        type = recording.getType();
        trendingLabel = recording.getTrendingLabel();
        event = recording.getEvent();
        commentCount = recording.getCommentCount();
        user = recording.getUser();
        duet = recording.getDuet();
        shareCount = recording.getShareCount();
        message = recording.getMessage();
        name = recording.getName();
      } else {
        likeCount = 0;
        likeStatus = false;
        playCount = 0;
        type = 0;
        commentCount = 0;
        shareCount = 0;
        name = null;
        thumbnail = null;
        trendingLabel = null;
        event = null;
        user = null;
        duet = null;
        message = null;
      }
      if (changed != 0L) {
        // These bits only record the branch; nothing below reads them.
        dirtyFlags |= likeStatus ? 262144L : 131072L;
      }
      // A liked recording gets the active icon; otherwise the plain one.
      likeDrawable = likeStatus
          ? AppUtils.loadDrawable(likeImage.getContext(), com.fenmevik.karaoke.R.drawable.ic_like_video_active)
          : AppUtils.loadDrawable(likeImage.getContext(), com.fenmevik.karaoke.R.drawable.ic_like_video);
      int isDuet;
      // Only a positive type counts as a duet; 0 or a negative type gives duetVisibility 8 (GONE).
      if (type > 0) {
        isDuet = 1;
      } else {
        isDuet = 0;
      }
      int hasTrendingLabel;
      if (trendingLabel != null) {
        hasTrendingLabel = 1;
      } else {
        hasTrendingLabel = 0;
      }
      // With shareCount 5, bit 0x400000 is set and shareText becomes "5"; with 0, shareText is
      // later replaced by the txt_share string.
      if (shareCount > 0) {
        sharesPositive = 1;
      } else {
        sharesPositive = 0;
      }
      if ((dirtyFlags & 7L) != 0L) {
        dirtyFlags |= isDuet != 0 ? 16777216L : 8388608L;
      }
      if ((dirtyFlags & 7L) != 0L) {
        dirtyFlags |= hasTrendingLabel != 0 ? 16384L : 8192L;
      }
      if ((dirtyFlags & 7L) != 0L) {
        if (sharesPositive != 0) {
          dirtyFlags |= 0x400000L;
        } else {
          dirtyFlags |= 0x200000L;
        }
      }
      if (event != null) {
        positionLabel = event.getPositionLabel();
      } else {
        positionLabel = null;
      }
      boolean followStatus;
      String fullName;
      Bag frameAvatar;
      if (user != null) {
        avatar = user.getAvatar();
        level = user.getLevel();
        fullName = user.getFullName();
        frameAvatar = user.getFrameAvatar();
        followStatus = user.getFollowStatus();
        medals = user.getMedals();
      } else {
        level = 0;
        followStatus = false;
        fullName = null;
        frameAvatar = null;
        avatar = null;
        medals = null;
      }
      if ((dirtyFlags & 7L) != 0L) {
        dirtyFlags |= followStatus ? 16L : 8L;
      }
      // A missing duet gives joinCount 0, which is still formatted into the duet text.
      int joinCount = duet != null ? duet.getJoinCount() : 0;
      int goneVisibility = 8;
      duetVisibility = isDuet != 0 ? 0 : 8;
      trendingVisibility = hasTrendingLabel != 0 ? 0 : 8;
      int hasPositionLabel;
      if (positionLabel != null) {
        hasPositionLabel = 1;
      } else {
        hasPositionLabel = 0;
      }
      levelString = Integer.toString(level);
      userHandle = StringFormatter.concat("@", fullName);
      followDrawable = AppUtils.loadDrawable(closeImage.getContext(),
          followStatus ? com.fenmevik.karaoke.R.drawable.ic_followed : com.fenmevik.karaoke.R.drawable.ic_follow);
      // joinCount is formatted into msg_duet_joined_count, then " @" and the full name are
      // appended, giving the duet line text.
      String joinedCountText = String.format(
          lyricThreeText.getResources().getString(com.fenmevik.karaoke.R.string.msg_duet_joined_count),
          Integer.valueOf(joinCount));
      if ((dirtyFlags & 7L) != 0L) {
        dirtyFlags |= hasPositionLabel != 0 ? 4096L : 2048L;
      }
      Item frameItem;
      int id;
      if (frameAvatar != null) {
        frameItem = frameAvatar.getItem();
        id = frameAvatar.getId();
      } else {
        id = 0;
        frameItem = null;
      }
      if (medals != null) {
        medalCount = medals.size();
      }
      positionVisibility = hasPositionLabel != 0 ? 0 : 8;
      String joinedPrefix = joinedCountText.concat(" @");
      int hasFrame;
      // The frame is shown only for a frame avatar id above 0; a missing frame yields id 0 and
      // frameVisibility 8.
      if (id > 0) {
        hasFrame = 1;
      } else {
        hasFrame = 0;
      }
      // Medal slots follow the list size: with 2 medals the first and second are visible and the
      // third gets 8 (GONE).
      if (medalCount > 2) {
        hasThirdMedal = 1;
      } else {
        hasThirdMedal = 0;
      }
      if (medalCount > 0) {
        hasFirstMedal = 1;
      } else {
        hasFirstMedal = 0;
      }
      if (medalCount > 1) {
        hasSecondMedal = 1;
      } else {
        hasSecondMedal = 0;
      }
      if ((dirtyFlags & 7L) != 0L) {
        // The medal bits that follow include 0x10000, 0x100000 and 0x400 when the third, first and
        // second medals exist; these gate the image lookups after this branch.
        dirtyFlags |= hasFrame != 0 ? 67108864L : 33554432L;
      }
      if ((dirtyFlags & 7L) != 0L) {
        dirtyFlags |= hasThirdMedal != 0 ? 65792L : 32896L;
      }
      if ((dirtyFlags & 7L) != 0L) {
        dirtyFlags |= hasFirstMedal != 0 ? 1048640L : 524320L;
      }
      if ((dirtyFlags & 7L) != 0L) {
        dirtyFlags |= hasSecondMedal != 0 ? 268436480L : 134218240L;
      }
      float radiusPercent;
      if (frameItem != null) {
        image = frameItem.getImage();
        radiusPercent = frameItem.getRadiusPercent();
      } else {
        image = null;
        radiusPercent = 0.0F;
      }
      duetText = Helpers.concatStrings(joinedPrefix, fullName);
      frameVisibility = hasFrame != 0 ? 0 : 8;
      firstMedalVisibility = hasFirstMedal != 0 ? 0 : 8;
      secondMedalVisibility = hasSecondMedal != 0 ? 0 : goneVisibility;
      thirdMedalVisibility = hasThirdMedal != 0 ? 0 : 8;
      // Frame avatar size grows from 60 by the item's radius percent of 60
      frameSize = radiusPercent * 60.0F / 100.0F + 60.0F;
    } else {
      // These defaults are never shown, because bindingChanged is 0 whenever this branch runs.
      trendingLabel = null;
      image = null;
      positionVisibility = 0;
      levelString = null;
      duetVisibility = 0;
      duetText = null;
      frameVisibility = 0;
      trendingVisibility = 0;
      playCount = 0;
      userHandle = null;
      followDrawable = null;
      frameSize = 0.0F;
      level = 0;
      positionLabel = null;
      medals = null;
      sharesPositive = 0;
      hasSecondMedal = 0;
      hasThirdMedal = 0;
      name = null;
      avatar = null;
      thirdMedalVisibility = 0;
      firstMedalVisibility = 0;
      shareCount = 0;
      commentCount = 0;
      likeCount = 0;
      likeDrawable = null;
      hasFirstMedal = 0;
      thumbnail = null;
      message = null;
      secondMedalVisibility = 0;
    }
    // The count is turned into text only when there were shares (bit 0x400000).
    String shareText = (dirtyFlags & 0x400000L) != 0L ? Integer.toString(shareCount) : null;
    String secondMedalImage;
    // The second medal's image is looked up at index 1 only when at least two medals exist (bit
    // 0x400); getFromList returns null for a null list or an index out of range.
    if ((dirtyFlags & 0x400L) != 0L) {
      Bag medal;
      if (medals != null) {
        medal = (Bag) ViewDataBinding.getFromList(medals, 1);
      } else {
        medal = null;
      }
      Item medalItem;
      if (medal != null) {
        medalItem = medal.getItem();
      } else {
        medalItem = null;
      }
      if (medalItem != null) {
        secondMedalImage = medalItem.getImage();
      } else {
        secondMedalImage = null;
      }
    } else {
      secondMedalImage = null;
    }
    String firstMedalImage;
    // First medal at index 0, looked up only when at least one medal exists (bit 0x100000).
    if ((dirtyFlags & 0x100000L) != 0L) {
      Bag medal;
      if (medals != null) {
        medal = (Bag) ViewDataBinding.getFromList(medals, 0);
      } else {
        medal = null;
      }
      Item medalItem;
      if (medal != null) {
        medalItem = medal.getItem();
      } else {
        medalItem = null;
      }
      if (medalItem != null) {
        firstMedalImage = medalItem.getImage();
      } else {
        firstMedalImage = null;
      }
    } else {
      firstMedalImage = null;
    }
    String thirdMedalImage;
    // Third medal at index 2, looked up only when at least three medals exist (bit 0x10000).
    if ((dirtyFlags & 0x10000L) != 0L) {
      Bag medal;
      if (medals != null) {
        medal = (Bag) ViewDataBinding.getFromList(medals, 2);
      } else {
        medal = null;
      }
      Item medalItem;
      if (medal != null) {
        medalItem = medal.getItem();
      } else {
        medalItem = null;
      }
      if (medalItem != null) {
        thirdMedalImage = medalItem.getImage();
      } else {
        thirdMedalImage = null;
      }
    } else {
      thirdMedalImage = null;
    }
    long changedFlags = dirtyFlags & 7L;
    // The masked flags are never negative, so bindingChanged is 1 exactly when any input bit was
    // set.
    int bindingChanged = changedFlags < 0L ? -1 : changedFlags == 0L ? 0 : 1;
    if (bindingChanged != 0) {
      // Missing medals get a null image, so loadImage receives null rather than a value left over
      // from an earlier pass.
      if (hasSecondMedal == 0) {
        secondMedalImage = null;
      }
      if (hasThirdMedal == 0) {
        thirdMedalImage = null;
      }
      if (hasFirstMedal == 0) {
        firstMedalImage = null;
      }
      if (sharesPositive == 0) {
        // With zero shares, the txt_share label is shown in place of a number.
        shareText = shareCountText.getResources().getString(com.fenmevik.karaoke.R.string.txt_share);
      }
    } else {
      shareText = null;
      thirdMedalImage = null;
      firstMedalImage = null;
      secondMedalImage = null;
    }
    // No per-view masks are used: every view is updated together whenever any input changed.
    if (bindingChanged != 0) {
      lyricThreeText.setVisibility(duetVisibility);
      TextBindingAdapters.setText(lyricThreeText, duetText);
      coverImage.setImageDrawable(followDrawable);
      menuImage.setVisibility(frameVisibility);
      // Width and height both take frameSize, in dp: radiusPercent 20 gives 20 × 60 / 100 + 60 =
      // 72, and a missing frame gives 60.
      ViewBindings.setWidthDp(menuImage, frameSize);
      ViewBindings.setHeightDp(menuImage, frameSize);
      ViewBindings.loadImageAdaptive(menuImage, image, false);
      TextBindingAdapters.setText(titleText, userHandle);
      lyricText.setVisibility(positionVisibility);
      TextBindingAdapters.setText(lyricText, positionLabel);
      TextBindingAdapters.setText(lyricTwoText, levelString);
      ViewBindings.setLevelBadge(lyricTwoText, level);
      nextText.setVisibility(trendingVisibility);
      TextBindingAdapters.setText(nextText, trendingLabel);
      ViewBindings.setCountText(playCountText, playCount);
      likeImage.setImageDrawable(likeDrawable);
      ViewBindings.setCountText(likeCountText, likeCount);
      ViewBindings.setCountText(commentCountText, commentCount);
      TextBindingAdapters.setText(shareCountText, shareText);
      playImage.setVisibility(firstMedalVisibility);
      ViewBindings.loadImage(playImage, firstMedalImage, null, null, false, false, false, 0, false, null);
      commentImage.setVisibility(secondMedalVisibility);
      ViewBindings.loadImage(commentImage, secondMedalImage, null, null, false, false, false, 0, false, null);
      giftImage.setVisibility(thirdMedalVisibility);
      ViewBindings.loadImage(giftImage, thirdMedalImage, null, null, false, false, false, 0, false, null);
      // The recording thumbnail goes to closeImage, and the user's avatar goes to the inherited
      // likeImage rather than this class's field.
      ViewBindings.loadImage(closeImage, thumbnail, null, null, true, false, false, 0, false, null);
      ViewBindings.loadImage(super.likeImage, avatar, null, null, true, false, true, 0, false, null);
      TextBindingAdapters.setText(descriptionView, message);
      TextBindingAdapters.setText(countText, name);
    }
  }
}
