/*
 * Binds one comment-tree row by turning the comment's creation timestamp into text for timeText.
 * The timestamp is normalized and parsed, then shown either as a relative age or as a calendar
 * date. setComment sets dirty bit 1 and invalidateAll sets bit 2. executeBindings copies and
 * clears these bits, and it does work only when one of them is set. Only timeText receives data.
 * The other views are cast once in the constructor and handed to the superclass.
 */
package app.databinding;

import android.content.res.Resources;
import android.os.LocaleList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment;
import com.fenmevik.karaoke.ui.screen.comment.tree.CommentTreeConnectorView;

import app.comment.model.CommentItemModel;
import app.binding.view.ClockSync;
import kotlin.Lazy;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import timeformat.DateFormats;
import app.comment.ResourcesWrapper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * DataBinding for a comment tree item; shows the comment's age relative to server time.
 */
public class CommentItemBindingImpl extends CommentItemBinding {

    /**
     * Maps each view id to its slot in the array filled by mapBindings. Slots 0 and 1 have no
     * entry here; they are the two views whose binding tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * pass. executeBindings reacts to bit 1 or bit 2 through the mask 3.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.left_lane, 2);
        sViewsWithIds.put(R.id.connector_view, 3);
        sViewsWithIds.put(R.id.avatar_group, 4);
        sViewsWithIds.put(R.id.thumbnail, 5);
        sViewsWithIds.put(R.id.frameAvatar, 6);
        sViewsWithIds.put(R.id.main_column, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.fullName, 9);
        sViewsWithIds.put(R.id.authorDot, 10);
        sViewsWithIds.put(R.id.authorTag, 11);
        sViewsWithIds.put(R.id.message, 12);
        sViewsWithIds.put(R.id.meta_container, 13);
        sViewsWithIds.put(R.id.btnLikeComment, 14);
        sViewsWithIds.put(R.id.btnReplyComment, 15);
        sViewsWithIds.put(R.id.author_like_badge, 16);
        sViewsWithIds.put(R.id.author_like_avatar, 17);
        sViewsWithIds.put(R.id.author_like_heart, 18);
        sViewsWithIds.put(R.id.txtLikeCountComment, 19);
        sViewsWithIds.put(R.id.iconLikeComment, 20);
    }

    public CommentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Allocates 21 slots, so the highest index used above (20) fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not in slot order. Each cast
        // index must match the slot given in sViewsWithIds or by tag.
        super(bindingComponent, root,
            (TextView) bindings[10],
            (AppCompatImageView) bindings[17],
            (FrameLayout) bindings[16],
            (TextView) bindings[11],
            (FrameLayout) bindings[4],
            (TextView) bindings[14],
            (TextView) bindings[15],
            (ConstraintLayout) bindings[0],
            (CommentTreeConnectorView) bindings[3],
            (LinearLayout) bindings[8],
            (TextView) bindings[1],
            (ImageView) bindings[6],
            (TextView) bindings[9],
            (ImageView) bindings[20],
            (FrameLayout) bindings[2],
            (TextView) bindings[12],
            (AppCompatImageView) bindings[5],
            (TextView) bindings[19]);
        // Views that are type-checked but not held by the binding
        ImageView authorLikeHeart = (ImageView) bindings[18];
        LinearLayout mainColumn = (LinearLayout) bindings[7];
        ConstraintLayout metaContainer = (ConstraintLayout) bindings[13];
        itemRoot.setTag(null);
        timeText.setTag(null);
        // Stores this binding on the root view, and invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a setComment that arrives during
        // this pass sets a fresh bit and causes another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        CommentItemModel item = this.comment;
        long commentDirty = dirtyFlags & 3L;
        String createdAt;
        // If the model or its inner comment is null, createdAt stays null, and it is displayed
        // later as an empty string.
        if (commentDirty != 0L) {
            CommentTreeComment data;
            if (item != null) {
                data = item.getComment();
            } else {
                data = null;
            }
            if (data != null) {
                createdAt = data.getCreatedAt();
            } else {
                createdAt = null;
            }
        } else {
            createdAt = null;
        }

        if (commentDirty != 0L) {
            TextView updateView = timeText;
            LocaleList locales = updateView.getResources().getConfiguration().getLocales();
            Object emptyLocales = LocaleList.getEmptyLocaleList();
            // Absolute dates use the first locale of the view's configuration, or the JVM default
            // when that list has no entry.
            Locale originalLocale = locales.get(0);
            if (originalLocale == null) {
                originalLocale = Locale.getDefault();
            }
            Lazy primaryFormat = DateFormats.primaryFormat;
            long serverNow = ClockSync.INSTANCE.currentTimeMs();
            // Relative-age strings are looked up through this wrapper's resources, while absolute
            // dates are formatted with originalLocale.
            Resources activeRes = new ResourcesWrapper(updateView.getResources()).resources;
            long diffMs;
            Long createdAtMs;
            // A null or blank timestamp skips parsing. A blank one is then shown unchanged, and
            // null becomes empty text.
            if (createdAt != null && !StringsKt.isBlank(createdAt)) {
                String trimmed = StringsKt.trim((CharSequence) createdAt).toString();
                String normalized;
                if (trimmed.length() == 0) {
                    diffMs = 0L;
                    normalized = null;
                } else {
                    // Offset "+hh:mm" becomes "+hhmm", a trailing "Z" becomes "+0000"
                    normalized = new Regex("([+-]\\d{2}):(\\d{2})$").replace(trimmed, "$1$2");
                    if (StringsKt.endsWith(normalized, "Z", false)) {
                        normalized = StringsKt.dropLast(normalized, 1).concat("+0000");
                    }
                    // Fractional seconds are cut or zero-padded to exactly three digits
                    Regex fractionPattern = new Regex("\\.(\\d+)([+-]\\d{4})$");
                    // The pattern matches only a fraction followed directly by a four-digit offset
                    // at the very end. It therefore depends on the offset rewriting above, and
                    // other shapes pass through unchanged.
                    Matcher matcher = fractionPattern.toPattern().matcher(normalized);
                    Matcher match;
                    if (!matcher.find(0)) {
                        match = null;
                    } else {
                        match = matcher;
                    }
                    if (match != null) {
                        String fraction = match.group(1);
                        diffMs = 0L;
                        String offset = match.group(2);
                        // Example: fraction "1234567" is cut to "123", and fraction "12" is padded
                        // below with one zero to "120".
                        String millis = StringsKt.take(fraction, 3);
                        CharSequence padded;
                        if (3 <= millis.length()) {
                            padded = millis.subSequence(0, millis.length());
                        } else {
                            StringBuilder builder = new StringBuilder(3);
                            builder.append((CharSequence) millis);
                            int missing = 3 - millis.length();
                            if (1 <= missing) {
                                int count = 1;
                                while (true) {
                                    builder.append('0');
                                    if (count == missing) {
                                        break;
                                    }
                                    count++;
                                }
                            }
                            padded = builder;
                        }
                        String paddedMillis = padded.toString();
                        Matcher matched = match;
                        // The whole match, from the dot through the offset, is replaced, so
                        // "05.1234567+0700" becomes "05.123+0700".
                        IntRange range = RangesKt.until(matched.start(), matched.end());
                        String replacement = "." + paddedMillis + offset;
                        normalized = StringsKt.replaceRange((CharSequence) normalized, range.getFirst(), range.getLast() + 1, (CharSequence) replacement).toString();
                    } else {
                        diffMs = 0L;
                    }
                }
                if (normalized != null) {
                    try {
                        // The primary format is tried first. The fallback format is used when the
                        // primary returns null or throws. If the fallback also fails, the
                        // timestamp counts as unparseable.
                        Date date = ((SimpleDateFormat) DateFormats.primaryFormat.getValue()).parse(normalized);
                        if (date != null) {
                            createdAtMs = date.getTime();
                        } else {
                            Date fallbackDate = ((SimpleDateFormat) DateFormats.fallbackFormat.getValue()).parse(normalized);
                            if (fallbackDate != null) {
                                createdAtMs = fallbackDate.getTime();
                            } else {
                                createdAtMs = null;
                            }
                        }
                    } catch (Exception e) {
                        try {
                            Date date = ((SimpleDateFormat) DateFormats.fallbackFormat.getValue()).parse(normalized);
                            if (date != null) {
                                createdAtMs = date.getTime();
                            } else {
                                createdAtMs = null;
                            }
                        } catch (Exception e1) {
                            createdAtMs = null;
                        }
                    }
                } else {
                    createdAtMs = null;
                }
            } else {
                diffMs = 0L;
                createdAtMs = null;
            }

            // An unparseable timestamp leaves createdAt holding the raw string, so the view shows
            // it exactly as received.
            if (createdAtMs != null) {
                long createdAtValue = createdAtMs;
                // Falls back to device time while server time is unknown
                long elapsed = (serverNow <= 0L ? System.currentTimeMillis() : serverNow) - createdAtValue;
                // A creation time in the future gives a negative elapsed value, which is ignored.
                // diffMs then stays 0 and the text reads as just now.
                if (elapsed >= 0L) {
                    diffMs = elapsed;
                }
                // Each bucket floors the elapsed time into its unit. For example, 5,400,000 ms (90
                // minutes) fails the minute check and yields 1 hour, and 10 days yields 1 week.
                // The int casts stay small because each value is bounded by its bucket.
                if (diffMs < 60_000L) {
                    createdAt = activeRes.getString(R.string.comment_time_just_now);
                } else if (diffMs < 3_600_000L) {
                    int minutes = (int) (diffMs / 60_000L);
                    // getQuantityString picks the plural form for the count and also uses that
                    // count as the format argument.
                    createdAt = activeRes.getQuantityString(R.plurals.comment_time_minutes, minutes, minutes);
                } else if (diffMs < 86_400_000L) {
                    int hours = (int) (diffMs / 3_600_000L);
                    createdAt = activeRes.getQuantityString(R.plurals.comment_time_hours, hours, hours);
                } else if (diffMs < 7L * 86_400_000L) {
                    int days = (int) (diffMs / 86_400_000L);
                    createdAt = activeRes.getQuantityString(R.plurals.comment_time_days, days, days);
                } else if (diffMs < 28L * 86_400_000L) {
                    int weeks = (int) (diffMs / (7L * 86_400_000L));
                    createdAt = activeRes.getQuantityString(R.plurals.comment_time_weeks, weeks, weeks);
                } else {
                    Date date = new Date(createdAtValue);
                    // Vietnamese gets a fixed day/month/year pattern. Every other language uses
                    // the locale's medium date style (2).
                    if (StringsKt.equals(originalLocale.getLanguage(), "vi", false)) {
                        createdAt = new SimpleDateFormat("dd/MM/yyyy", originalLocale).format(date);
                    } else {
                        createdAt = DateFormat.getDateInstance(2, originalLocale).format(date);
                    }
                }
            } else if (createdAt == null) {
                createdAt = "";
            }
            updateView.setText(createdAt);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Replaces rather than ORs the flags; bit 2 alone makes the next executeBindings rebind
        // the comment.
        synchronized (this) {
               mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        switch (localFieldId) {
            default: return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than 25 is rejected with false.
        if (25 == variableId) {
            setComment((CommentItemModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setComment(CommentItemModel Comment) {
        // The model is stored before the lock is taken. The dirty bit, notification and rebind
        // request follow, so the next executeBindings reads the new model.
        this.comment = Comment;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }
}
