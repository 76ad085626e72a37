package app.sing;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import app.dispatch.SingTaskRunnable;
import app.viewmodel.BaseActivity;
import eventstore.NextCallTimeUpdate;
import eventstore.SQLiteEventStore;
import executors.DelegatingScheduler;
import executors.FutureResolver;
import executors.ScheduledCallable;
import executors.ScheduledRunnable;
import kotlin.jvm.functions.Function0;
import futures.Completer;
import guard.CriticalSection;
import logging.DropReason;
import transport.TransportContext;
import upload.Uploader;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Kind selects the role. Kinds 0 to 3 are FFmpeg completion callbacks, and kind 4 records a failed
 * upload batch. Kind 5 and any other kind schedule work through DelegatingScheduler.
 */
public final class TaskWrapper implements FFmpegSessionCompleteCallback, CriticalSection, FutureResolver {

    public final int kind;

    public final Object owner;

    public final Object payload;

    public final Object extra;

    public final long time;

    /**
     * Always kind 4. time is the backoff added to the clock to set the next upload time.
     */
    public TaskWrapper(Uploader uploader, Iterable events, TransportContext transportContext, long backoff) {
        this.kind = 4;
        this.owner = uploader;
        this.payload = events;
        this.extra = transportContext;
        this.time = backoff;
    }

    @Override
    public void apply(FFmpegSession session) {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        Object owner = this.owner;
        // Every case posts its work to the activity's UI thread. Kinds 0 and 1 cast the owner to
        // SingActivity; kinds 2 and others cast it to SingVideoActivity. Payload is a String for 0
        // and others, a File for 1 and 2.
        switch (kind) {
            case 0: {
                SingActivity singActivity = (SingActivity) owner;
                String path = (String) payload;
                Function0 onComplete = (Function0) extra;
                singActivity.runOnUiThread(new SingTaskRunnable(1, time, session, onComplete, path, singActivity));
                return;
            }
            case 1: {
                SingActivity singActivity = (SingActivity) owner;
                File file = (File) payload;
                Function0 onComplete = (Function0) extra;
                singActivity.runOnUiThread(new SingTaskRunnable(2, time, session, onComplete, file, singActivity));
                return;
            }
            case 2: {
                SingVideoActivity singVideoActivity = (SingVideoActivity) owner;
                File file = (File) payload;
                Function0 onComplete = (Function0) extra;
                singVideoActivity.runOnUiThread(new SingTaskRunnable(3, time, session, onComplete, file, singVideoActivity));
                return;
            }
            default: {
                SingVideoActivity singVideoActivity = (SingVideoActivity) owner;
                String path = (String) payload;
                Function0 onComplete = (Function0) extra;
                singVideoActivity.runOnUiThread(new SingTaskRunnable(4, time, session, onComplete, path, singVideoActivity));
                return;
            }
        }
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
    public TaskWrapper(DelegatingScheduler delegatingScheduler, Object task, long delay, TimeUnit unit, int kind) {
        this.kind = kind;
        this.owner = delegatingScheduler;
        this.payload = task;
        this.time = delay;
        this.extra = unit;
    }

    /**
     * Constructor for the FFmpeg completion kinds. onComplete is passed along to the posted
     * runnable.
     */
    public TaskWrapper(BaseActivity baseActivity, long time, Object payload, Function0 onComplete, int kind) {
        this.kind = kind;
        this.owner = baseActivity;
        this.time = time;
        this.payload = payload;
        this.extra = onComplete;
    }
}
