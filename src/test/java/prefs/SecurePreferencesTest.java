/*
 * Checks SecurePreferences under Robolectric in two cases. When the encrypted store opens, a value
 * written through the class is stored in the SECURE preferences file as something other than its
 * plain text, yet reads back unchanged. When the keyset entry in the SECURE_KEYS file holds
 * garbage, openEncrypted returns null. The tests set the static preferences field themselves, and
 * the @After hook clears it again.
 */
package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import org.robolectric.RuntimeEnvironment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The secure store: sealed values when the encrypted file opens; no encrypted store (so the caller falls back) when it can't. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecurePreferencesTest {
    @After
    public void close() {
        // Clears the shared static field, so a later test cannot read or write through the store
        // installed here.
        SecurePreferences.preferences = null;
    }

    @Test
    public void theEncryptedStoreKeepsValuesSealedInItsFile() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences encrypted = SecurePreferences.openEncrypted(context);
        assertNotNull(encrypted);
        // putString and getString below act on this static field, so the test installs the opened
        // store there itself.
        SecurePreferences.preferences = encrypted;
        SecurePreferences.putString("access_token", "secret-token");
        // Reads the same file through plain SharedPreferences to see the raw stored form. A
        // non-null result shows the key name is kept as is; only the value differs.
        String onDisk = context.getSharedPreferences("mpt.media.karaoke.SECURE", Context.MODE_PRIVATE).getString("access_token", null);
        assertNotNull(onDisk);
        assertNotEquals("secret-token", onDisk);
        assertEquals("secret-token", SecurePreferences.getString("access_token"));
    }

    @Test
    public void anUnreadableKeysetGivesNoEncryptedStore() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the bad keyset is in place before openEncrypted reads
        // it.
        context.getSharedPreferences("mpt.media.karaoke.SECURE_KEYS", Context.MODE_PRIVATE).edit()
                .putString("secure_prefs_keyset", "not a keyset").commit();
        // An unreadable keyset must give null rather than an exception escaping openEncrypted.
        assertNull(SecurePreferences.openEncrypted(context));
    }
}
