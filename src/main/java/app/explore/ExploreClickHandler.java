/*
 * Routes a click inside an explore row to one of ExploreAdapter's listener fields. The variant
 * picks the listener, and the clicked object is cast to the Recording or User that listener
 * expects.
 */
package app.explore;

import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ExploreClickHandler implements Function1 {
    // Selects which listener of the adapter the clicked item is forwarded to
    public final int variant;
    public final ExploreAdapter adapter;

    public ExploreClickHandler(ExploreAdapter exploreAdapter, int i) {
        this.variant = i;
        this.adapter = exploreAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0, 1 and any value from 4 up send a Recording to recordingClickListener.
        // Variant 2 sends a User to userClickListener and variant 3 sends a User to
        // followClickListener. The adapter uses 0 for strips, 1 for duets, 2 and 3 for suggested
        // users and 4 for grids.
        switch (this.variant) {
            case 0:
                Recording recording = (Recording) obj;
                // A null object throws here; an object of the wrong type has already thrown
                // ClassCastException on the cast.
                Intrinsics.checkNotNullParameter(recording, "it");
                this.adapter.recordingClickListener.invoke(recording);
                return Unit.INSTANCE;
            case 1:
                Recording recording2 = (Recording) obj;
                Intrinsics.checkNotNullParameter(recording2, "it");
                this.adapter.recordingClickListener.invoke(recording2);
                return Unit.INSTANCE;
            case 2:
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(user, "it");
                this.adapter.userClickListener.invoke(user);
                return Unit.INSTANCE;
            case 3:
                User user2 = (User) obj;
                Intrinsics.checkNotNullParameter(user2, "it");
                this.adapter.followClickListener.invoke(user2);
                return Unit.INSTANCE;
            default:
                Recording recording3 = (Recording) obj;
                Intrinsics.checkNotNullParameter(recording3, "it");
                this.adapter.recordingClickListener.invoke(recording3);
                return Unit.INSTANCE;
        }
    }
}
