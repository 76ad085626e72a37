/*
 * Handles taps on the rows of the privacy settings screen, selected by the actionId fixed at
 * construction. Ids 0 and 1 show the privacy options bottom sheet for comments or duets, built
 * from a channel type plus a title and a description string. Id 2 opens the message privacy
 * screen, and any other id opens the block list; both go through the activity's
 * startActivityWithTransition. Every branch returns Unit.INSTANCE, as the Function0 is called only
 * for its effect.
 */
package account;

import android.content.Intent;

import app.enums.MessageChannelType;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.profile.block.BlockActivity;
import com.fenmevik.karaoke.ui.screen.setting.PrivacyOptionsBottomSheet;
import com.fenmevik.karaoke.ui.screen.setting.SettingPrivacyActivity;
import com.fenmevik.karaoke.ui.screen.setting.SettingPrivacyMessageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyRowAction implements Function0 {
    /**
     * 0 comment privacy sheet, 1 duet privacy sheet, 2 message privacy screen, any other value
     * block list.
     */
    public final int actionId;
    public final SettingPrivacyActivity activity;

    public PrivacyRowAction(SettingPrivacyActivity settingPrivacyActivity, int i) {
        this.actionId = i;
        this.activity = settingPrivacyActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                SettingPrivacyActivity.Companion companion = SettingPrivacyActivity.Companion;
                PrivacyOptionsBottomSheet.Companion companion2 = PrivacyOptionsBottomSheet.Companion;
                String string = this.activity.getString(R.string.title_comment);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = this.activity.getString(R.string.txt_setting_comment_privacy);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // The channel type from MessageChannelType.COMMENT and the two strings go to
                // newInstance; the sheet is then shown under the tag shared with the other sheet
                // branches.
                PrivacyOptionsBottomSheet newInstance = companion2.newInstance(MessageChannelType.COMMENT.getType(), string, string2);
                SettingPrivacyActivity settingPrivacyActivity = this.activity;
                newInstance.show(settingPrivacyActivity.getSupportFragmentManager(), "SETTING_BOTTOM_SHEET_FRAGMENT");
                return Unit.INSTANCE;
            case 1:
                SettingPrivacyActivity.Companion companion3 = SettingPrivacyActivity.Companion;
                PrivacyOptionsBottomSheet.Companion companion4 = PrivacyOptionsBottomSheet.Companion;
                String string3 = this.activity.getString(R.string.txt_duet);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                String string4 = this.activity.getString(R.string.txt_setting_duet_privacy);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                PrivacyOptionsBottomSheet newInstance2 = companion4.newInstance(MessageChannelType.DUET.getType(), string3, string4);
                SettingPrivacyActivity settingPrivacyActivity2 = this.activity;
                newInstance2.show(settingPrivacyActivity2.getSupportFragmentManager(), "SETTING_BOTTOM_SHEET_FRAGMENT");
                return Unit.INSTANCE;
            case 2:
                SettingPrivacyActivity.Companion companion5 = SettingPrivacyActivity.Companion;
                SettingPrivacyMessageActivity.Companion companion6 = SettingPrivacyMessageActivity.Companion;
                SettingPrivacyActivity settingPrivacyActivity3 = this.activity;
                // The companion references do not feed into the Intent, which names
                // SettingPrivacyMessageActivity directly with this activity as context.
                companion6.getClass();
                // Both navigation branches start the screen through the activity's
                // startActivityWithTransition rather than startActivity.
                settingPrivacyActivity3.startActivityWithTransition(new Intent(this.activity, SettingPrivacyMessageActivity.class));
                return Unit.INSTANCE;
            // Every id outside 0 to 2, negative ones included, opens BlockActivity.
            default:
                SettingPrivacyActivity.Companion companion7 = SettingPrivacyActivity.Companion;
                BlockActivity.Companion.getClass();
                this.activity.startActivityWithTransition(new Intent(this.activity, BlockActivity.class));
                return Unit.INSTANCE;
        }
    }
}
