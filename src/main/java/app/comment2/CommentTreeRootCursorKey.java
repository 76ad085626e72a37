/*
 * Value key for a root-level comment cursor, identified by the commentableType text and the
 * commentableId. equals and hashCode both use the pair.
 */
package app.comment2;

import app.chat.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class CommentTreeRootCursorKey {
  public final String commentableType;
  public final int commentableId;

  public CommentTreeRootCursorKey(String commentableType, int commentableId) {
    // A null type throws here, so hashCode can call commentableType.hashCode() without a guard.
    Intrinsics.checkNotNullParameter(commentableType, "commentableType");
    this.commentableType = commentableType;
    this.commentableId = commentableId;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CommentTreeRootCursorKey)) return false;
    CommentTreeRootCursorKey key = (CommentTreeRootCursorKey) other;
    if (!Intrinsics.areEqual(commentableType, key.commentableType)) return false;
    return commentableId == key.commentableId;
  }

  @Override
  public final int hashCode() {
    // The hash is 31 times the type's hash plus the id, since Integer.hashCode returns its
    // argument. For a type hash h and id 7 the result is 31h + 7, and int overflow wraps silently.
    int result = commentableType.hashCode() * 31;
    return Integer.hashCode(commentableId) + result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("CommentTreeRootCursorKey(commentableType=");
    builder.append(commentableType);
    builder.append(", commentableId=");
    return Helpers.appendIntChar(builder, commentableId, ')');
  }
}
