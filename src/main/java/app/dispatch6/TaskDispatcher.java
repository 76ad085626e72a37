/*
 * Runnable that performs one of several UI tasks, chosen by the kind code given to the constructor
 * and applied to target, which is cast to the type that kind expects. Kind 18 collapses a
 * ReadMoreTextView to its line limit and appends a coloured label. Kinds 24 and 25 repost
 * themselves, refreshing a stage view every 250 ms and a progress bar every 500 ms. Kind 27 opens
 * a toolbar's overflow menu, and any other kind steps a GiftAnimationController through its
 * pending gifts. A target that does not match its kind fails with ClassCastException.
 */
package app.dispatch6;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import androidx.work.CoroutineWorker;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.denzcoskun.imageslider.ImageSlider;
import com.fenmevik.karaoke.data.model.Present;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.gartalin.RoomGartaLinV2StageView;
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaFragment;
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaManager;
import com.fenmevik.karaoke.utils.ReadMoreTextView;

import app.chat.Helpers;
import app.databinding.RoomListBinding;
import app.gartalin.StageViewModel;
import app.playing.GiftAnimationController;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch in run; any value not listed there falls through to the gift branch.
     */
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 18: {
                ReadMoreTextView readMoreTextView = (ReadMoreTextView) this.target;
                int defaultState = ReadMoreTextView.DEFAULT_STATE;
                // Skips invisible views, null text, text that is already the collapsed version,
                // the expanded state, and views not laid out yet (zero width or no lines).
                if (readMoreTextView.getVisibility() != 4 && readMoreTextView.getText() != null
                        && !kotlin.jvm.internal.Intrinsics.areEqual(readMoreTextView.getText(), readMoreTextView.collapsedText)
                        && readMoreTextView.getState() != ReadMoreTextView.ReadMoreState.EXPANDED
                        && (readMoreTextView.getWidth() != 0 && readMoreTextView.getLineCount() != 0)) {
                    CharSequence text = readMoreTextView.getText();
                    // The full text is saved before the display text is replaced; the cut index
                    // below is measured against this saved copy.
                    readMoreTextView.expandedText = text;
                    if (readMoreTextView.getLineCount() > readMoreTextView.maxLines) {
                        readMoreTextView.setMaxLines(50);
                        int collapsedLines = readMoreTextView.maxLines;
                        String readMoreLabel = readMoreTextView.readMoreText;
                        int lineCount = readMoreTextView.getLayout().getLineCount();
                        // number of characters to drop from the last visible line so the label fits
                        int trimLength;
                        // The last allowed line is measured only when maxLines lies within the
                        // layout's line count; otherwise no characters are trimmed.
                        if (collapsedLines >= 1 && collapsedLines <= lineCount) {
                            int lastLine = collapsedLines - 1;
                            int lineStart = readMoreTextView.getLayout().getLineStart(lastLine);
                            // Both ends are clamped so subSequence below cannot go out of range.
                            if (lineStart < 0) {
                                lineStart = 0;
                            }
                            int lineVisibleEnd = readMoreTextView.getLayout().getLineVisibleEnd(lastLine);
                            int textLength = readMoreTextView.getText().length();
                            if (lineVisibleEnd > textLength) {
                                lineVisibleEnd = textLength;
                            }
                            if (lineStart < lineVisibleEnd) {
                                CharSequence currentText = readMoreTextView.getText();
                                String lastLineText = currentText.subSequence(lineStart, lineVisibleEnd).toString();
                                Rect rect = new Rect();
                                trimLength = lastLineText.length();
                                int removed;
                                // Drops one character at a time from the end of the last line and
                                // measures that text plus the label, stopping at the first width
                                // that fits. For a line "hello world" with a label that is too
                                // wide, removed=0 tests the whole line, removed=1 tests "hello
                                // worl", and so on.
                                for (removed = 0; removed <= trimLength; removed++) {
                                    int end = lastLineText.length() - removed;
                                    if (end < 0) {
                                        end = 0;
                                    }
                                    String shortened = lastLineText.substring(0, end);
                                    String candidate = shortened + readMoreLabel;
                                    readMoreTextView.getPaint().getTextBounds(candidate, 0, candidate.length(), rect);
                                    if (rect.width() <= readMoreTextView.getWidth()) {
                                        break;
                                    }
                                }
                                // If nothing fits, the loop ends with removed one past the line
                                // length, and trimLength stays the whole line length.
                                if (removed <= trimLength) {
                                    trimLength = removed;
                                }
                            } else {
                                trimLength = 0;
                            }
                        } else {
                            trimLength = 0;
                        }
                        // Cut index = min(visible end of the last allowed line, text length) − 1 −
                        // trimLength, clamped to [0, length]. For example, visible end 120 with 5
                        // trimmed gives 114, so characters 0–113 are kept.
                        int lastVisibleEnd = readMoreTextView.getLayout().getLineVisibleEnd(readMoreTextView.maxLines - 1);
                        int expandedLength = readMoreTextView.expandedText.length();
                        int cutIndex = kotlin.ranges.RangesKt.coerceIn((lastVisibleEnd > expandedLength ? expandedLength : lastVisibleEnd) - 1 - trimLength, 0,
                                readMoreTextView.expandedText.length());
                        String visiblePart = readMoreTextView.expandedText.subSequence(0, cutIndex).toString();
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(visiblePart);
                        int readMoreColor = readMoreTextView.accentColor;
                        ForegroundColorSpan span = new ForegroundColorSpan(readMoreColor);
                        // The colour span starts after the kept text, so only the appended label
                        // is coloured.
                        int labelStart = builder.length();
                        builder.append(readMoreTextView.readMoreText);
                        builder.setSpan(span, labelStart, builder.length(), 17);
                        // The result is also stored in collapsedText, which is what the areEqual
                        // check above compares the current text against.
                        readMoreTextView.setText(readMoreTextView.collapsedText = new SpannedString(builder));
                    }
                }
                return;
            }
            case 24: {
                RoomGartaLinV2StageView stageView = (RoomGartaLinV2StageView) this.target;
                // The stage is rebound only when a model exists, but the repost below happens
                // regardless.
                StageViewModel stageModel = stageView.stageState;
                if (stageModel != null) {
                    stageView.bindParticipants(stageModel);
                }
                // Reposts itself on the view every 250 ms, so the refresh keeps looping after each
                // run.
                stageView.postDelayed(this, 250L);
                return;
            }
            case 25: {
                MelviTiaFragment melviTiaFragment = (MelviTiaFragment) this.target;
                MelviTiaManager melviTiaManager = melviTiaFragment.melviTiaManager;
                app.databinding.RoomListBinding2 roomListBinding = melviTiaFragment.binding;
                if (roomListBinding != null) {
                    ProgressBar loadingIndicator = roomListBinding.loadingIndicator;
                    // Progress is updated only before initialization completes, in karaoke mode,
                    // and while playback runs.
                    if (!melviTiaFragment.initialized) {
                        RoomActivity roomActivity = melviTiaFragment.roomActivity;
                        if (roomActivity != null && roomActivity.isKaraokeMode && melviTiaManager.isPlaying()) {
                            int duration = melviTiaManager.getDuration();
                            int currentSeconds = (int) melviTiaManager.getCurrentSeconds();
                            // The guard avoids dividing by zero. For example, 45 of 180 gives
                            // 45*100/180 = 25.
                            if (duration > 0) {
                                loadingIndicator.setProgress(currentSeconds * 100 / duration);
                            } else {
                                loadingIndicator.setProgress(0);
                            }
                        }
                    }
                }
                // Reschedules every 500 ms on the fragment's handler, even when the binding is
                // null.
                melviTiaFragment.handler.postDelayed(this, 500L);
                return;
            }
            case 27:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            default: {
                GiftAnimationController controller = (GiftAnimationController) this.target;
                // Once giftCount reaches the list size, this run only resets the index. With 3
                // gifts, runs show indices 0, 1 and 2, the fourth run resets, and the fifth shows
                // 0 again.
                if (controller.giftCount >= controller.pendingGifts.size()) {
                    // all presents shown, start over next time
                    controller.giftCount = 0;
                } else {
                    ArrayList presents = controller.pendingGifts;
                    // getOrNull yields null for an index out of range; a null entry is skipped,
                    // but the counter still advances.
                    Present present = (Present) kotlin.collections.CollectionsKt.getOrNull(presents, controller.giftCount);
                    if (present != null) {
                        controller.showGiftAnimation(present);
                    }
                    controller.giftCount++;
                    // Called after every step that advances the index, including steps where no
                    // gift was shown.
                    controller.scheduleAutoHide();
                }
                return;
            }
        }
    }
}
