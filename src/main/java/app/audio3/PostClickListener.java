/*
 * Click handler for the post screen. In either mode it drops focus and the keyboard from the
 * message field, then slides a fragment into the R.id.fragment container. Mode 0 shows the
 * invite-friends fragment with empty arguments. Any other mode shows the privacy setting fragment,
 * seeded with the activity's current privacyLevel. Both transactions replace whatever fragment is
 * in that container, use the same slide animations, and attach a tag so the fragment can be looked
 * up later.
 */
package app.audio3;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.process.PostActivity;
import com.fenmevik.karaoke.ui.screen.process.PrivacySettingFragment;
import com.fenmevik.karaoke.ui.screen.user.UserInviteFragment;

import app.databinding.ChatRoomBinding2;
import kotlin.jvm.internal.Intrinsics;
import app.chat.Helpers;
import app.binding.view.AppUtilsKt;

public final class PostClickListener implements View.OnClickListener {
    /**
     * 0 opens the invite-friends screen; every other value opens the privacy settings.
     */
    public final int mode;
    public final PostActivity activity;

    public PostClickListener(PostActivity postActivity, int i) {
        this.mode = i;
        this.activity = postActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                PostActivity postActivity = this.activity;
                PostActivity.Companion companion = PostActivity.Companion;
                ((ChatRoomBinding2) postActivity.getBinding()).messageInput.clearFocus();
                EditText message = ((ChatRoomBinding2) postActivity.getBinding()).messageInput;
                Intrinsics.checkNotNullExpressionValue(message, "message");
                AppUtilsKt.hideKeyboard(message);
                FragmentManager supportFragmentManager = postActivity.getSupportFragmentManager();
                supportFragmentManager.getClass();
                FragmentTransaction transactionWithAnimations = Helpers.transactionWithAnimations(supportFragmentManager, R.anim.slide_from_right, R.anim.slide_to_left, 0, 0);
                UserInviteFragment.Companion.getClass();
                UserInviteFragment userInviteFragment = new UserInviteFragment();
                userInviteFragment.setArguments(new Bundle());
                // replace removes any fragment currently in the container before adding this one.
                // The tag "invite_friends" makes it findable through the fragment manager.
                transactionWithAnimations.replace(R.id.fragment, userInviteFragment, "invite_friends");
                // commit schedules the transaction on the main thread instead of running it at
                // once.
                transactionWithAnimations.commit();
                return;
            }
            default: {
                PostActivity postActivity2 = this.activity;
                PostActivity.Companion companion2 = PostActivity.Companion;
                ((ChatRoomBinding2) postActivity2.getBinding()).messageInput.clearFocus();
                EditText message2 = ((ChatRoomBinding2) postActivity2.getBinding()).messageInput;
                Intrinsics.checkNotNullExpressionValue(message2, "message");
                AppUtilsKt.hideKeyboard(message2);
                FragmentManager supportFragmentManager2 = postActivity2.getSupportFragmentManager();
                supportFragmentManager2.getClass();
                FragmentTransaction transactionWithAnimations2 = Helpers.transactionWithAnimations(supportFragmentManager2, R.anim.slide_from_right, R.anim.slide_to_left, 0, 0);
                PrivacySettingFragment.Companion companion3 = PrivacySettingFragment.Companion;
                // The privacy screen starts from the level chosen so far, which is passed to the
                // fragment as an int under the key privacy_id.
                int i = postActivity2.privacyLevel;
                companion3.getClass();
                PrivacySettingFragment privacySettingFragment = new PrivacySettingFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("privacy_id", i);
                privacySettingFragment.setArguments(bundle);
                // The tag "privacy_setting" identifies this fragment, and the container holds only
                // one of the two at a time.
                transactionWithAnimations2.replace(R.id.fragment, privacySettingFragment, "privacy_setting");
                transactionWithAnimations2.commit();
                return;
            }
        }
    }
}
