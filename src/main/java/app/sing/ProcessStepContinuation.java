package app.sing;

import java.io.File;

public final class ProcessStepContinuation extends xu.c_2 {
    public File file;
    public gv.a_2 onSuccess;
    public gv.b_2 onFailure;
    public String title;
    public String name;
    public int flags;
    public int label;
    public final KaraokeTimingHelper owner;
    public Object result;

    public ProcessStepContinuation(KaraokeTimingHelper karaokeTimingHelper, xu.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = karaokeTimingHelper;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, so checkVoiceDuration picks up the saved fields
        // instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkVoiceDuration(null, null, null, 0, null, null, this);
    }
}
