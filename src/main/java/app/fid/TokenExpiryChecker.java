/*
 * Decides whether a stored registration token must be refreshed. A missing token always needs one;
 * otherwise the token's expiry is compared against the current time plus a one-hour margin.
 */
package app.fid;

import android.text.TextUtils;

import entry.RegistrationEntry;
import time.Result;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenExpiryChecker
{
    public static TokenExpiryChecker instance = null;

    public final static long EXPIRY_WINDOW_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public final static Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public final Result clock;

    public TokenExpiryChecker(
            Result clock
    ) {
        this.clock = clock;
    }

    /**
     * Example: creation 1000 and expiresIn 3600 give expiry 4600; at now 1500, 4600 < 5100 returns
     * true, and at now 900, 4600 < 4500 is false.
     */
    public final boolean needsRefresh(RegistrationEntry status) {
        if (TextUtils.isEmpty(status.getAuthToken())) {
            return true;
        }
        long creationTimestampSeconds = status.getTokenCreationTime();
        // Check if stored token is already expired or will expire soon (see EXPIRY_WINDOW_SECONDS)
        long tokenExpirationSeconds = creationTimestampSeconds + status.getExpiresIn();
        // Reads the system clock directly in seconds, so the creation time and expiresIn are
        // treated as seconds.
        return tokenExpirationSeconds < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + EXPIRY_WINDOW_SECONDS;
    }
}
