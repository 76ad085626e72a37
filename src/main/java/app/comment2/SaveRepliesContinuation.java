/*
 * Holds the suspended state of CommentTreeStore.loadContext. When resumed, it stores the result,
 * sets the sign bit of label and re-enters loadContext with itself. The index field is never
 * written by this class.
 */
package app.comment2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveRepliesContinuation extends ContinuationImpl {
    public int index;
    public Object result;
    public int label;
    public final CommentTreeStore store;

    public SaveRepliesContinuation(CommentTreeStore store, ContinuationImpl completion) {
      super(completion);
      this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.store.loadContext(0, null, 0, this);
    }
}
