package app.comment2;

import app.chat.Helpers;

import hv.m;

/**
 * Two keys match only when both the type and the id are equal.
 */
public final class CommentTreeRootCursorKey {
  public final String commentableType;
  public final int commentableId;

  /**
   * commentableType must not be null, since hashCode dereferences it.
   */
  public CommentTreeRootCursorKey(String commentableType, int commentableId) {
    m.g(commentableType, "commentableType");
    this.commentableType = commentableType;
    this.commentableId = commentableId;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CommentTreeRootCursorKey)) return false;
    CommentTreeRootCursorKey key = (CommentTreeRootCursorKey) other;
    if (!m.b(commentableType, key.commentableType)) return false;
    return commentableId == key.commentableId;
  }

  @Override
  public final int hashCode() {
    // For type "a" and id 5 this gives 97 * 31 + 5 = 3012.
    int result = commentableType.hashCode() * 31;
    return Integer.hashCode(commentableId) + result;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("CommentTreeRootCursorKey(commentableType=");
    builder.append(commentableType);
    builder.append(", commentableId=");
    return Helpers.finishIntString(builder, commentableId, ')');
  }
}
