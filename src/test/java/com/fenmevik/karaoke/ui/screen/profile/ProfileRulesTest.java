package com.fenmevik.karaoke.ui.screen.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import app.databinding.AbstractRoomSearchBinding;
import app.databinding.ConfirmDialogBinding;
import app.gift.GiftFragment;
import app.login.LoginFragment;
import app.session.SessionManager;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.ui.screen.wallet.WalletActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile part's rules and error paths: failed sign-ins, the purchase credit, a gift beyond the balance. */
@RunWith(HostRunner.class)
public class ProfileRulesTest extends HostTest {
    @org.junit.Before
    public void freshDevice() {
        AccountBench.freshDevice();
    }

    private static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    // Job 3: Google's cancel code, Facebook's cancel and Facebook's error leave no session and no account; only failures say so.
    @Test
    public void cancelledOrFailedSignInsLeaveNoSession() throws Exception {
        HostRunner.startHostServices(context());
        MainActivity main = ProfileJobsTest.start(MainActivity.class, MainActivity.Companion.newIntent(context()));
        ConfirmDialogBinding form = (ConfirmDialogBinding) ((LoginFragment) main.getSupportFragmentManager().findFragmentByTag("LoginForm")).getViewBinding();
        int users = ProfileJobsTest.store().t("users").size();
        String failed = context().getString(R.string.msg_login_failed);
        AccountBench.userTap(form.secondaryButton);
        Intent google = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(main).receiveResult(google, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        AccountBench.userTap(form.primaryButton);
        Intent facebook = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(main).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getLatestToast()); // a cancel is not a failure
        AccountBench.userTap(form.primaryButton);
        facebook = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(main).receiveResult(facebook, Activity.RESULT_OK, null); // an answer without a token: Facebook's error
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertNull(SessionManager.currentUser());
        assertEquals(users, ProfileJobsTest.store().t("users").size());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("LoginForm"));
    }

    // Job 52: of the purchases Play holds, the paid one is credited once the server, asked again after its "still processing",
    // confirms it, and is then consumed (the wallet shows the new balance); the unpaid (pending) one is neither posted, credited
    // nor consumed.
    @Test
    public void onlyAPaidPurchaseIsCreditedAfterARetryAndThenConsumed() throws Exception {
        Store store = ProfileJobsTest.store();
        Store.Rec me = ProfileJobsTest.user("Buying Singer", true, 0);
        PlayBillingHost play = PlayBillingHost.install(context());
        String paid = "paid-" + System.nanoTime(), unpaid = "unpaid-" + System.nanoTime();
        store.registerSlowPurchase(paid);
        store.registerPurchase(unpaid); // the server would take it: the app must not ask
        play.own(paid, "diamond_100", true);
        play.own(unpaid, "diamond_500", false);
        WalletActivity wallet = ProfileJobsTest.start(WalletActivity.class, new Intent(context(), WalletActivity.class));
        assertTrue(AccountBench.await(() -> play.consumed.contains(paid)));
        assertEquals(100, store.get("users", me.i("id")).i("diamonds"));
        assertEquals(1, store.count("purchases", p -> p.i("user_id") == me.i("id")));
        assertFalse(play.consumed.contains(unpaid));
        Dialog shown = ShadowDialog.getLatestDialog(); // the diamond tab tells of the credit
        assertTrue(shown != null && AccountBench.shows(shown.getWindow().getDecorView(), context().getString(R.string.msg_diamond_exchanged, 100)));
        app.billing2.DiamondFragment tab = AccountBench.fragment(wallet.getSupportFragmentManager(), app.billing2.DiamondFragment.class);
        assertTrue(AccountBench.await(() -> "100".equals(((app.databinding.ListBinding2) tab.getBinding()).titleView.getText().toString()))); // the balance shown
    }

    // Job 31: a gift beyond the balance is refused with the recharge offer (which opens the wallet); nothing is spent or sent.
    @Test
    public void aGiftBeyondTheBalanceIsRefusedAndSpendsNothing() throws Exception {
        Store store = ProfileJobsTest.store();
        Store.Rec fan = ProfileJobsTest.user("Broke Fan", true, 0);
        Store.Rec singer = ProfileJobsTest.user("Hopeful Singer", false);
        Store.Rec rec = ProfileJobsTest.recording(singer.i("id"), "Song For Nothing", 0);
        PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class, PlayingActivity.Companion.newIntent(context(), rec.i("id"),
                null, 0, 0, new ArrayList<>(), false, false, null)).create().start().postCreate(null).resume().get(); // not attached: see RecordingGiftJobTest
        assertTrue(AccountBench.await(() -> playing.getViewModel().getRecording().getValue() != null));
        AccountBench.userTap(((app.databinding.HomeBinding2) playing.getViewBinding()).buttonBar.panelLayout);
        GiftFragment sheet = (GiftFragment) playing.getSupportFragmentManager().findFragmentByTag("GiftPopup");
        assertTrue(AccountBench.await(() -> sheet.gift != null));
        AccountBench.userTap(((AbstractRoomSearchBinding) sheet.getBinding()).titleText); // send
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal != null && AccountBench.shows(refusal.getWindow().getDecorView(), context().getString(R.string.msg_not_enough_diamonds)));
        AccountBench.userTap(refusal.findViewById(android.R.id.button1)); // recharge
        Intent next = Shadows.shadowOf(playing).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        assertEquals(0, store.count("presents", p -> p.i("user_id") == fan.i("id")));
        assertEquals(0, store.get("users", fan.i("id")).i("diamonds"));
        assertEquals(0, store.get("users", singer.i("id")).i("stars"));
    }
}
