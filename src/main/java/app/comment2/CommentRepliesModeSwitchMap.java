/*
 * Maps each CommentRepliesMode ordinal to a small case number, 1 for DIRECT_CHILDREN and 2 for
 * DESCENDANTS_FLAT, so switch statements can branch on fixed ints.
 */
package app.comment2;

import com.fenmevik.karaoke.data.model.commenttree.CommentRepliesMode;

public abstract class CommentRepliesModeSwitchMap {
  public static final int[] $SwitchMap$com$fenmevik$karaoke$data$model$commenttree$CommentRepliesMode;

  static {
    int[] map = new int[CommentRepliesMode.values().length];
    // If a constant is absent from the enum at run time, the NoSuchFieldError is swallowed and
    // that slot stays 0, which matches no case.
    try {
      map[CommentRepliesMode.DIRECT_CHILDREN.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[CommentRepliesMode.DESCENDANTS_FLAT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$fenmevik$karaoke$data$model$commenttree$CommentRepliesMode = map;
  }
}
