/*
 * Value key naming one reply list by its root comment id, its parent comment id and the ids of its
 * preview replies. equals and hashCode use all three, so it works as a hash-map key.
 */
package app.comment2;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CommentTreeRepliesStateKey {
  public final int rootCommentId;
  public final int parentCommentId;
  /**
   * Compared with List.equals, so order matters. Changing this list after the key is stored in a
   * hash map would change its hash and make the entry unreachable.
   */
  public final List<Integer> previewReplyIds;

  public CommentTreeRepliesStateKey(int rootCommentId, int parentCommentId, List<Integer> previewReplyIds) {
    // Only the list is null-checked, because both ids are primitives.
    Intrinsics.checkNotNullParameter(previewReplyIds, "previewReplyIds");
    this.rootCommentId = rootCommentId;
    this.parentCommentId = parentCommentId;
    this.previewReplyIds = previewReplyIds;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CommentTreeRepliesStateKey)) return false;
    CommentTreeRepliesStateKey key = (CommentTreeRepliesStateKey) other;
    if (rootCommentId != key.rootCommentId) return false;
    if (parentCommentId != key.parentCommentId) return false;
    if (!Intrinsics.areEqual(previewReplyIds, key.previewReplyIds)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Integer.hashCode returns the id itself, so a root id of 5 starts the hash at 155 before the
    // parent id and the list are folded in.
    int result = Integer.hashCode(rootCommentId) * 31;
    result = AppUtils.hashInt(parentCommentId, result, 31);
    return previewReplyIds.hashCode() + result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("CommentTreeRepliesStateKey(rootCommentId=");
    builder.append(rootCommentId);
    builder.append(", parentCommentId=");
    builder.append(parentCommentId);
    builder.append(", previewReplyIds=");
    return AppUtils.appendListAndChar(builder, previewReplyIds, ')');
  }
}
