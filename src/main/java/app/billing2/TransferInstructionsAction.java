/*
 * Runs one of two deferred actions for a CoinFragment, chosen by mode. Mode 0 returns the host
 * activity, and any other mode opens the transfer instructions page with a localized title.
 */
package app.billing2;

import app.binding.view.LinkUtils;

import com.fenmevik.karaoke.R;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class TransferInstructionsAction implements Function0 {
    public final int mode;
    public final CoinFragment fragment;

    public TransferInstructionsAction(CoinFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // requireActivity throws IllegalStateException when the fragment is not attached.
            case 0:					return this.fragment.requireActivity();
            default:
                String r = this.fragment.getString(R.string.txt_transfer_instructions);
                LinkUtils.openUrl(this.fragment.requireContext(), "https://songbox.example/huong-dan-nap/chuyen-khoan", r, false, false);
                // The link branch returns Unit because it has no result.
                return Unit.INSTANCE;
        }
    }
}
