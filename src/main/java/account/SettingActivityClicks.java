/*
 * Handles taps on the settings screen as no-argument callbacks, with the kind fixed at
 * construction choosing the action. The actions open settings screens, pages and links, confirm
 * and clear cached files, confirm and start logout, and show the account switcher. Two actions
 * chain: the clear-cache dialog's Yes runs kind 6 and the logout dialog's Yes runs kind 5, each
 * through a new instance bound to the same activity. Logout is started through the activity's
 * AccountSwitcherViewModel and is skipped while a switch is running.
 */
package account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.setting.AccountSwitcherBottomSheet;
import com.fenmevik.karaoke.ui.screen.setting.RoutingDebugActivity;
import com.fenmevik.karaoke.ui.screen.setting.SettingAccountActivity;
import com.fenmevik.karaoke.ui.screen.setting.SettingLanguageActivity;
import com.fenmevik.karaoke.ui.screen.setting.SettingActivity;
import com.fenmevik.karaoke.ui.screen.setting.SettingNotificationActivity;
import com.fenmevik.karaoke.ui.screen.setting.SettingPrivacyActivity;

import app.binding.view.AppUtilsKt;
import app.binding.view.DialogUtils;
import app.binding.view.DirectoryUtils;
import app.binding.view.LinkUtils;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.Unit;

import java.io.File;

public final class SettingActivityClicks implements Function0 {
   public final SettingActivity activity;
   public final int kind;

   public SettingActivityClicks(SettingActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      SettingActivity activity = this.activity;
      switch (this.kind) {
         case 0: {
            SettingActivity.Companion companion = SettingActivity.Companion;
            // The order matters because the tapped index is passed as which to applyLanguage: 0
            // for Vietnamese, 1 for English.
            String[] languages = new String[]{activity.getString(R.string.text_lang_vietnam), activity.getString(R.string.text_lang_english)};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            builder.setItems((CharSequence[])languages, (d, which) -> SettingLanguageActivity.Companion.applyLanguage(activity, which));
            Dialog dialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
            dialog.show();
            break;
         }
         case 1: {
            SettingActivity.Companion companion = SettingActivity.Companion;
            SettingNotificationActivity.Companion.getClass();
            activity.startActivityWithTransition(new Intent(activity, SettingNotificationActivity.class));
            break;
         }
         case 2: {
            SettingActivity.Companion companion = SettingActivity.Companion;
            SettingPrivacyActivity.Companion.getClass();
            activity.startActivityWithTransition(new Intent(activity, SettingPrivacyActivity.class));
            break;
         }
         case 3: {
            SettingActivity.Companion companion = SettingActivity.Companion;
            // quietly does nothing when no app can open the group link
            try {
               Uri uri = Uri.parse("fb://group/100000000000000");
               activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception e) {
            }
            break;
         }
         case 4: {
            SettingActivity.Companion companion = SettingActivity.Companion;
            SettingActivity owner = this.activity;
            String title = owner.getString(R.string.txt_clear_cache);
            String note = owner.getString(R.string.txt_clear_cache_note);
            String negative = owner.getString(R.string.text_no);
            // Choosing Yes runs kind 6, which deletes the files. No leaves them untouched.
            DialogUtils.showTextDialog$default(owner, title, note, owner.getString(R.string.text_yes), new SettingActivityClicks(owner, 6), negative, true, 224);
            break;
         }
         case 5: {
            SettingActivity.Companion companion = SettingActivity.Companion;
            AccountSwitcherViewModel viewModel = activity.getAccountViewModel();
            viewModel.getClass();
            // Logout is skipped while an account switch is working. It is given the application
            // context rather than the activity.
            if (!Intrinsics.areEqual(viewModel.workingState.getValue(), Boolean.TRUE)) {
               Context applicationContext = activity.getApplicationContext();
               LogoutCoroutineKt.startLogout(viewModel, applicationContext);
            }
            break;
         }
         case 6: {
            SettingActivity.Companion companion = SettingActivity.Companion;
            // Cache, image and temp directories are deleted recursively, then the duets folder
            // under the root directory.
            String cacheDir = DirectoryUtils.getCacheDir(activity);
            FilesKt.deleteRecursively(new File(cacheDir));
            String imageDir = DirectoryUtils.getImageDir(activity);
            FilesKt.deleteRecursively(new File(imageDir));
            String tempDir = DirectoryUtils.getTempDir(activity);
            FilesKt.deleteRecursively(new File(tempDir));
            String duetsDir = DirectoryUtils.getRootDir(activity) + "/duets";
            DirectoryUtils.ensureDirectory(duetsDir);
            FilesKt.deleteRecursively(new File(duetsDir));
            // The size label is set to "0 MB" directly rather than measured again after deleting.
            activity.getViewBinding().lblCapacity.setText("0 MB");
            AppUtilsKt.showToastRes(activity, R.string.text_clear_cache_success, 1);
            break;
         }
         case 7: {
            SettingActivity.Companion companion = SettingActivity.Companion;
            RoutingDebugActivity.Companion.getClass();
            activity.startActivityWithTransition(new Intent(activity, RoutingDebugActivity.class));
            break;
         }
         case 8: {
            SettingActivity.Companion companion = SettingActivity.Companion;
            LinkUtils.openUrl(activity, "https://app.example/privacy", activity.getString(R.string.txt_privacy_policy), false, false);
            break;
         }
         case 9: {
            SettingActivity.Companion companion = SettingActivity.Companion;
            LinkUtils.openUrl(activity, "https://app.example/terms", activity.getString(R.string.txt_terms_of_use), false, false);
            break;
         }
         case 10: {
            SettingActivity.Companion companion = SettingActivity.Companion;
            // the Facebook app opens the page directly, the browser is used when it is missing
            Intent intent;
            try {
               // getApplicationInfo throws NameNotFoundException when the Facebook app is not
               // installed, which selects the web fallback.
               activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
               Uri uri = Uri.parse("fb://page/100000000000001");
               intent = new Intent("android.intent.action.VIEW", uri);
            } catch (PackageManager.NameNotFoundException e) {
               Uri uri = Uri.parse("https://www.facebook.com/100000000000001");
               intent = new Intent("android.intent.action.VIEW", uri);
            }

            activity.startActivity(intent);
            break;
         }
         case 11: {
            SettingActivity.Companion companion = SettingActivity.Companion;
            SettingActivity owner = this.activity;
            // Choosing Yes runs kind 5 on this activity, which starts logout.
            DialogUtils.showCommonDialog$default(owner, R.string.text_logout, R.string.text_message_logout, R.string.text_yes, new SettingActivityClicks(owner, 5), R.string.text_no, null, true, 416);
            break;
         }
         case 12: {
            SettingActivity.Companion companion = SettingActivity.Companion;
            AccountSwitcherBottomSheet.Companion.getClass();
            // Each tap creates and shows a new sheet under the "AccountSwitcher" tag.
            new AccountSwitcherBottomSheet().show(activity.getSupportFragmentManager(), "AccountSwitcher");
            break;
         }
         default: {
            // Every kind not listed above, including 13, opens account settings.
            SettingActivity.Companion companion = SettingActivity.Companion;
            SettingAccountActivity.Companion.getClass();
            activity.startActivityWithTransition(new Intent(activity, SettingAccountActivity.class));
         }
      }

      return Unit.INSTANCE;
   }
}
