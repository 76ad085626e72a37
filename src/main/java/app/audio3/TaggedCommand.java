/*
 * Immutable pair of a tag and a command string. The constructor rejects null for either, and
 * equality, hashing and toString all use both fields.
 */
package app.audio3;

import kotlin.jvm.internal.Intrinsics;

public final class TaggedCommand {
    public final String command;
    public final String tag;

    /**
     * Arguments come tag first and command second, the reverse of the field declaration order.
     */
    public TaggedCommand(String tag, String command) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(command, "command");
        this.tag = tag;
        this.command = command;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaggedCommand)) {
            return false;
        }
        TaggedCommand taggedCommand = (TaggedCommand) obj;
        return Intrinsics.areEqual(this.tag, taggedCommand.tag) && Intrinsics.areEqual(this.command, taggedCommand.command);
    }

    @Override
    public final int hashCode() {
        // Tag hash times 31 plus command hash; neither field can be null, so neither call can
        // fail.
        return (this.tag.hashCode() * 31) + this.command.hashCode();
    }

    @Override
    public final String toString() {
        return "TaggedCommand(tag=" + this.tag + ", command=" + this.command + ")";
    }
}
