/*
 * Exercises EnterRoomViewModel.getRoomInfoFromCallService against the session returned by
 * RoomSession.get(). Each call gets three callbacks, which record an open request, a restored room
 * id and a completion count. The cases are: restoring a minimised session of the same room; ending
 * it when another room is asked for; a room id of 0 opening nothing; and a started listener
 * registered under the same key through observeForHub taking the request instead of the open
 * callback. The current room is left before and after each test, so a room entered in one test is
 * not seen by the next.
 */
package roomentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import app.roomsession.RoomSession;
import com.fenmevik.karaoke.ui.screen.room.navigation.RoomOpenRequest;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Entering a room: restore the minimised one, or open the requested one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EnterRoomViewModelTest {
    private final RoomSession session = RoomSession.get();
    private final List<RoomOpenRequest> opened = new ArrayList<>();
    private final List<Integer> restored = new ArrayList<>();
    /**
     * Counts completion callbacks. Every test expects exactly 1, whichever branch the call takes.
     */
    private int done;

    @Before
    public void clear() {
        session.leave(session.getCurrent().getRoomId());
    }

    @After
    public void leave() {
        clear();
    }

    private void enter(String key, int roomId) {
        // The callbacks are Kotlin function types, so each Java lambda must return Unit.INSTANCE.
        // In order they handle an open request, a restored room id and completion.
        EnterRoomViewModel.getRoomInfoFromCallService(key, roomId,
                r -> { opened.add(r); return Unit.INSTANCE; },
                id -> { restored.add(id); return Unit.INSTANCE; },
                () -> { done++; return Unit.INSTANCE; });
    }

    @Test
    public void theMinimisedSessionOfTheSameRoomIsRestored() {
        session.enter(7, "Room", false);
        session.minimise(7, null);
        enter("hub", 7);
        // Room 7 is restored rather than reopened, so no open request is recorded and the session
        // stays in room 7.
        assertEquals(List.of(7), restored);
        assertTrue(opened.isEmpty());
        assertTrue(session.isInRoom(7));
        assertEquals(1, done);
    }

    @Test
    public void anotherRoomEndsTheMinimisedSessionAndOpensTheRequestedOne() {
        session.enter(7, "Room", false);
        session.minimise(7, null);
        enter("hub", 9);
        // The list comparison uses RoomOpenRequest.equals, so the request must carry room 9 with
        // both flags false.
        assertEquals(List.of(new RoomOpenRequest(9, false, false)), opened);
        assertTrue(restored.isEmpty());
        // Asking for room 9 leaves the minimised session of room 7 inactive.
        assertFalse(session.getCurrent().isActive());
        assertEquals(1, done);
    }

    @Test
    public void aRoomIdOfZeroOpensNothing() {
        enter("hub", 0);
        assertTrue(opened.isEmpty());
        assertTrue(restored.isEmpty());
        // Completion still runs once even though no room is opened or restored.
        assertEquals(1, done);
    }

    @Test
    public void aStartedListenerUnderTheKeyTakesTheRequest() {
        // The one-element array lets the owner lambda return a registry that is built after it,
        // since LifecycleRegistry takes its owner in the constructor.
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> lifecycle[0];
        lifecycle[0] = new LifecycleRegistry(owner);
        // STARTED is the state in which the listener counts as started for this case.
        lifecycle[0].setCurrentState(Lifecycle.State.STARTED);
        // Dispatchers.Main runs on the main looper under Robolectric, so the idle() calls below
        // are what drive this scope.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        List<RoomOpenRequest> heard = new ArrayList<>();
        Job job = EnterRoomViewModel.observeForHub(owner, scope, "hub", r -> { heard.add(r); return Unit.INSTANCE; });
        // Runs pending main-looper work, so the coroutine launched by observeForHub starts before
        // the request is sent.
        shadowOf(Looper.getMainLooper()).idle();
        enter("hub", 5);
        // Runs the main-looper work that hands the request for room 5 to the listener.
        shadowOf(Looper.getMainLooper()).idle();
        // Cancels the listener's coroutine so it does not outlive the test.
        job.cancel(null);
        assertEquals(List.of(new RoomOpenRequest(5, false, false)), heard);
        // The listener took the request, so the open callback passed to enter was never called.
        assertTrue(opened.isEmpty());
    }
}
