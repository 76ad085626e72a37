/*
 * Opens the privacy options bottom sheet for one message channel when a row is tapped, as a
 * no-argument Kotlin function that returns Unit. actionId 0 picks the private-message channel with
 * its title and description strings, and any other id picks group messages. Both branches show the
 * sheet through the activity's support fragment manager under the same tag.
 */
package account;

import app.enums.MessageChannelType;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.setting.PrivacyOptionsBottomSheet;
import com.fenmevik.karaoke.ui.screen.setting.SettingPrivacyMessageActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PrivacyMessageRowAction implements Function0 {
    /**
     * 0 picks private messages; every other value falls to default and picks group messages.
     */
    public final int actionId;
    public final SettingPrivacyMessageActivity activity;

    public PrivacyMessageRowAction(SettingPrivacyMessageActivity settingPrivacyMessageActivity, int i) {
        this.actionId = i;
        this.activity = settingPrivacyMessageActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                SettingPrivacyMessageActivity.Companion companion = SettingPrivacyMessageActivity.Companion;
                PrivacyOptionsBottomSheet.Companion companion2 = PrivacyOptionsBottomSheet.Companion;
                // Title and description are read from the activity's resources each time the row
                // is tapped.
                String string = this.activity.getString(R.string.txt_private_message);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = this.activity.getString(R.string.txt_setting_message_private);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // newInstance gets the channel's type value from MessageChannelType plus the two
                // strings, so a new sheet is built on every tap.
                PrivacyOptionsBottomSheet newInstance = companion2.newInstance(MessageChannelType.PRIVATE_MESSAGE.getType(), string, string2);
                SettingPrivacyMessageActivity settingPrivacyMessageActivity = this.activity;
                // The tag SETTING_BOTTOM_SHEET_FRAGMENT is the same in both branches and in
                // PrivacyRowAction, so code that looks the sheet up by tag finds it whichever row
                // opened it.
                newInstance.show(settingPrivacyMessageActivity.getSupportFragmentManager(), "SETTING_BOTTOM_SHEET_FRAGMENT");
                return Unit.INSTANCE;
            default:
                SettingPrivacyMessageActivity.Companion companion3 = SettingPrivacyMessageActivity.Companion;
                PrivacyOptionsBottomSheet.Companion companion4 = PrivacyOptionsBottomSheet.Companion;
                String string3 = this.activity.getString(R.string.txt_group_message);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                String string4 = this.activity.getString(R.string.txt_setting_message_group);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                PrivacyOptionsBottomSheet newInstance2 = companion4.newInstance(MessageChannelType.GROUP_MESSAGE.getType(), string3, string4);
                SettingPrivacyMessageActivity settingPrivacyMessageActivity2 = this.activity;
                newInstance2.show(settingPrivacyMessageActivity2.getSupportFragmentManager(), "SETTING_BOTTOM_SHEET_FRAGMENT");
                return Unit.INSTANCE;
        }
    }
}
