/*
 * Decides, for a RecyclerView nested in a scrolling parent, whether the parent may take over the
 * current gesture. The int mode picks the class that the untyped target is cast to. That object
 * stores the previous touch point and a threshold, so gesture state lives on the fragment or
 * adapter rather than in this listener. Each touch sets the parent's disallow-intercept flag from
 * the direction of movement since the last event and then records the new point. Interception
 * always returns false, so the listener never consumes events itself.
 */
package app.karaoke.songlist;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistFragment;

import app.explore.ExploreAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.profile.actions.ProfileInfoFragment;
import app.profile.actions.ProfileRecordingFragment;

import app.recording.RecordingFragment;

import app.ui.actions.RecordingListFragment;
import app.ui.actions.RecordingListFragment;

import app.room.ui.RoomFragment;
import app.room.ui.RoomMemberFragment;
import app.room.ui.SongFragment;
import app.room.ui.SongFragment2;
import app.room.ui.SongSelectFragment;

import androidx.recyclerview.widget.RecyclerView.OnItemTouchListener;

public final class ScrollInterceptListener implements OnItemTouchListener {
    /**
     * Selects the branch: 0 to 3 and 5 to 11 are fragments and 4 is ExploreAdapter. Any other
     * value falls through to ProfileRecordingFragment.
     */
    public final int mode;
    /**
     * Holds both the previous coordinates and the threshold that the chosen branch reads, and its
     * coordinate fields are written on every event.
     */
    public final Object target;

    /**
     * The caller must pair each mode with an object of the matching class, since every branch
     * casts without checking and a mismatch throws ClassCastException on the first touch.
     */
    public ScrollInterceptListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /** No mode keeps state that a disallow request would have to reset. */
    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Normal RecyclerView dispatch only forwards onTouchEvent to a listener whose
     * onInterceptTouchEvent returned true, and this listener never returns true. The body only
     * enforces a non-null event.
     */
    @Override
    public final void onTouchEvent(RecyclerView view, MotionEvent event) {
        switch (this.mode) {
            default:
                Intrinsics.checkNotNullParameter(event, "p1");
                return;
        }
    }

    /**
     * Returns false on every path, so RecyclerView keeps handling the event itself. The only
     * effects are the parent's flag and the stored point.
     */
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Object obj = this.target;
        // 가로/세로 이동량을 비교해 부모가 터치를 가로챌지 정한다.
        switch (this.mode) {
            // Mode 0 is SongListFragment. On ACTION_DOWN (action 0) the parent is barred from
            // intercepting, so the list gets the first claim on every new gesture.
            case 0: {
                SongListFragment songListFragment = (SongListFragment) obj;
                // Throws on a null event before any flag is touched or any coordinate is stored.
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                // getAction keeps the pointer-index bits, so a second finger going down or up
                // never equals 0 or 2 and only updates the stored point. ACTION_MOVE carries no
                // index and still reads as 2.
                int action = motionEvent.getAction();
                // Actions other than DOWN and MOVE, such as UP or CANCEL, change no flag and only
                // refresh the stored point.
                if (action != 0) {
                    if (action == 2) {
                        // Horizontal wins: when the x change since the last event exceeds the y
                        // change, the parent is allowed to intercept. Example: with last point
                        // (100, 200) and new point (130, 210), 30 > 10, so false is sent.
                        if (Math.abs(motionEvent.getX() - songListFragment.lastTouchX) > Math.abs(motionEvent.getY() - songListFragment.lastTouchY)) {
                            // Requires the RecyclerView to have a parent view whenever events
                            // arrive.
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (Math.abs(motionEvent.getY() - songListFragment.lastTouchY) > songListFragment.touchSlop) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Stored after every action, so the next MOVE measures only the movement since
                // this event, not the total since DOWN.
                songListFragment.lastTouchX = motionEvent.getX();
                songListFragment.lastTouchY = motionEvent.getY();
                return false;
            }
            // Mode 1 is PlaylistFragment. It uses the same DOWN and MOVE rules as mode 0, against
            // the playlist fragment's own lastTouchX, lastTouchY and touchSlop.
            case 1: {
                PlaylistFragment playlistFragment = (PlaylistFragment) obj;
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 2) {
                        // A tie, with equal x and y change, is not strictly greater, so it falls
                        // through to the vertical slop test.
                        if (Math.abs(motionEvent.getX() - playlistFragment.lastTouchX) > Math.abs(motionEvent.getY() - playlistFragment.lastTouchY)) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (Math.abs(motionEvent.getY() - playlistFragment.lastTouchY) > playlistFragment.touchSlop) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The playlist fragment's point is overwritten even on events where no flag was
                // sent.
                playlistFragment.lastTouchX = motionEvent.getX();
                playlistFragment.lastTouchY = motionEvent.getY();
                return false;
            }
            // Mode 2 is RecordingListFragment from app.ui.actions, with the fragment rules of mode
            // 0.
            case 2: {
                RecordingListFragment recordingListFragment = (RecordingListFragment) obj;
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 2) {
                        // Absolute values make left and right, and up and down, count alike, so
                        // only the size of each change decides.
                        if (Math.abs(motionEvent.getX() - recordingListFragment.lastTouchX) > Math.abs(motionEvent.getY() - recordingListFragment.lastTouchY)) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (Math.abs(motionEvent.getY() - recordingListFragment.lastTouchY) > recordingListFragment.touchSlop) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Because the point is kept on the fragment, creating a new listener for the same
                // fragment continues from the last stored coordinates.
                recordingListFragment.lastTouchX = motionEvent.getX();
                recordingListFragment.lastTouchY = motionEvent.getY();
                return false;
            }
            // Mode 3 is the SongListFragment in app.ui.actions, a different class from the one of
            // the same name in mode 0, so the fully qualified name is needed here.
            case 3: {
                app.ui.actions.SongListFragment nestedListFragment = (app.ui.actions.SongListFragment) obj;
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 2) {
                        // A MOVE with no change on either axis sends nothing, since neither
                        // comparison is strictly greater.
                        if (Math.abs(motionEvent.getX() - nestedListFragment.lastTouchX) > Math.abs(motionEvent.getY() - nestedListFragment.lastTouchY)) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (Math.abs(motionEvent.getY() - nestedListFragment.lastTouchY) > nestedListFragment.touchSlop) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                nestedListFragment.lastTouchX = motionEvent.getX();
                nestedListFragment.lastTouchY = motionEvent.getY();
                return false;
            }
            // Mode 4 is ExploreAdapter, with fields x, y and limit. Its MOVE rule is the reverse
            // of the other modes: horizontal movement bars the parent from intercepting, and
            // vertical movement beyond limit allows it.
            case 4: {
                ExploreAdapter exploreAdapter = (ExploreAdapter) obj;
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 2) {
                        // Example: with last (50, 80) and new (90, 85), 40 > 5, so true is sent
                        // here where the fragment modes would send false.
                        if (Math.abs(motionEvent.getX() - exploreAdapter.x) > Math.abs(motionEvent.getY() - exploreAdapter.y)) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        } else if (Math.abs(motionEvent.getY() - exploreAdapter.y) > exploreAdapter.limit) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                } else {
                    // DOWN is handled as in every other mode: the parent is barred at the start of
                    // the gesture.
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The adapter's own x and y hold the stored point, so the adapter carries this
                // gesture state between events.
                exploreAdapter.x = motionEvent.getX();
                exploreAdapter.y = motionEvent.getY();
                return false;
            }
            // Mode 5 is RecordingFragment, with the fragment rules of mode 0 applied to its own
            // point and touchSlop.
            case 5: {
                RecordingFragment recordingFragment = (RecordingFragment) obj;
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 2) {
                        if (Math.abs(motionEvent.getX() - recordingFragment.lastTouchX) > Math.abs(motionEvent.getY() - recordingFragment.lastTouchY)) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (Math.abs(motionEvent.getY() - recordingFragment.lastTouchY) > recordingFragment.touchSlop) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                recordingFragment.lastTouchX = motionEvent.getX();
                recordingFragment.lastTouchY = motionEvent.getY();
                return false;
            }
            // Mode 6 is RoomFragment, with the same DOWN, MOVE and store steps.
            case 6: {
                RoomFragment roomFragment = (RoomFragment) obj;
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 2) {
                        // Same direction test: sideways movement lets the room screen's parent
                        // take the gesture.
                        if (Math.abs(motionEvent.getX() - roomFragment.lastTouchX) > Math.abs(motionEvent.getY() - roomFragment.lastTouchY)) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (Math.abs(motionEvent.getY() - roomFragment.lastTouchY) > roomFragment.touchSlop) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                roomFragment.lastTouchX = motionEvent.getX();
                roomFragment.lastTouchY = motionEvent.getY();
                return false;
            }
            // Mode 7 is SongFragment2, with the fragment rules of mode 0.
            case 7: {
                SongFragment2 songFragment2 = (SongFragment2) obj;
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 2) {
                        if (Math.abs(motionEvent.getX() - songFragment2.lastTouchX) > Math.abs(motionEvent.getY() - songFragment2.lastTouchY)) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (Math.abs(motionEvent.getY() - songFragment2.lastTouchY) > songFragment2.touchSlop) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                songFragment2.lastTouchX = motionEvent.getX();
                songFragment2.lastTouchY = motionEvent.getY();
                return false;
            }
            // Mode 8 is RoomMemberFragment, with the fragment rules of mode 0.
            case 8: {
                RoomMemberFragment roomMemberFragment = (RoomMemberFragment) obj;
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 2) {
                        if (Math.abs(motionEvent.getX() - roomMemberFragment.lastTouchX) > Math.abs(motionEvent.getY() - roomMemberFragment.lastTouchY)) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (Math.abs(motionEvent.getY() - roomMemberFragment.lastTouchY) > roomMemberFragment.touchSlop) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                roomMemberFragment.lastTouchX = motionEvent.getX();
                roomMemberFragment.lastTouchY = motionEvent.getY();
                return false;
            }
            // Mode 9 is SongSelectFragment, with the fragment rules of mode 0.
            case 9: {
                SongSelectFragment songSelectFragment = (SongSelectFragment) obj;
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 2) {
                        if (Math.abs(motionEvent.getX() - songSelectFragment.lastTouchX) > Math.abs(motionEvent.getY() - songSelectFragment.lastTouchY)) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (Math.abs(motionEvent.getY() - songSelectFragment.lastTouchY) > songSelectFragment.touchSlop) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                songSelectFragment.lastTouchX = motionEvent.getX();
                songSelectFragment.lastTouchY = motionEvent.getY();
                return false;
            }
            // Mode 10 is SongFragment, with the fragment rules of mode 0.
            case 10: {
                SongFragment songFragment = (SongFragment) obj;
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 2) {
                        if (Math.abs(motionEvent.getX() - songFragment.lastTouchX) > Math.abs(motionEvent.getY() - songFragment.lastTouchY)) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (Math.abs(motionEvent.getY() - songFragment.lastTouchY) > songFragment.touchSlop) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                songFragment.lastTouchX = motionEvent.getX();
                songFragment.lastTouchY = motionEvent.getY();
                return false;
            }
            // Mode 11 is ProfileInfoFragment, with the fragment rules of mode 0.
            case 11: {
                ProfileInfoFragment profileInfoFragment = (ProfileInfoFragment) obj;
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 2) {
                        if (Math.abs(motionEvent.getX() - profileInfoFragment.lastTouchX) > Math.abs(motionEvent.getY() - profileInfoFragment.lastTouchY)) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (Math.abs(motionEvent.getY() - profileInfoFragment.lastTouchY) > profileInfoFragment.touchSlop) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                profileInfoFragment.lastTouchX = motionEvent.getX();
                profileInfoFragment.lastTouchY = motionEvent.getY();
                return false;
            }
            // Every mode value not listed above, including negatives and values of 12 or more,
            // lands here and casts the target to ProfileRecordingFragment.
            default: {
                ProfileRecordingFragment profileRecordingFragment = (ProfileRecordingFragment) obj;
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 2) {
                        if (Math.abs(motionEvent.getX() - profileRecordingFragment.lastTouchX) > Math.abs(motionEvent.getY() - profileRecordingFragment.lastTouchY)) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (Math.abs(motionEvent.getY() - profileRecordingFragment.lastTouchY) > profileRecordingFragment.touchSlop) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // As in every branch, the point is saved last, after the flag decision has read
                // the previous values.
                profileRecordingFragment.lastTouchX = motionEvent.getX();
                profileRecordingFragment.lastTouchY = motionEvent.getY();
                return false;
            }
        }
    }
}
