/*
 * Copies the token string out of a TokenSource once, at construction.
 */
package billing;

import app.alretro.TokenSource;

public final class TokenHolder {
	public final String token;

	public TokenHolder(final TokenSource source) {
		this.token = source.token;
	}
}
