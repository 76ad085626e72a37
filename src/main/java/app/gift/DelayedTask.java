/*
 * Runs one deferred GiftFragment step picked by action: 0 lets spinner selections reach the
 * fragment again, 1 focuses the custom quantity input, and any other value turns clipping on.
 */
package app.gift;

public final class DelayedTask implements Runnable {
    public final int action;
    public final GiftFragment host;

    public DelayedTask(GiftFragment giftFragment, int i) {
        this.action = i;
        this.host = giftFragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
        case 0:
            this.host.suppressSpinnerCallback = false;
            break;
        case 1:
            GiftFragment.Factory factory = GiftFragment.FACTORY;
            // Skipped when the fragment was detached or lost its view during the delay.
            if (this.host.isAdded() && this.host.getView() != null) {
                this.host.focusCustomInput();
            }
            break;
        default:
            GiftFragment.Factory factory2 = GiftFragment.FACTORY;
            this.host.enableClipping();
            break;
        }
    }
}
