/*
 * Switches the playing screen's views between two arrangements, chosen from a stream kind and an
 * orientation value. updateVideoLayout picks between them. The vertical arrangement fills the
 * display height, hides the footer and user layouts, fades the vertical lyrics layout in and dims
 * the title. The other arrangement computes a shorter player height, hides the lyrics layout and
 * shows the footer and user layouts again. Each branch restores the close icon and title colour
 * the other branch changes, so repeated calls can switch back and forth. BoundRecordingState is a
 * value holder for recording fields that decide such a layout.
 */
package com.fenmevik.karaoke.ui.screen.playing;

import app.chat.Helpers;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.enums.Orientation;
import app.enums.StreamKind;

import app.binding.view.AppUtilsKt;

import app.databinding.CommentDetailBinding;
import app.databinding.FormBindingBase;
import app.databinding.HomeBinding2;
import app.databinding.PlayerBinding3;


import com.fenmevik.karaoke.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PlayingLayoutManager {
    public final Activity activity;
    public final HomeBinding2 viewBinding;

    public PlayingLayoutManager(Activity activity, HomeBinding2 homeBinding2) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(homeBinding2, "viewBinding");
        this.activity = activity;
        this.viewBinding = homeBinding2;
    }

    /**
     * i is compared with StreamKind values and i2 with Orientation values. Audio always gets the
     * non-vertical arrangement, whatever i2 is.
     */
    public final void updateVideoLayout(int i, int i2) {
        HomeBinding2 homeBinding2 = this.viewBinding;
        TextView textView = homeBinding2.title;
        CommentDetailBinding commentDetailBinding = homeBinding2.emptyState;
        FormBindingBase formBindingBase = homeBinding2.buttonBar;
        PlayerBinding3 playerBinding3 = homeBinding2.header;
        // A non-audio stream whose orientation is neither horizontal nor vertical matches neither
        // branch and leaves every view as it was.
        if (i != StreamKind.AUDIO.getValue() && i2 != Orientation.HORIZONTAL.getValue()) {
            if (i2 == Orientation.VERTICAL.getValue()) {
                playerBinding3.closeImage.setBackgroundResource(R.drawable.ic_song_vertical_default_dark);
                RelativeLayout relativeLayout = playerBinding3.lyricsLayout;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "layoutVideoVertical");
                AppUtilsKt.fadeIn(relativeLayout);
                // The params object is changed in place with no setLayoutParams or requestLayout
                // call here. The new height shows on the view's next layout pass.
                ViewGroup.LayoutParams layoutParams = playerBinding3.rootLayout.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // Fills heightPixels from the default display, so the player takes the full
                // display height in pixels.
                this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                layoutParams.height = displayMetrics.heightPixels;
                LinearLayout linearLayout = formBindingBase.actionLayout;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "footerLayout");
                // Hidden here and made visible again in the other branch, so switching back
                // restores the footer and user layouts.
                AppUtilsKt.makeGone(linearLayout);
                ConstraintLayout constraintLayout = commentDetailBinding.rootLayout;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "userLayout");
                AppUtilsKt.makeGone(constraintLayout);
                Activity activity2 = this.activity;
                textView.setTextColor(ContextCompat.getColor(activity2, R.color.transparent_white));
            }
        } else {
            // half the screen width scaled by 960/510
            int screenWidth = ((AppUtilsKt.screenWidth(this.activity) / 2) * 960) / 510;
            playerBinding3.rootLayout.getLayoutParams().height = screenWidth;
            RelativeLayout relativeLayout2 = playerBinding3.lyricsLayout;
            Intrinsics.checkNotNullExpressionValue(relativeLayout2, "layoutVideoVertical");
            AppUtilsKt.makeGone(relativeLayout2);
            LinearLayout linearLayout2 = formBindingBase.actionLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "footerLayout");
            AppUtilsKt.makeVisible(linearLayout2);
            ConstraintLayout constraintLayout2 = commentDetailBinding.rootLayout;
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "userLayout");
            AppUtilsKt.makeVisible(constraintLayout2);
            // Resets the icon and title colour that the vertical branch replaced.
            playerBinding3.closeImage.setBackgroundResource(R.drawable.ic_song_default_dark);
            Activity activity3 = this.activity;
            textView.setTextColor(ContextCompat.getColor(activity3, R.color.white_light));
        }
    }

    /**
     * Value holder for the recording fields a layout is bound from. thumbnail may be null, while
     * imageUrls must not be. Equality covers all six fields.
     */
    public static final class BoundRecordingState {
        public final int format;
        public final int videoRatio;
        public final boolean isVideo;
        public final String thumbnail;
        public final List<String> imageUrls;
        public final boolean shouldInitializeSlideShow;

        public BoundRecordingState(int i, int i2, boolean z, String str, List<String> list, boolean z2) {
            Intrinsics.checkNotNullParameter(list, "imageUrls");
            this.format = i;
            this.videoRatio = i2;
            this.isVideo = z;
            this.thumbnail = str;
            this.imageUrls = list;
            this.shouldInitializeSlideShow = z2;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BoundRecordingState)) {
                return false;
            }
            BoundRecordingState boundRecordingState = (BoundRecordingState) obj;
            if (this.format != boundRecordingState.format) {
                return false;
            }
            if (this.videoRatio != boundRecordingState.videoRatio) {
                return false;
            }
            if (this.isVideo != boundRecordingState.isVideo) {
                return false;
            }
            if (!Intrinsics.areEqual(this.thumbnail, boundRecordingState.thumbnail)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imageUrls, boundRecordingState.imageUrls)) {
                return false;
            }
            return this.shouldInitializeSlideShow == boundRecordingState.shouldInitializeSlideShow;
        }

        @Override
        public final int hashCode() {
            int hashCode = Integer.hashCode(this.format) * 31;
            int mixed = ((hashCode + Integer.hashCode(this.videoRatio)) * 31 + Boolean.hashCode(this.isVideo)) * 31;
            String str = this.thumbnail;
            // A null thumbnail adds 0; each step multiplies by 31 before adding the next field, in
            // declaration order.
            int withUrls = ((mixed + (str == null ? 0 : str.hashCode())) * 31 + this.imageUrls.hashCode()) * 31;
            return Boolean.hashCode(this.shouldInitializeSlideShow) + withUrls;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("BoundRecordingState(format=");
            sb.append(this.format);
            sb.append(", videoRatio=");
            sb.append(this.videoRatio);
            sb.append(", isVideo=");
            sb.append(this.isVideo);
            sb.append(", thumbnail=");
            sb.append(this.thumbnail);
            sb.append(", imageUrls=");
            sb.append(this.imageUrls);
            sb.append(", shouldInitializeSlideShow=");
            return sb.append(this.shouldInitializeSlideShow).append(')').toString();
        }
    }
}
