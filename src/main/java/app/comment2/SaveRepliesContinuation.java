package app.comment2;

import xu.c_2;

public final class SaveRepliesContinuation extends c_2 {
    public int index;
    public Object result;
    public int label;
    public final CommentTreeStore store;

    public SaveRepliesContinuation(CommentTreeStore store, c_2 completion) {
      super(completion);
      this.store = store;
    }

    @Override
    public final Object s(Object result) {
      this.result = result;
      // Keeps the result and sets the sign bit of label, leaving the low bits as they were (2
      // becomes 0x80000002). Then re-enters loadContext with this object.
      this.label |= Integer.MIN_VALUE;
      return this.store.loadContext(0, null, 0, this);
    }
}
