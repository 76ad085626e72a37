/*
 * Checks that SavedAccountStore.loadSavedAccounts returns an empty list, not a crash, when the
 * saved list holds malformed JSON. The test points SecurePreferences' static preferences field at
 * a test-only SharedPreferences file and resets the field after each test.
 */
package com.fenmevik.karaoke.data.common;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import prefs.SecurePreferences;

/** Saved accounts: a saved list that can't be read gives no accounts, not a crash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SavedAccountStoreTest {
    @After
    public void close() {
        // The field is static, so clearing it keeps later tests from reading this test's
        // preferences file.
        SecurePreferences.preferences = null;
    }

    @Test
    public void aBrokenSavedListGivesNoAccounts() {
        Context context = RuntimeEnvironment.getApplication();
        SecurePreferences.preferences = context.getSharedPreferences("saved_accounts_test", Context.MODE_PRIVATE);
        // The array and object are cut off before they are closed, so the value cannot be parsed
        // as JSON.
        SecurePreferences.putString("saved_accounts", "[{\"userId\": broken");
        assertTrue(SavedAccountStore.INSTANCE.loadSavedAccounts().isEmpty());
    }
}
