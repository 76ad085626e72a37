/*
 * Adapts a one-argument Kotlin callback so that it resumes a suspended coroutine. Whatever value
 * the callback receives is handed to the waiting continuation as its successful result, and kind
 * picks the type the value is expected to have.
 */
package app.audio3;

import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Song;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.jvm.functions.Function1;
import ru.Result;
import kotlin.Unit;

public final class ForwardingConsumer implements Function1 {
    public final CancellableContinuationImpl sink;
    /**
     * 0 expects a Recording, 1 a String, and any other value a Song. A value of another type
     * throws ClassCastException at the cast.
     */
    public final int kind;

    public ForwardingConsumer(CancellableContinuationImpl sink, int kind) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object obj) {
        int temp = this.kind;
        Unit unit = Unit.INSTANCE;
        CancellableContinuationImpl result = this.sink;
        switch (temp) {
            case 0:
                Recording rec = (Recording) obj;
                // isActive is false once the continuation was cancelled or already resumed, so
                // late or repeated callbacks are dropped instead of resuming a second time.
                if (result.isActive()) {
                    int formatted = Result.b;
                    result.resumeWith((Object) rec);
                }
                return unit;
            case 1:
                String str = (String) obj;
                if (result.isActive()) {
                    int formatted2 = Result.b;
                    result.resumeWith(str);
                }
                return unit;
            default:
                Song song = (Song) obj;
                if (result.isActive()) {
                    int formatted3 = Result.b;
                    result.resumeWith((Object) song);
                }
                return unit;
        }
    }
}
