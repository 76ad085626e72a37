/*
 * Collects field values for a NotificationAction and produces one. Values arrive either from
 * another NotificationAction or from an input stream. The stream path parses a NotificationAction
 * first, so both paths end in mergeFrom(NotificationAction), which copies only the source fields
 * whose presence bit is set and appends to lists. The bits field tracks two things: which scalar
 * fields are present, and whether each list is a private mutable copy. buildPartial gives its
 * lists to the message and drops that ownership, so a later merge copies a list before appending
 * to it.
 */
package app.records;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemBuilder extends yw.m {
    /**
     * In bits, 1, 2, 4 and 8 mark size, depth, enabled and kind as present. 0x10 and 0x20 mean
     * parts and labels are ArrayLists this builder owns, so it may append to them in place.
     */
    public int bits, size, depth;
    public boolean enabled;
    public RemoveNotificationEvent kind;
    public List parts, labels;

    {
        kind = RemoveNotificationEvent.INV;
    }

    {
        // Both lists start as the shared immutable empty list with their ownership bits clear, so
        // the first non-empty merge simply adopts the source's list.
        parts = labels = Collections.EMPTY_LIST;
    }

    @Override
    public final yw.y_2 U(yw.f_2 input, yw.h_2 registry) throws yw.u_2 {
        mergeFrom(input, registry);
        return this;
    }

    @Override
    public final yw.b_2.a_2 b_4() {
        ItemBuilder builder = new ItemBuilder();
        // buildPartial freezes any list this builder owns. After that, neither the copy nor this
        // builder can append to a list the other still uses; each makes its own copy first.
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final yw.z_2 build() {
        NotificationAction result = buildPartial();
        // buildPartial returns the message without checking it, while build throws instead of
        // returning a message that fails isInitialized.
        if (!result.isInitialized()) {
            throw new yw.j0_2(result);
        }
        return result;
    }

    @Override
    public final yw.b_2.a_2 c_5(yw.f_2 input, yw.h_2 registry) throws yw.u_2 {
        mergeFrom(input, registry);
        return this;
    }

    @Override
    public final Object clone() {
        ItemBuilder builder = new ItemBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final yw.l_2 d(yw.q_2 message) {
        // The cast throws ClassCastException for any message that is not a NotificationAction.
        mergeFrom((NotificationAction) message);
        return this;
    }

    // Builder presence bits are copied to the message; shared lists are frozen first.
    public final NotificationAction buildPartial() {
        NotificationAction result = new NotificationAction(this);
        // The four scalar presence bits keep the same positions in the message. The list ownership
        // bits 0x10 and 0x20 are not passed on.
        int from_bitField0_ = bits, to_bitField0_ = (from_bitField0_ & 1) == 1 ? 1 : 0;
        result.size = size;
        to_bitField0_ |= (from_bitField0_ & 2) == 2 ? 2 : 0;
        result.depth = depth;
        to_bitField0_ |= (from_bitField0_ & 4) == 4 ? 4 : 0;
        result.enabled = enabled;
        to_bitField0_ |= (from_bitField0_ & 8) == 8 ? 8 : 0;
        result.kind = kind;
        if ((from_bitField0_ & 0x10) == 16) {
            // The message will share this list, so it is wrapped read-only and this builder gives
            // up ownership. A later merge then copies the list instead of changing the message's
            // contents.
            parts = Collections.unmodifiableList(parts);
            bits &= ~0x10;
        }
        result.parts = parts;
        if ((bits & 0x20) == 32) {
            labels = Collections.unmodifiableList(labels);
            bits &= ~0x20;
        }
        result.labels = labels;
        result.bits = to_bitField0_;
        return result;
    }

    public final void mergeFrom(NotificationAction other) {
        // Merging the default instance changes nothing.
        if (other != NotificationAction.defaultInstance) {
            if ((other.bits & 1) == 1) {
                int value = other.size;
                bits |= 1;
                size = value;
            }
            if ((other.bits & 2) == 2) {
                int value = other.depth;
                bits |= 2;
                depth = value;
            }
            if ((other.bits & 4) == 4) {
                boolean value = other.enabled;
                bits |= 4;
                enabled = value;
            }
            if ((other.bits & 8) == 8) {
                RemoveNotificationEvent value = other.kind;
                // Calling getClass() on a null kind throws NullPointerException, so a null value
                // is rejected before the field or its bit is set.
                value.getClass();
                bits |= 8;
                kind = value;
            }
            if (!other.parts.isEmpty()) {
                // Example: parts is empty, and merging [x] adopts the source list with 0x10 clear.
                // Merging [y] next copies into a new ArrayList [x], sets 0x10 and appends, giving
                // [x, y]. The first source's list is not changed.
                if (parts.isEmpty()) {
                    parts = other.parts;
                    bits &= ~0x10;
                }
                else {
                    if ((bits & 0x10) != 16) {
                        parts = new ArrayList<>(parts);
                        bits |= 0x10;
                    }
                    parts.addAll(other.parts);
                }
            }
            if (!other.labels.isEmpty()) {
                if (labels.isEmpty()) {
                    labels = other.labels;
                    bits &= ~0x20;
                }
                else {
                    if ((bits & 0x20) != 32) {
                        labels = new ArrayList<>(labels);
                        bits |= 0x20;
                    }
                    labels.addAll(other.labels);
                }
            }
            e(other);
            a = a.h(other.unknownFields);
        }
    }

    public final void mergeFrom(yw.f_2 input, yw.h_2 registry) throws yw.u_2 {
        NotificationAction parsed = null;
        try {
            parsed = new NotificationAction(input, registry);
        } catch (yw.u_2 exception) {
            // Keep whatever was read before the failure.
            parsed = (NotificationAction) exception.a;
            throw exception;
        } finally {
            // The finally block runs after a successful parse and also when the catch took a
            // message from the exception; in both cases that message is merged before any
            // exception propagates. If parsed is null, nothing is merged.
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
    }
}
