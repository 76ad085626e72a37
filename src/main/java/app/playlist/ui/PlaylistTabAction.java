/*
 * Serves the playlist tab in two ways by action code: code 0 builds the grid adapter, whose clicks
 * go to a CallbackDispatcher on the fragment, and every other code opens the playlist form.
 */
package app.playlist.ui;

import app.dispatch4.CallbackDispatcher;

import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistCreateActivity;
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaylistTabAction implements Function0 {
    public final int action;
    public final PlaylistFragment fragment;

    public PlaylistTabAction(PlaylistFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        PlaylistFragment fragment = this.fragment;
        // invoke returns the new PlaylistGridAdapter for code 0 but Unit otherwise, so a caller
        // must cast according to the code it built the action with.
        switch (action) {
            case 0:
                PlaylistFragment.Companion companion = PlaylistFragment.Companion;
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(fragment, 8);
                return new PlaylistGridAdapter(callbackDispatcher);
            default:
                PlaylistFragment.Companion companion2 = PlaylistFragment.Companion;
                PlaylistCreateActivity.Companion companion3 = PlaylistCreateActivity.Companion;
                fragment.startActivity(PlaylistCreateActivity.Companion.newIntent(fragment.requireContext(), null, true));
                return Unit.INSTANCE;
        }
    }
}
