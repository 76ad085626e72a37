/*
 * Builds the settings hub. onCreate sets up the toolbar and shows the language label, the account
 * row, the disk size of recorded and draft media, and the app version. It then binds each row to a
 * numbered SettingActivityClicks call. Account changes come back through two LiveData held inside
 * AccountSwitcherViewModel and through onResult, and both are routed to SettingActivityActions.
 * Activity results are forwarded to any attached LoginFragment, and updateAccountUi rereads
 * SessionManager each time it runs.
 */
package com.fenmevik.karaoke.ui.screen.setting

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import app.databinding.SettingsBinding
import app.login.LoginCallback
import app.login.LoginFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session.SessionManager
import account.AccountSwitcherListener
import account.SettingActivityActions
import account.SettingActivityClicks
import account.AccountSwitcherViewModel
import app.binding.view.DirectoryUtils
import app.binding.view.loadImage
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.profile.actions.RecordingViewModel
import java.io.File
import java.text.DecimalFormat
import java.util.Locale

class SettingActivity : BaseActivity<SettingsBinding, BaseViewModel>(), AccountSwitcherListener, LoginCallback {
    private val recordingViewModel: RecordingViewModel by viewModel()
    val accountViewModel: AccountSwitcherViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.setting_activity
    }

    /**
     * BaseActivity receives recordingViewModel; accountViewModel is created separately by Koin and
     * never handed to the base class.
     */
    override fun getViewModel(): BaseViewModel = recordingViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that reach the activity are passed on to every LoginFragment in the fragment
        // manager, so a sign-in flow started from the login form can complete; other fragments do
        // not get the result.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is LoginFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once the status bar is transparent, the app bar is pushed down by the status bar height
        // so that it stays below the bar.
        setTransparentStatusBar()

        (viewBinding.appBar).setTopMargin(statusBarHeight())
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.txt_setting)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // Only a default language code of exactly "vi" shows the Vietnamese label; every other
        // language falls back to the English one.
        if (Locale.getDefault().language == "vi") {
            viewBinding.lblLanguage.text = getString(R.string.text_lang_vietnam)
        } else {
            viewBinding.lblLanguage.text = getString(R.string.text_lang_english)
        }

        recordingViewModel.errorState.observe(this) {
            Toast.makeText(this@SettingActivity, (it as Throwable?)?.message, Toast.LENGTH_SHORT).show()
        }
        // This runs before the click handlers are bound, so the switch-account row is already
        // hidden when no user is signed in.
        updateAccountUi()
        // Each row passes its own number to SettingActivityClicks, so a number shared by two rows
        // would make them perform the same action.
        setOnClickAction(viewBinding.btnSwitchAccount) {
            SettingActivityClicks(this, 12).invoke()
        }
        // After a logout or switch the app restarts into MainActivity (the login gate when no
        // account is left); adding the signed-in account again only shows a notice.
        (accountViewModel.restartEvent.value as LiveData<*>).observe(this) { SettingActivityActions(this, 1).invoke(Unit) }
        (accountViewModel.alreadySignedInEvent.value as LiveData<*>).observe(this) { SettingActivityActions(this, 2).invoke(Unit) }
        setOnClickAction(viewBinding.btnSettingAccount) {
            SettingActivityClicks(this, 13).invoke()
        }
        // The language screen opens directly. The label above is set only in onCreate, so it
        // changes only when this activity is created again.
        setOnClickAction(viewBinding.changeLanguage) {
            startActivity(
                Intent(
                    this@SettingActivity,
                    SettingLanguageActivity::class.java
                )
            )
        }
        setOnClickAction(viewBinding.btnSettingNotification) {
            SettingActivityClicks(this, 1).invoke()
        }
        setOnClickAction(viewBinding.btnSettingPrivacy) {
            SettingActivityClicks(this, 2).invoke()
        }
        setOnClickAction(viewBinding.btnJoinGroup) {
            SettingActivityClicks(this, 3).invoke()
        }
        val audio = File(DirectoryUtils.getAudioDirectory(this))
        val video =
            File(DirectoryUtils.getVideoDirectory(this))
        val draftAudio = File(DirectoryUtils.getDraftAudioDirectory(this))
        val draftVideoPath = DirectoryUtils.getDraftVideoDirectory(this) + "/duets"
        // The duets folder is created before it is wrapped and measured, so it exists even on the
        // first visit.
        DirectoryUtils.createDirectory(draftVideoPath)
        val draftVideo = File(draftVideoPath)
        val kb = 1024
        var sum = 0L
        val listFile = listOf(audio, video, draftAudio, draftVideo)
        for (file in listFile) {
            sum += DirectoryUtils.getFolderSize(file)
        }
        // A total of zero or less is shown as "0 MB" straight away, which also keeps log10 from
        // being called on zero.
        viewBinding.lblCapacity.text =
            if (sum <= 0) "0 MB"
            else {
                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                // digitGroups is the whole power of 1024 contained in the total. For 1,572,864
                // bytes the log ratio is about 2.06, truncated to 2, giving MB; for 500 bytes it
                // is about 0.90, giving 0 and B.
                val digitGroups = (Math.log10(sum.toDouble())
                        / Math.log10(kb.toDouble())).toInt()
                // The total is divided by 1024^digitGroups and printed with grouping and at most
                // one decimal: 1,572,864 / 1,048,576 = 1.5, which gives "1.5 MB".
                DecimalFormat("#,##0.#").format(
                    sum / Math.pow(
                        kb.toDouble(),
                        digitGroups.toDouble()
                    )
                ) + " " + units[digitGroups]
            }

        setOnClickAction(viewBinding.clearCache) {
            SettingActivityClicks(this, 4).invoke()
        }

        val pInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        val version = pInfo.versionName
        viewBinding.checkVersion.text = version
        // The routing debug row is hidden, so its click handler below can only be reached if
        // something later makes the row visible.
        viewBinding.btnRoutingDebug.isVisible = false
        setOnClickAction(viewBinding.btnRoutingDebug) {
            SettingActivityClicks(this, 7).invoke()
        }
        setOnClickAction(viewBinding.btnPrivacy) {
            SettingActivityClicks(this, 8).invoke()
        }
        setOnClickAction(viewBinding.btnTerms) {
            SettingActivityClicks(this, 9).invoke()
        }
        setOnClickAction(viewBinding.btnSupport) {
            SettingActivityClicks(this, 10).invoke()
        }
        setOnClickAction(viewBinding.btnLogout) {
            SettingActivityClicks(this, 11).invoke()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow is handled as a back press; any other item goes to the
            // superclass.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * After the login form added an account: the login already made it the session and saved it,
     * so the account UI is refreshed with it and the app restarts into MainActivity on it.
     */
    override fun onResult(position: Int) {
        SettingActivityActions(this, 0).invoke(SessionManager.currentUser())
        SettingActivityActions(this, 1).invoke(Unit)
    }

    fun updateAccountUi() {
        val currentUser = SessionManager.currentUser()
        // Without a session user, the switch-account button and its divider are both hidden and
        // the avatar is left as it was.
        val show = currentUser != null
        viewBinding.btnSwitchAccount.isVisible = show
        viewBinding.switchAccountLine.isVisible = show
        if (currentUser == null) return
        // The default avatar drawable is passed for both fallback arguments of loadImage.
        loadImage(
            viewBinding.currentAccountAvatar, currentUser.avatar,
            ContextCompat.getDrawable(this, R.drawable.ic_avatar_default),
            ContextCompat.getDrawable(this, R.drawable.ic_avatar_default)
        )
    }

    companion object {}
}
