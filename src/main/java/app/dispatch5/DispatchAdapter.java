/*
 * Provides a TabLayoutMediator tab-configuration strategy whose branch is picked by an integer
 * kind fixed at construction. The mediator calls onConfigureTab for each position, and only kind
 * selects what happens.
 */
package app.dispatch5;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.util.Base64;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.fenmevik.karaoke.ui.screen.event.EventSongActivity;
import com.fenmevik.karaoke.ui.screen.wallet.WalletActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;

public final class DispatchAdapter implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Final, so an instance takes the same branch for every tab position.
     */
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    private final void bindTab(TabLayout.Tab tab, int position) {}

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Only kinds 13 and 19 have their own cases; any other value, including zero or negatives,
        // falls to default and returns.
        switch (kind) {
            case 13:
                {
                    // Reading this static field makes the JVM initialize EventSongActivity if it
                    // has not been initialized yet.
                    EventSongActivity.EventSongActivityCompanion companion = EventSongActivity.EventSongActivityCompanion;
                    return;
                }
            case 19:
                {
                    // Same static-field read as case 13, here initializing WalletActivity if
                    // needed.
                    WalletActivity.Companion companion = WalletActivity.Companion;
                    return;
                }
            default:
                return;
        }
    }
}
