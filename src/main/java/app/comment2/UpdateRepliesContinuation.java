/*
 * Holds the suspended state of CommentTreeStore.loadMoreReplies. When resumed, it stores the
 * result, sets the sign bit of label and re-enters loadMoreReplies with itself. This class never
 * writes the index and key fields.
 */
package app.comment2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateRepliesContinuation extends ContinuationImpl {
    public int index;
    public CommentTreeRepliesStateKey key;
    public Object result;
    public int label;
    public final CommentTreeStore store;

    public UpdateRepliesContinuation(CommentTreeStore store, ContinuationImpl completion) {
      super(completion);
      this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.store.loadMoreReplies(0, this);
    }
}
