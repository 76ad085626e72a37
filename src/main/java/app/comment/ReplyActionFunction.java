/*
 * Wraps an action dispatch task as a no-argument callback that returns Unit.
 */
package app.comment;

import app.sing.ActionDispatchTask;

import kotlin.Unit;

public final class ReplyActionFunction implements kotlin.jvm.functions.Function0 {
    // selects which of the merged callbacks this instance stands for
    public final int kind;
    public final ActionDispatchTask $onReplyClick;

    public ReplyActionFunction(ActionDispatchTask function1, int kind) {
        this.kind = kind;
        this.$onReplyClick = function1;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every kind runs the same task and ignores its result, so kind tells instances apart but
        // does not change their behavior.
        switch (this.kind) {
            case 0:
                this.$onReplyClick.invoke();
                return unit;
            case 1:
                this.$onReplyClick.invoke();
                return unit;
            default:
                this.$onReplyClick.invoke();
                return unit;
        }
    }
}
