/*
 * A one-argument function that, on each call, replaces the job stored in a shared ObjectRef with a
 * new ResultPostingJob launched in the given scope. The ResultPostingJob gets the timeout, the
 * two-argument block and the call's argument. Because the ref is shared, each call sees the job
 * from the previous call and passes it to `k(null)` first.
 */
package app.util3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.sing.ResultPostingJob;
import app.di.Job;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class JobLaunchLambda extends Lambda implements Function1 {
    
    public final ky.d_2 scope;
    
    public final long timeoutMillis;
    public final xu.j_2 block;
    
    /**
     * Shared mutable slot whose element is the last job launched; null before the first invoke.
     */
    public final ObjectRef jobHolder;
    
    @Override
    public final Object invoke(Object arg) {
        // The earlier job is read before the slot is overwritten; without this step it would no
        // longer be reachable from here.
        Job existingJob = (Job) this.jobHolder.element;
        if (existingJob != null) {
            ((fy.o1_2) existingJob).k(null);
        }
        // The new job replaces the old one in the shared slot, so the next invoke finds this job
        // as `existingJob`.
        this.jobHolder.element = eg.f0_2.a(this.scope, null, new ResultPostingJob(
                this.timeoutMillis, (Function2) this.block, arg, null), 3);
        
        return Unit.INSTANCE;
    }
    
    public JobLaunchLambda(ObjectRef jobHolder, ky.d_2 scope, long timeoutMillis, Function2 block) {
        super(1);
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.timeoutMillis = timeoutMillis;
        // Stored as xu.j_2; invoke casts it back to Function2 for ResultPostingJob.
        this.block = (xu.j_2) block;
    }
}
