/*
 * Collects field values for a FragmentFunction and produces one, following the same merge and
 * build flow as the other builders here. Scalar fields and the sub-messages header, footer,
 * options and mode are set from a source only when its presence bit is set. Sub-messages that are
 * already present are merged field by field rather than replaced, and the five lists are
 * concatenated. The builder's bits interleave presence flags with list-ownership flags.
 * buildPartial compacts them into the message's presence-only layout, and mergeFrom expands them
 * back, so the two bit maps differ above 0x10.
 */
package app.records;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBuilder extends yw.m {
    /**
     * In builder bits: 1 level, 2 limit, 4 count, 8 header, 0x10 flags, 0x20 items owned, 0x40
     * footer, 0x80 version, 0x100 tags owned, 0x200 names owned, 0x400 entries owned, 0x800
     * options, 0x1000 extras owned, 0x2000 mode.
     */
    public int bits, level, limit, count, flags, version;
    public Detail header, footer;
    public List items, tags, names, entries, extras;
    public Pipeline options;
    public BillingSource mode;

    {
        // Each sub-message field starts at its type's default instance. The merge code treats that
        // instance as empty and replaces it rather than merging into it.
        header = Detail.defaultInstance;
    }

    {
        // level and limit start at 6 without their presence bits. A message built without setting
        // them still holds 6, but reports them as absent.
        level = limit = 6;
    }

    {
        // Each list starts as the shared immutable empty list with its ownership bit clear, so the
        // first non-empty merge simply adopts the source's list.
        items = Collections.EMPTY_LIST;
    }

    {
        footer = Detail.defaultInstance;
    }

    {
        tags = Collections.EMPTY_LIST;
    }

    {
        names = Collections.EMPTY_LIST;
    }

    {
        entries = Collections.EMPTY_LIST;
    }

    {
        options = Pipeline.defaultInstance;
    }

    {
        extras = Collections.EMPTY_LIST;
    }

    {
        mode = BillingSource.DEFAULT;
    }

    @Override
    public final yw.y_2 U(yw.f_2 input, yw.h_2 registry) throws yw.u_2 {
        mergeFrom(input, registry);
        return this;
    }

    @Override
    public final yw.b_2.a_2 b_4() {
        RecordBuilder builder = new RecordBuilder();
        // buildPartial freezes any list this builder owns, so afterwards neither builder appends
        // to a list the other still holds.
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final yw.z_2 build() {
        FragmentFunction result = buildPartial();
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
        RecordBuilder builder = new RecordBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final yw.l_2 d(yw.q_2 message) {
        // The cast throws ClassCastException for any message that is not a FragmentFunction.
        mergeFrom((FragmentFunction) message);
        return this;
    }

    // Builder presence bits are remapped to the message's bits; shared lists are frozen first.
    public final FragmentFunction buildPartial() {
        FragmentFunction result = new FragmentFunction(this);
        // Bits 1 through 0x10 keep their positions. After that the message packs only presence
        // bits, so each later field moves down.
        int from_bitField0_ = bits, to_bitField0_ = (from_bitField0_ & 1) == 1 ? 1 : 0;
        result.level = level;
        to_bitField0_ |= (from_bitField0_ & 2) == 2 ? 2 : 0;
        result.limit = limit;
        to_bitField0_ |= (from_bitField0_ & 4) == 4 ? 4 : 0;
        result.count = count;
        to_bitField0_ |= (from_bitField0_ & 8) == 8 ? 8 : 0;
        result.header = header;
        to_bitField0_ |= (from_bitField0_ & 0x10) == 16 ? 0x10 : 0;
        result.flags = flags;
        // Items will be shared with the message, so the list is frozen and this builder gives up
        // ownership. The next merge then copies it before appending.
        if ((from_bitField0_ & 0x20) == 32) {
            items = Collections.unmodifiableList(items);
            bits &= ~0x20;
        }
        result.items = items;
        // Example: footer presence in builder bit 0x40 becomes message bit 0x20, and version's
        // 0x80 becomes 0x40.
        to_bitField0_ |= (from_bitField0_ & 0x40) == 64 ? 0x20 : 0;
        result.footer = footer;
        to_bitField0_ |= (from_bitField0_ & 0x80) == 128 ? 0x40 : 0;
        result.version = version;
        if ((bits & 0x100) == 256) {
            tags = Collections.unmodifiableList(tags);
            bits &= ~0x100;
        }
        result.tags = tags;
        if ((bits & 0x200) == 512) {
            names = Collections.unmodifiableList(names);
            bits &= ~0x200;
        }
        result.names = names;
        if ((bits & 0x400) == 1024) {
            entries = Collections.unmodifiableList(entries);
            bits &= ~0x400;
        }
        result.entries = entries;
        // Options move from builder bit 0x800 to message bit 0x80. Mode below moves from 0x2000 to
        // 0x100.
        to_bitField0_ |= (from_bitField0_ & 0x800) == 2048 ? 0x80 : 0;
        result.options = options;
        if ((bits & 0x1000) == 4096) {
            extras = Collections.unmodifiableList(extras);
            bits &= ~0x1000;
        }
        result.extras = extras;
        to_bitField0_ |= (from_bitField0_ & 0x2000) == 8192 ? 0x100 : 0;
        result.mode = mode;
        result.bits = to_bitField0_;
        return result;
    }

    public final void mergeFrom(FragmentFunction other) {
        // Merging the default instance changes nothing.
        if (other != FragmentFunction.defaultInstance) {
            if ((other.bits & 1) == 1) {
                int value = other.level;
                bits |= 1;
                level = value;
            }
            if ((other.bits & 2) == 2) {
                int value = other.limit;
                bits |= 2;
                limit = value;
            }
            if ((other.bits & 4) == 4) {
                int value = other.count;
                bits |= 4;
                count = value;
            }
            if ((other.bits & 8) == 8) {
                Detail value = other.header;
                // A header that is already present and not the default absorbs the incoming one
                // field by field through its own builder. Otherwise the incoming header replaces
                // it.
                if ((bits & 8) == 8 && header != Detail.defaultInstance) {
                    DetailBuilder builder = Detail.toBuilder(header);
                    builder.mergeFrom(value);
                    header = builder.buildPartial();
                }
                else
                    header = value;
                bits |= 8;
            }
            if ((other.bits & 0x10) == 16) {
                int value = other.flags;
                bits |= 0x10;
                flags = value;
            }
            // Example: items is empty, and merging [a] adopts that list with 0x20 clear. Merging
            // [b] next copies into a new ArrayList [a], sets 0x20 and appends, giving [a, b]. The
            // source list is not changed.
            if (!other.items.isEmpty()) {
                if (items.isEmpty()) {
                    items = other.items;
                    bits &= ~0x20;
                }
                else {
                    if ((bits & 0x20) != 32) {
                        items = new ArrayList<>(items);
                        bits |= 0x20;
                    }
                    items.addAll(other.items);
                }
            }
            // Message bit 0x20 is footer presence, and it maps back to builder bit 0x40.
            if ((other.bits & 0x20) == 32) {
                Detail value = other.footer;
                if ((bits & 0x40) == 64 && footer != Detail.defaultInstance) {
                    DetailBuilder builder = Detail.toBuilder(footer);
                    builder.mergeFrom(value);
                    footer = builder.buildPartial();
                }
                else
                    footer = value;
                bits |= 0x40;
            }
            // Message bit 0x40 is version, stored in builder bit 0x80.
            if ((other.bits & 0x40) == 64) {
                int value = other.version;
                bits |= 0x80;
                version = value;
            }
            if (!other.tags.isEmpty()) {
                if (tags.isEmpty()) {
                    tags = other.tags;
                    bits &= ~0x100;
                }
                else {
                    if ((bits & 0x100) != 256) {
                        tags = new ArrayList<>(tags);
                        bits |= 0x100;
                    }
                    tags.addAll(other.tags);
                }
            }
            if (!other.names.isEmpty()) {
                if (names.isEmpty()) {
                    names = other.names;
                    bits &= ~0x200;
                }
                else {
                    if ((bits & 0x200) != 512) {
                        names = new ArrayList<>(names);
                        bits |= 0x200;
                    }
                    names.addAll(other.names);
                }
            }
            if (!other.entries.isEmpty()) {
                if (entries.isEmpty()) {
                    entries = other.entries;
                    bits &= ~0x400;
                }
                else {
                    if ((bits & 0x400) != 1024) {
                        entries = new ArrayList<>(entries);
                        bits |= 0x400;
                    }
                    entries.addAll(other.entries);
                }
            }
            // Message bit 0x80 is options, stored in builder bit 0x800, and merged in the same way
            // as header.
            if ((other.bits & 0x80) == 128) {
                Pipeline value = other.options;
                if ((bits & 0x800) == 2048 && options != Pipeline.defaultInstance) {
                    PipelineBuilder builder = Pipeline.toBuilder(options);
                    builder.mergeFrom(value);
                    options = builder.buildPartial();
                }
                else
                    options = value;
                bits |= 0x800;
            }
            if (!other.extras.isEmpty()) {
                if (extras.isEmpty()) {
                    extras = other.extras;
                    bits &= ~0x1000;
                }
                else {
                    if ((bits & 0x1000) != 4096) {
                        extras = new ArrayList<>(extras);
                        bits |= 0x1000;
                    }
                    extras.addAll(other.extras);
                }
            }
            if ((other.bits & 0x100) == 256) {
                BillingSource value = other.mode;
                // An existing non-default mode is combined with the incoming one through a
                // CommandType builder: the current value is merged in first, then the new one.
                // Otherwise the incoming mode simply replaces it.
                if ((bits & 0x2000) == 8192 && mode != BillingSource.DEFAULT) {
                    CommandType builder = new CommandType();
                    builder.mergeFrom(mode);
                    builder.mergeFrom(value);
                    mode = builder.buildPartial();
                }
                else
                    mode = value;
                bits |= 0x2000;
            }
            e(other);
            a = a.h(other.unknownFields);
        }
    }

    public final void mergeFrom(yw.f_2 input, yw.h_2 registry) throws yw.u_2 {
        FragmentFunction parsed = null;
        try {
            parsed = new FragmentFunction(input, registry);
        } catch (yw.u_2 exception) {
            // Keep whatever was read before the failure.
            parsed = (FragmentFunction) exception.a;
            throw exception;
        } finally {
            // The finally block merges after a successful parse and also after the catch took a
            // message from the exception, before that exception propagates. If parsed is null,
            // nothing is merged.
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
    }
}
