/*
 * Wraps a custom-row holder as a no-argument Kotlin function for click handling. Index 0 and every
 * other index run the same holder.onClick, then return Unit.
 */
package app.lixi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CustomClickAction implements Function0 {
	public final int index;
	public final LixiPackageAdapter.CustomViewHolder holder;

	public CustomClickAction(LixiPackageAdapter.CustomViewHolder holder, int index) {
		this.index = index;
		this.holder = holder;
	}

	@Override
	public final Object invoke() {
		switch (index) {
		case 0: {
			holder.onClick.invoke();
			break;
		}
		default: {
			holder.onClick.invoke();
			break;
		}
		}
		return Unit.INSTANCE;
	}
}
