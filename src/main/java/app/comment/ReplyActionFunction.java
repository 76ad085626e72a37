package app.comment;

import app.sing.ActionDispatchTask;

import ru.q0_2;

public final class ReplyActionFunction implements gv.a_2 {
    // selects which of the merged callbacks this instance stands for
    public final int kind;
    public final ActionDispatchTask $onReplyClick;

    public ReplyActionFunction(ActionDispatchTask function1, int kind) {
        this.kind = kind;
        this.$onReplyClick = function1;
    }

    @Override
    public final Object e() {
        q0_2 unit = q0_2.a;
        // Every kind calls the same task and returns unit; kind does not change behaviour.
        switch (this.kind) {
            case 0:
                this.$onReplyClick.e();
                return unit;
            case 1:
                this.$onReplyClick.e();
                return unit;
            default:
                this.$onReplyClick.e();
                return unit;
        }
    }
}
