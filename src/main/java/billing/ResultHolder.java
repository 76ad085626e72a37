/*
 * Keeps a ValueWrapper's value cast to e_2; a value of another type throws ClassCastException in
 * the constructor.
 */
package billing;

import wrappers.ValueWrapper;

public final class ResultHolder {
	public final com.google.android.gms.internal.play_billing.e_2 value;

	public ResultHolder(final ValueWrapper ww) {
		this.value = (com.google.android.gms.internal.play_billing.e_2) ww.value;
	}
}
