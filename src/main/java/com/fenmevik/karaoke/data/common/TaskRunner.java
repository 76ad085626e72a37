/*
 * Adapts a Function0 to Runnable so an action can run on an executor. Every kind invokes the
 * action once; kinds 1 and 2 only read another class's member first.
 */
package com.fenmevik.karaoke.data.common;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.gartalin.GartaLinV2Controller;
import kotlin.jvm.functions.Function0;

public final class TaskRunner implements Runnable {
    /**
     * Values other than 0 to 3 fall to the default branch, which also just invokes the action.
     */
    public final int kind;
    public final Function0 action;

    public TaskRunner(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 is the one TimeoutScheduler uses.
                this.action.invoke();
                return;
            case 1:
                RoomActivity.Companion companion = RoomActivity.Companion;
                this.action.invoke();
                return;
            case 2:
                int i = GartaLinV2Controller.DEFAULT_VALUE;
                this.action.invoke();
                return;
            case 3:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
