/*
 * Immutable paging state of one reply list: its mode, whether more replies exist, the cursor for
 * the next page, how many replies remain, and two id lists. equals, hashCode and toString cover
 * the same six fields, so two states built from equal values compare equal and hash alike.
 */
package app.comment2;

import com.google.android.gms.internal.cast.h0_2;
import com.fenmevik.karaoke.data.model.commenttree.CommentRepliesMode;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CommentTreeRepliesState {
  public final CommentRepliesMode mode;
  public final boolean hasMoreReplies;
  /**
   * Nullable. It is the only reference field the constructor does not null-check.
   */
  public final String nextCursor;
  public final int remainingReplyCount;
  public final List<Integer> excludedPreviewReplyIds;
  public final List<Integer> loadedIds;

  public CommentTreeRepliesState(
      CommentRepliesMode mode,
      boolean hasMoreReplies,
      String nextCursor,
      int remainingReplyCount,
      List<Integer> excludedPreviewReplyIds,
      List<Integer> loadedIds) {
    // These checks throw at once on a null mode or list. That lets equals and hashCode call
    // methods on those fields without null guards.
    Intrinsics.checkNotNullParameter(mode, "mode");
    Intrinsics.checkNotNullParameter(excludedPreviewReplyIds, "excludedPreviewReplyIds");
    Intrinsics.checkNotNullParameter(loadedIds, "loadedIds");
    this.mode = mode;
    this.hasMoreReplies = hasMoreReplies;
    this.nextCursor = nextCursor;
    this.remainingReplyCount = remainingReplyCount;
    this.excludedPreviewReplyIds = excludedPreviewReplyIds;
    this.loadedIds = loadedIds;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CommentTreeRepliesState)) return false;
    CommentTreeRepliesState state = (CommentTreeRepliesState) other;
    // Enum constants are singletons, so an identity comparison is enough for mode.
    if (mode != state.mode) return false;
    if (hasMoreReplies != state.hasMoreReplies) return false;
    // areEqual tolerates null on either side, which the nullable cursor needs.
    if (!Intrinsics.areEqual(nextCursor, state.nextCursor)) return false;
    if (remainingReplyCount != state.remainingReplyCount) return false;
    // List equality compares elements in order, so the same ids in a different order make two
    // states unequal.
    if (!Intrinsics.areEqual(excludedPreviewReplyIds, state.excludedPreviewReplyIds)) return false;
    if (!Intrinsics.areEqual(loadedIds, state.loadedIds)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Fields are folded into the hash in the same order that equals checks them. Every field
    // equals compares feeds the hash, so equal states always give equal hashes.
    int result = AppUtils.addBooleanHash(mode.hashCode() * 31, 31, hasMoreReplies);
    String cursor = nextCursor;
    int hashForCursor;
    // A null cursor contributes 0, which matches equals treating two null cursors as equal.
    if (cursor == null) {
      hashForCursor = 0;
    } else {
      hashForCursor = cursor.hashCode();
    }
    result = (result + hashForCursor) * 31;
    result = AppUtils.addIntHash(remainingReplyCount, result, 31);
    result = h0_2.d(result, 31, excludedPreviewReplyIds);
    // loadedIds is added last, with no further multiplication.
    return loadedIds.hashCode() + result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("CommentTreeRepliesState(mode=");
    builder.append(mode);
    builder.append(", hasMoreReplies=");
    builder.append(hasMoreReplies);
    builder.append(", nextCursor=");
    builder.append(nextCursor);
    builder.append(", remainingReplyCount=");
    builder.append(remainingReplyCount);
    builder.append(", excludedPreviewReplyIds=");
    builder.append(excludedPreviewReplyIds);
    builder.append(", loadedIds=");
    return AppUtils.finishString(builder, loadedIds, ')');
  }
}
