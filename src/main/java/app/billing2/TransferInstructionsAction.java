package app.billing2;

import app.binding.view.LinkUtils;

import com.fenmevik.karaoke.R;

import gv.a_2;

import ru.q0_2;

public final class TransferInstructionsAction implements a_2 {
    public final int mode;
    public final PaymentFragment fragment;

    public TransferInstructionsAction(PaymentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object e() {
        // Mode 0 delegates to the fragment; every other value, not just 1, opens the transfer
        // instructions page titled with the localized string.
        switch (this.mode) {
            case 0:					return this.fragment.d0();
            default:
                String r = this.fragment.r(R.string.txt_transfer_instructions);
                LinkUtils.openUrl(this.fragment.e0(), "https://songbox.example/huong-dan-nap/chuyen-khoan", r, false, false);
                return q0_2.a;
        }
    }
}
