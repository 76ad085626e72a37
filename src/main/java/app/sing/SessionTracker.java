/*
 * Tracks, for each job kind, the one session id currently considered live, and logs every
 * lifecycle step through the injected logger with a bracketed prefix. begin issues a fresh id and
 * makes it the live one; isActive, runIfActive and complete compare a caller's id against it, so
 * work started under an older id is seen as stale once a newer begin or a cancel has happened. The
 * ids map and the sequence counter are shared by all methods.
 */
package app.sing;

import com.google.android.gms.internal.cast.h0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Locale;

public final class SessionTracker {
    public final Function1 logger;
    public final String logPrefix;
    /**
     * Maps each JobKind to its live session id; a kind with no entry has no live session.
     */
    public final LinkedHashMap activeIds = new LinkedHashMap();
    /**
     * Last issued id; begin increments before use, so the first id is 1 and 0 is never issued.
     */
    public long sequence = 0;

    public SessionTracker(String logPrefix, Function1 logger) {
        Intrinsics.checkNotNullParameter(logPrefix, "logPrefix");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.logPrefix = logPrefix;
        this.logger = logger;
    }

    /**
     * Locale.ROOT keeps the lowercase kind name the same on every device locale, e.g. FINALIZE
     * becomes finalize rather than a form with a dotless i under Turkish rules.
     */
    public static String kindName(JobKind jobKind) {
        String name = jobKind.name().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(name, "toLowerCase(...)");
        return name;
    }

    /**
     * Replaces any previous live id for the kind, so after begin(DOWNLOAD) returns 1 and a second
     * call returns 2, id 1 is no longer active. A null note appears as null in the log.
     */
    public final long begin(JobKind jobKind, String note) {
        Intrinsics.checkNotNullParameter(jobKind, "kind");
        long sid = this.sequence + 1;
        this.sequence = sid;
        this.activeIds.put(jobKind, Long.valueOf(sid));
        StringBuilder builder = new StringBuilder("[").append(this.logPrefix).append("][");
        builder.append(kindName(jobKind));
        builder.append("] begin sid=");
        builder.append(sid);
        builder.append(" note=");
        builder.append(note);
        this.logger.invoke(builder.toString());
        return sid;
    }

    public final void cancel(JobKind jobKind, String note) {
        Intrinsics.checkNotNullParameter(jobKind, "kind");
        Intrinsics.checkNotNullParameter(note, "note");
        // Removing first means a second cancel for the same kind finds nothing and logs nothing.
        Long activeSid = (Long) this.activeIds.remove(jobKind);
        if (activeSid != null) {
            long longValue = activeSid.longValue();
            StringBuilder builder = new StringBuilder("[").append(this.logPrefix).append("][");
            builder.append(kindName(jobKind));
            builder.append("] cancel sid=");
            builder.append(longValue);
            builder.append(" note=");
            builder.append(note);
            this.logger.invoke(builder.toString());
        }
    }

    public final void complete(JobKind jobKind, long sid, String note) {
        Intrinsics.checkNotNullParameter(jobKind, "kind");
        Intrinsics.checkNotNullParameter(note, "note");
        // A stale or zero id leaves the live id in place and only logs complete_ignored with the
        // live id, or 0 when none; e.g. complete(DOWNLOAD, 1) after id 2 began is ignored.
        if (!isActive(jobKind, sid)) {
            StringBuilder builder = h0_2.l("[", this.logPrefix, "][");
            builder.append(kindName(jobKind));
            builder.append("] complete_ignored sid=");
            builder.append(sid);
            builder.append(" active=");
            Long activeSid = (Long) this.activeIds.get(jobKind);
            builder.append(activeSid != null ? activeSid.longValue() : 0L);
            builder.append(" note=");
            builder.append(note);
            this.logger.invoke(builder.toString());
            return;
        }
        this.activeIds.remove(jobKind);
        StringBuilder builder = new StringBuilder("[").append(this.logPrefix).append("][");
        builder.append(kindName(jobKind));
        builder.append("] complete sid=");
        builder.append(sid);
        builder.append(" note=");
        builder.append(note);
        this.logger.invoke(builder.toString());
    }

    public final boolean isActive(JobKind jobKind, long sid) {
        Intrinsics.checkNotNullParameter(jobKind, "kind");
        // Id 0 is never active, so callers can pass 0 to mean no session.
        if (sid != 0L) {
            Long activeSid = (Long) this.activeIds.get(jobKind);
            if (activeSid != null && activeSid.longValue() == sid) {
                return true;
            }
        }
        return false;
    }

    public final void runIfActive(JobKind jobKind, long sid, String note, Function0 action) {
        Intrinsics.checkNotNullParameter(jobKind, "kind");
        Intrinsics.checkNotNullParameter(note, "note");
        if (!isActive(jobKind, sid)) {
            StringBuilder builder = new StringBuilder("[").append(this.logPrefix).append("][");
            builder.append(kindName(jobKind));
            builder.append("] stale sid=");
            builder.append(sid);
            builder.append(" active=");
            Long activeSid = (Long) this.activeIds.get(jobKind);
            builder.append(activeSid != null ? activeSid.longValue() : 0L);
            builder.append(" note=");
            builder.append(note);
            this.logger.invoke(builder.toString());
            return;
        }
        action.invoke();
    }
}
