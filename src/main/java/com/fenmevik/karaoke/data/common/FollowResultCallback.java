package com.fenmevik.karaoke.data.common;

import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;

import java.util.List;

import app.recording.RecordingFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import na.ErrorReporter;

/**
 * Follow failure on a recording list: the follow did not take, so the user keeps the flag it had
 * before the request (the opposite of newFollowStatus), the row of the recording is redrawn and
 * the error is shown.
 */
public final class FollowResultCallback implements Function1 {
    public final User user;
    public final boolean newFollowStatus;
    public final RecordingFragment fragment;
    public final Recording recording;

    public FollowResultCallback(User user, boolean newFollowStatus, RecordingFragment fragment, Recording recording) {
        this.user = user;
        this.newFollowStatus = newFollowStatus;
        this.fragment = fragment;
        this.recording = recording;
    }

    @Override
    public final Object invoke(Object it) {
        Throwable e = (Throwable) it;
        user.setFollowStatus(!newFollowStatus);
        List items = (List) fragment.getViewModel().items.getValue();
        int index = items != null ? items.indexOf(recording) : -1;
        if (index >= 0) {
            fragment.getAdapter().notifyItemChanged(index);
        }
        ErrorReporter.showError(fragment.getContext(), e);
        return Unit.INSTANCE;
    }
}
