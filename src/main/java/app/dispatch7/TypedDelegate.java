/*
 * Wraps one object and behaves according to kind. As a StageListener it treats the target as a
 * GartaLinStagePresenter and turns each room command into a queue request, a local solo choice, a
 * request-list display or a preload retry. Built with no arguments it holds a CountDownLatch with
 * count one, and built from a ContentInfo it prints that object in toString. handleRoomAction
 * casts target without checking kind, so it throws ClassCastException unless the target is a
 * presenter.
 */
package app.dispatch7;

import app.chat.ActionDispatcher2;
import app.gartalin.CancelCommand;
import app.gartalin.ClientCommand;
import app.gartalin.CommandType;
import app.gartalin.GartaLinStagePresenter;
import app.gartalin.GartaLinV2Controller;
import app.gartalin.IdleCommand;
import app.gartalin.MatchingAction;
import app.gartalin.RequestListState;
import app.gartalin.ResetCommand;
import app.gartalin.RoomSnapshot;
import app.gartalin.SongRef;
import app.gartalin.StageListener;


import android.animation.Animator;
import android.content.ClipData;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;


import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;

import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;




import org.json.JSONException;
import org.json.JSONObject;



/**
 * Shared implementation of several callbacks; {@code target} holds the wrapped object and
 * {@code kind} selects the behavior where callbacks overlap (2: latch, 12: ContentInfo).
 */
public final class TypedDelegate implements StageListener {
    public final int kind;
    public final Object target;

    public TypedDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Matches the command against five known cases in order and returns after the first that
     * applies; queueId identifies the queue for every branch.
     */
    public void handleRoomAction(ClientCommand action, String queueId) {
        Intrinsics.checkNotNullParameter(action, "action");
        GartaLinStagePresenter controller = (GartaLinStagePresenter) target;
        GartaLinV2Controller requestSender = controller.queueService;
        if (action.equals(IdleCommand.INSTANCE)) {
            // getClass() is called only so that a null queueService throws NullPointerException
            // before any command is sent.
            requestSender.getClass();
            GartaLinV2Controller.sendCommand(requestSender, CommandType.JOIN_REQUEST, queueId, null, null, null,
                    null, 124);
            return;
        }
        // Matching sends nothing to the controller; the presenter picks solo mode for this queue
        // locally.
        if (action.equals(MatchingAction.MatchingAction)) {
            controller.chooseSolo(queueId);
            return;
        }
        if (action instanceof ClientCommand.Withdraw) {
            String requestId = ((ClientCommand.Withdraw) action).requestId;
            requestSender.getClass();
            // A Withdraw with a null requestId throws here, before any withdraw request is sent.
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            GartaLinV2Controller.sendCommand(requestSender, CommandType.WITHDRAW_REQUEST, queueId, requestId,
                    null, null, null, 120);
            return;
        }
        if (action.equals(CancelCommand.INSTANCE)) {
            requestSender.getClass();
            // Cancel only shows the pending requests built from the queue's snapshot; if findSong
            // returns null for the queue, nothing happens.
            RoomSnapshot entry = controller.findSong(queueId);
            if (entry != null) {
                Function1 listener = controller.onShowRequests;
                RequestListState.Companion.getClass();
                listener.invoke(RequestListState.Companion.fromSongs(entry));
                return;
            }
        } else {
            if (!action.equals(ResetCommand.INSTANCE)) {
                // Reaching this line means the command matched none of Idle, Matching, Withdraw,
                // Cancel or Reset, which is treated as an error.
                throw new NoWhenBranchMatchedException();
            }
            requestSender.getClass();
            RoomSnapshot entry = controller.findSong(queueId);
            if (entry != null) {
                SongRef song = entry.session.song;
                int songId = song.songId;
                // The retry is logged whenever the snapshot exists, even if no preloader is set
                // below.
                controller.logger.invoke("preload_retry queue=" + queueId + " song=" + songId);
                ActionDispatcher2 preloader = controller.audioState;
                if (preloader != null) {
                    // Preload is requested with the queue id, song id and media hash taken from
                    // the snapshot's song.
                    preloader.requestPreload(queueId, songId, song.mediaHash);
                }
            }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 12:
                // Kind 12 is set only by the ContentInfo constructor, so this cast holds when that
                // constructor was used.
                return "ContentInfoCompat{" + (ContentInfo) target + "}";
            default:
                return super.toString();
        }
    }

    public TypedDelegate() {
        this.kind = 2;
        // A count of one means a single countDown() call releases every thread waiting on the
        // latch.
        this.target = new CountDownLatch(1);
    }

    public TypedDelegate(ContentInfo contentInfo) {
        this.kind = 12;
        // getClass() makes a null contentInfo throw NullPointerException before any field is
        // stored.
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }
}
