// TaskWrapperLibrary: the members of TaskWrapper that drive LIBRARY internals, which R8 had merged into TaskWrapper and
// that nothing in the app creates, moved out verbatim: datatransport's uploader failure bookkeeping (kind 4: the
// (Uploader, ...) constructor and the CriticalSection body execute()) and its delegating scheduler (kind 5 and the
// default: the (DelegatingScheduler, ...) constructor and the FutureResolver body addCompleter()), with the imports
// of their types, which stand nowhere in the tree. TaskWrapper keeps only FFmpegSessionCompleteCallback. This file is
// not built (see README, "Files left out of the build").
package app.sing;

import eventstore.NextCallTimeUpdate;
import eventstore.SQLiteEventStore;
import executors.DelegatingScheduler;
import executors.FutureResolver;
import executors.ScheduledCallable;
import executors.ScheduledRunnable;
import futures.Completer;
import guard.CriticalSection;
import logging.DropReason;
import transport.TransportContext;
import upload.Uploader;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import app.dispatch.SingTaskRunnable;
import app.viewmodel.BaseActivity;
import kotlin.jvm.functions.Function0;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class TaskWrapperLibrary implements CriticalSection, FutureResolver {

    public final int kind;

    public final Object owner;

    public final Object payload;

    public final Object extra;

    public final long time;

    /**
     * Always kind 4. time is the backoff added to the clock to set the next upload time.
     */
    public TaskWrapperLibrary(Uploader uploader, Iterable events, TransportContext transportContext, long backoff) {
        this.kind = 4;
        this.owner = uploader;
        this.payload = events;
        this.extra = transportContext;
        this.time = backoff;
    }

    @Override
    public ScheduledFuture addCompleter(Completer completer) {
        // Kind 5 wraps a Runnable and any other kind a Callable. A payload of the other type fails
        // its cast.
        switch (kind) {
            case 5: {
                DelegatingScheduler delegatingScheduler = (DelegatingScheduler) owner;
                Runnable task = (Runnable) payload;
                TimeUnit unit = (TimeUnit) extra;
                return delegatingScheduler.scheduler.schedule(new ScheduledRunnable(delegatingScheduler, task, completer, 1), time, unit);
            }
            default: {
                DelegatingScheduler delegatingScheduler = (DelegatingScheduler) owner;
                Callable task = (Callable) payload;
                TimeUnit unit = (TimeUnit) extra;
                return delegatingScheduler.scheduler.schedule(new ScheduledCallable(delegatingScheduler, task, completer, 0), time, unit);
            }
        }
    }

    // Counts a failed attempt for each event, drops events that reached the retry limit
    // and schedules the next upload for the transport.
    @Override
    public Object execute() {
        Uploader uploader = (Uploader) owner;
        Iterable events = (Iterable) payload;
        TransportContext transportContext = (TransportContext) extra;
        SQLiteEventStore eventStore = (SQLiteEventStore) uploader.eventStore;
        eventStore.getClass();
        // An empty batch skips the database update, but the next call time is still set.
        if (events.iterator().hasNext()) {
            String query = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + SQLiteEventStore.toIdList(events);
            SQLiteDatabase database = eventStore.getDb();
            // Increment, count and delete share one transaction, so dropped counts match deleted
            // rows. If any step throws, all roll back.
            database.beginTransaction();
            try {
                database.compileStatement(query).execute();
                // Rows at 16 attempts or more are counted and deleted; an event at 15 failures
                // reaches 16 here and is dropped.
                Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                        null);
                try {
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String transportName = cursor.getString(1);
                        eventStore.recordLogEventDropped(count, DropReason.MAX_RETRIES_REACHED, transportName);
                    }
                } finally {
                    cursor.close();
                }
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        // A clock of 10000 plus a backoff of 30000 gives a next call time of 40000.
        long nextCallTime = uploader.clock.getTime() + time;
        eventStore.inTransaction(new NextCallTimeUpdate(nextCallTime, transportContext));
        return null;
    }

    /**
     * The caller passes the kind, and 5 means a Runnable payload.
     */
    public TaskWrapperLibrary(DelegatingScheduler delegatingScheduler, Object task, long delay, TimeUnit unit, int kind) {
        this.kind = kind;
        this.owner = delegatingScheduler;
        this.payload = task;
        this.time = delay;
        this.extra = unit;
    }
}
