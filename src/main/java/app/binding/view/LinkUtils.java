/*
 * Builds styled text for TextViews: clickable bold links from Link records, clickable user
 * mentions and a recolored link phrase. It also has a helper that opens a URL in the in-app web
 * view. Mentions go through one pipeline: users become targets, resolveMentions gives each target
 * the first free occurrence of its name, and MentionSpans are placed on the chosen ranges. After
 * setting the text, each mention or link caller turns on LinkMovementMethod only when some span
 * was placed, since clickable spans need it to receive taps.
 */
package app.binding.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.widget.TextView;

import callbacks.IndexListener;

import com.fenmevik.karaoke.data.model.Link;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LinkUtils {

    /**
     * Each link spans only the first case-sensitive match of its text in the original string. The
     * builder grows by one zero-width space per link. Because the search runs on the original
     * string, those added characters never shift a match.
     */
    public static SpannableStringBuilder buildLinkedText(String str, ArrayList linksList) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        Iterator it = linksList.iterator();
        while (it.hasNext()) {
            Link link = (Link) it.next();
            int start = kotlin.text.StringsKt.indexOf(str, link.getText(), 0, false);
            int length = link.getText().length() + start;
            if (start < 0) {
                // Link text missing from str: no span, only its zero-width space.
                spannableStringBuilder.append("\u200B");
                continue;
            }
            // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE: text inserted at the start of the link joins
            // the span, and text inserted at the end does not.
            spannableStringBuilder.setSpan(new StyledClickableSpan(link, 0), start, length, 17);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, length, 17);
            spannableStringBuilder.append("\u200B");
        }
        return spannableStringBuilder;
    }

    // Finds the first occurrence of str2 in str that does not overlap any of the occupied ranges.
    public static MentionTextRange findFreeRange(String str, String str2, List occupied) {
        // Ranges are half-open. Example: for "Ann and Ann", needle "Ann" and (0,3) occupied, it
        // finds 0, which overlaps, resumes at 3, finds 8 and returns (8,11). An empty source, a
        // blank needle or no remaining match returns null.
        if (str.length() == 0 || kotlin.text.StringsKt.isBlank(str2)) {
            return null;
        }
        int from = 0;
        while (from <= str.length()) {
            int start = kotlin.text.StringsKt.indexOf(str, str2, from, false);
            if (start < 0) {
                return null;
            }
            int end = str2.length() + start;
            Iterable iterable = (Iterable) occupied;
            boolean hasIntersection = false;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    MentionTextRange mentionTextRange = (MentionTextRange) it.next();
                    // Ranges that only touch, like (0,3) and (3,6), do not count as intersecting.
                    if (start < mentionTextRange.end && end > mentionTextRange.start) {
                        hasIntersection = true;
                        break;
                    }
                }
            }
            if (!hasIntersection && end <= str.length()) {
                return new MentionTextRange(start, end);
            }
            // The search steps past the whole match, by at least one character, so it always moves
            // forward.
            int step = str2.length();
            if (step < 1) {
                step = 1;
            }
            from = start + step;
        }
        return null;
    }

    /**
     * Without a title, the URL's host is used. A malformed URL is rethrown unchecked before any
     * activity starts. Both flags go straight into the web view intent.
     */
    public static final void openUrl(Context context, String url, String title, boolean z, boolean z2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        WebViewActivity.Companion companion = WebViewActivity.Companion;
        if (title == null) {
            try {
                title = new URL(url).getHost();
            } catch (MalformedURLException e) {
                throw sneakyThrow(e);
            }
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull(title);
        companion.getClass();
        context.startActivity(WebViewActivity.Companion.createIntent(context, title, url, z, z2));
    }

    /**
     * Greedy in list order: earlier targets claim ranges first, so two users with the same name
     * take successive occurrences. A target with no free occurrence is dropped, so the result can
     * be shorter than the input.
     */
    public static ArrayList resolveMentions(String str, ArrayList mentionsList) {
        List<MentionTextRange> mutableList = new ArrayList();
        List<kotlin.Pair> pairs = new ArrayList();
        Iterator<MentionSpanTarget> it = mentionsList.iterator();
        while (it.hasNext()) {
            MentionSpanTarget mentionSpanTarget = it.next();
            MentionTextRange mentionTextRange = findFreeRange(str, mentionSpanTarget.text, mutableList);
            if (mentionTextRange != null) {
                mutableList.add(mentionTextRange);
                pairs.add(new kotlin.Pair(mentionSpanTarget, mentionTextRange));
            }
        }
        return (ArrayList) pairs;
    }

    public static void applyMentions(TextView view, String source, ArrayList mentionsList, IndexListener listener, String str2) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(source);
        ArrayList list = resolveMentions(source, mentionsList);
        Object failure = null;
        // Any failure to parse the caller's color falls back to the fixed blue.
        try {
            failure = Color.parseColor(str2);
        } catch (Throwable e2) {
            failure = kotlin.ResultKt.createFailure(e2);
        }
        Integer mentionColor = Color.parseColor("#0288d1");
        if (failure instanceof kotlin.Result.Failure) {
            failure = mentionColor;
        }
        int colorValue = ((Number) failure).intValue();
        Iterator it = ((ArrayList<kotlin.Pair>) list).iterator();
        while (it.hasNext()) {
            kotlin.Pair entry = (kotlin.Pair) it.next();
            MentionSpanTarget mention = (MentionSpanTarget) entry.getFirst();
            MentionTextRange mentionTextRange = (MentionTextRange) entry.getSecond();
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays outside
            // the mention.
            spannableStringBuilder.setSpan(new MentionSpan(listener, mention, colorValue, 0), mentionTextRange.start, mentionTextRange.end, 33);
        }
        view.setText(spannableStringBuilder);
        // With no mention placed, the movement method is cleared and the view does not route taps
        // to spans.
        if (((ArrayList) list).isEmpty()) {
            view.setMovementMethod(null);
        } else {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Wraps applyMentions for user lists. Any exception, including one from a null list, falls
     * back to the plain content with no movement method.
     */
    public static void setMentionText(TextView view, String content, ArrayList mentionsList, IndexListener listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        try {
            if (mentionsList.size() == 0) {
                view.setText(content);
                view.setMovementMethod(null);
                return;
            }
            // Only each user's id and full name are carried into the span targets.
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mentionsList, 10));
            Iterator it = mentionsList.iterator();
            while (it.hasNext()) {
                User user = (User) it.next();
                arrayList.add(new MentionSpanTarget(user.getId(), user.getFullName()));
            }
            applyMentions(view, content, arrayList, listener, "#0288d1");
        } catch (Exception e2) {
            view.setText(content);
            view.setMovementMethod(null);
        }
    }

    /**
     * Places mention spans for the users, if any, then colors the first occurrence of linkText
     * with a ColorOnlySpan. The phrase is searched with no occupied ranges, so it can overlap a
     * mention. The movement method is turned on when either a mention or the phrase was placed.
     */
    public static void setTextWithLinks(TextView view, String content, ArrayList mentionsList, IndexListener listener, String linkText, int colorInt) {
        boolean hasMention;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        if (mentionsList != null) {
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mentionsList, 10));
            Iterator it = mentionsList.iterator();
            while (it.hasNext()) {
                User user = (User) it.next();
                arrayList.add(new MentionSpanTarget(user.getId(), user.getFullName()));
            }
            ArrayList list = resolveMentions(content, arrayList);
            Object failure = null;
            // Mentions here always use the fixed blue. colorInt applies only to the link phrase.
            try {
                failure = Color.parseColor("#0288d1");
            } catch (Throwable e2) {
                failure = kotlin.ResultKt.createFailure(e2);
            }
            Integer mentionColor = Color.parseColor("#0288d1");
            if (failure instanceof kotlin.Result.Failure) {
                failure = mentionColor;
            }
            int colorValue = ((Number) failure).intValue();
            Iterator it2 = ((ArrayList<kotlin.Pair>) list).iterator();
            while (it2.hasNext()) {
                kotlin.Pair entry = (kotlin.Pair) it2.next();
                MentionSpanTarget mention = (MentionSpanTarget) entry.getFirst();
                MentionTextRange mentionTextRange = (MentionTextRange) entry.getSecond();
                spannableStringBuilder.setSpan(new MentionSpan(listener, mention, colorValue, 1), mentionTextRange.start, mentionTextRange.end, 33);
            }
            hasMention = !list.isEmpty();
        } else {
            hasMention = false;
        }
        ColorOnlySpan colorOnlySpan = new ColorOnlySpan(colorInt);
        MentionTextRange linkRange = findFreeRange(content, linkText, kotlin.collections.CollectionsKt.emptyList());
        boolean hasClickable;
        if (linkRange != null) {
            spannableStringBuilder.setSpan(colorOnlySpan, linkRange.start, linkRange.end, 33);
            hasClickable = true;
        } else {
            hasClickable = hasMention;
        }
        view.setText(spannableStringBuilder);
        if (hasClickable) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            view.setMovementMethod(null);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
