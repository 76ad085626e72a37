/*
 * Keeps the locals of a suspended RecorderFileWaiter.waitForStableFileSize call, including two
 * strings, a file, two callbacks, three longs and four ints, so the call can continue after each
 * wait.
 */
package app.sing;

import java.io.File;

public final class SongSaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public String L$1;
    public File L$2;
    public kotlin.jvm.functions.Function0 L$3;
    public kotlin.jvm.functions.Function1 L$4;
    public long J$0;
    public long J$1;
    public long J$2;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public Object result;
    public int label;
    public final RecorderFileWaiter this$0;

    public SongSaveContinuation(RecorderFileWaiter waiter, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = waiter;
    }

    // Marks the continuation as resumed and re-enters the suspend function.
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells waitForStableFileSize that this continuation is being resumed rather
        // than newly passed in. The function clears the bit and then continues from the step in
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitForStableFileSize(null, null, null, null, null, 0L, 0, 0L, 0, this);
    }
}
