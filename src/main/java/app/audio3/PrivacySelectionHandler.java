/*
 * Handles two callbacks for the privacy settings fragment. Kind 0 stores the id of a Privacy the
 * user picked, and any other kind pushes a fresh list of options into the fragment's adapter.
 */
package app.audio3;

import com.fenmevik.karaoke.data.model.Privacy;
import com.fenmevik.karaoke.ui.screen.process.PrivacySettingFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;

public final class PrivacySelectionHandler implements Function1 {
    public final PrivacySettingFragment viewModel;
    /**
     * 0 expects a Privacy; any other value expects an ArrayList.
     */
    public final int kind;

    public PrivacySelectionHandler(PrivacySettingFragment viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object param21 = obj;
        PrivacySettingFragment this_with = this.viewModel;
        switch (i) {
            case 0:
                Privacy it = (Privacy) param21;
                PrivacySettingFragment.Companion companion = PrivacySettingFragment.Companion;
                // A null Privacy throws here, before any id is stored.
                Intrinsics.checkNotNullParameter(it, "it");
                this_with.getClass();
                this_with.setPrivacyId(it.getId());
                return unit;
            default:
                ArrayList param2 = (ArrayList) param21;
                this_with.adapter.submitList(param2);
                return unit;
        }
    }
}
