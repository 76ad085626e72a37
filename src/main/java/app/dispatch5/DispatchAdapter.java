package app.dispatch5;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenmevik.karaoke.ui.screen.event.EventSongActivity;
import com.fenmevik.karaoke.ui.screen.wallet.WalletActivity;


/**
 * One class serves many roles: the kind fixed at construction picks the branch each interface
 * method takes, so a kind only makes sense for the interfaces whose switches name it.
 */
public final class DispatchAdapter implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    public void updateTranslationX(ValueAnimator animator, View view) {
        // The animator must produce Float values; any other type throws ClassCastException.
        view.setTranslationX((Float) animator.getAnimatedValue());
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (kind) {
            case 13:
                {
                    EventSongActivity.EventSongActivityCompanion companion = EventSongActivity.EventSongActivityCompanion;
                    return;
                }
            case 19:
                {
                    WalletActivity.Companion companion = WalletActivity.Companion;
                    return;
                }
            default:
                return;
        }
    }
}
