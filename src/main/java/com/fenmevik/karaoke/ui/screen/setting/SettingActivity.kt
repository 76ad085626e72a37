package com.fenmevik.karaoke.ui.screen.setting

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.DeviceRegistrationStep
import databinding.SettingsBinding
import kotlinx.coroutines.launch
import app.login.LoginCallback
import app.login.LoginFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session.SessionManager
import settings.AccountRefreshListener
import account.AccountSwitcherViewModel
import app.binding.view.DirectoryUtils
import util.loadImage
import util.setOnClickAction
import util.setTopMargin
import util.setTransparentStatusBarDefault
import util.statusBarHeight
import app.profile.actions.RecordingViewModel
import java.io.File
import java.text.DecimalFormat
import java.util.Locale

/**
 * Settings hub. It shows the signed-in account, the cache size and the app version, and links to
 * the account, language, notification and privacy screens.
 */
class SettingActivity : BaseActivity<SettingsBinding, BaseViewModel>(), AccountRefreshListener, LoginCallback {
    private val recordingViewModel: RecordingViewModel by viewModel()
    private val accountViewModel: AccountSwitcherViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.setting_activity
    }

    override fun getViewModel(): BaseViewModel = recordingViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results come to the activity first, so each attached LoginFragment is passed the same
        // request code, result code and data.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is LoginFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBarDefault()

        (viewBinding.appBar).setTopMargin(statusBarHeight)
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.txt_setting)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // Only a "vi" default locale shows the Vietnamese label. Every other language, including
        // regional variants, shows English.
        if (Locale.getDefault().language == "vi") {
            viewBinding.languageText.text = getString(R.string.text_lang_vietnam)
        } else {
            viewBinding.languageText.text = getString(R.string.text_lang_english)
        }

        recordingViewModel.errorState.observe(this) {
            Toast.makeText(this@SettingActivity, it.message, Toast.LENGTH_SHORT).show()
        }
        updateAccountUi()
        // Sends request code 0. refreshAccount does not read the code.
        viewBinding.btnSwitchAccount.setOnClickAction {
            refreshAccount(0)
        }
        accountViewModel.accountNameLazy.observe(this) {
            updateAccountUi()
        }
        accountViewModel.loadingLazy.observe(this) {
            updateAccountUi()
        }
        viewBinding.btnSettingAccount.setOnClickAction {
            startActivity(
                Intent(
                    this@SettingActivity,
                    SettingDeleteAccountActivity::class.java
                )
            )
        }
        viewBinding.changeLanguage.setOnClickAction {
            startActivity(
                Intent(
                    this@SettingActivity,
                    SettingLanguageActivity::class.java
                )
            )
        }
        viewBinding.btnSettingNotification.setOnClickAction {
            startActivity(
                Intent(
                    this@SettingActivity,
                    SettingNotificationActivity::class.java
                )
            )
        }
        viewBinding.btnSettingPrivacy.setOnClickAction {
            startActivity(
                Intent(
                    this@SettingActivity,
                    SettingPrivacyActivity::class.java
                )
            )
        }
        viewBinding.btnJoinGroup.setOnClickAction {
            Toast.makeText(
                this@SettingActivity,
                "The feature is under development",
                Toast.LENGTH_SHORT
            ).show()
        }
        val audio = File(DirectoryUtils.getAudioDirectory(this))
        val video =
            File(DirectoryUtils.getVideoDirectory(this))
        val draftAudio = File(DirectoryUtils.getDraftAudioDirectory(this))
        // The "duets" subfolder is created before it is measured, so the size sum always covers an
        // existing folder.
        val draftVideoPath = DirectoryUtils.getDraftVideoDirectory(this) + "/duets"
        DirectoryUtils.createDirectory(draftVideoPath)
        val draftVideo = File(draftVideoPath)
        // Sizes use binary units, so 1 KB is 1024 bytes.
        val kb = 1024
        var sum = 0L
        val listFile = listOf(audio, video, draftAudio, draftVideo)
        for (file in listFile) {
            sum += DirectoryUtils.getFolderSize(file)
        }
        // A zero total shows "0 MB" and never reaches log10(0), which is -Infinity. For example,
        // 1,572,864 bytes gives log10 / log10(1024) ≈ 2.07, truncated to 2. Then 1,572,864 / 1024²
        // = 1.5, which shows as "1.5 MB".
        viewBinding.cacheSize.text =
            if (sum <= 0) "0 MB"
            else {
                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                val digitGroups = (Math.log10(sum.toDouble())
                        / Math.log10(kb.toDouble())).toInt()
                DecimalFormat("#,##0.#").format(
                    sum / Math.pow(
                        kb.toDouble(),
                        digitGroups.toDouble()
                    )
                ) + " " + units[digitGroups]
            }

        viewBinding.clearCache.setOnClickAction {
            recordingViewModel.clearCache()
        }

        // The version text comes from this package's own manifest.
        val pInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        val version = pInfo.versionName
        viewBinding.versionText.text = version
        viewBinding.btnRoutingDebug.isVisible = false
        viewBinding.btnRoutingDebug.setOnClickAction {
            recordingViewModel.getRoutingDebugInfo()
        }
        viewBinding.btnPrivacy.setOnClickAction {
            recordingViewModel.txtPrivacy()
        }
        viewBinding.btnTerms.setOnClickAction {
            recordingViewModel.txtTerms()
        }
        viewBinding.btnSupport.setOnClickAction {
            recordingViewModel.txtSupport()
        }
        viewBinding.btnLogout.setOnClickAction {
            recordingViewModel.getLogout()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * If the pending user is already the current, non-zero user, no switch runs. Setting
     * loadingLazy only makes its observer redraw the account UI.
     */
    override fun refreshAccount(requestCode: Int) {
        if (AccountSwitcherViewModel.currentUserId != 0 &&
            AccountSwitcherViewModel.currentUserId == accountViewModel.pendingUserId
        ) {
            accountViewModel.loadingLazy.value = Unit
            return
        }
        val step = DeviceRegistrationStep(this, accountViewModel.userRepository)
        // The switch is launched in the view model's scope, so it is tied to the view model's
        // lifetime, not to this click handler.
        accountViewModel.viewModelScope.launch {
            accountViewModel.performUserSwitch(step)
        }
    }

    /**
     * Runs on create and whenever the account name or loading state changes. With no session user,
     * the switch button and account section are hidden and the avatar is left untouched. The
     * default avatar is used both as placeholder and as fallback.
     */
    fun updateAccountUi() {
        val currentUser = SessionManager.getCurrentUser()
        val show = currentUser != null
        viewBinding.btnSwitchAccount.isVisible = show
        viewBinding.currentAccountSection.isVisible = show
        if (currentUser == null) return
        viewBinding.currentAccountAvatar.loadImage(
            currentUser.avatar,
            ContextCompat.getDrawable(this, R.drawable.ic_avatar_default),
            ContextCompat.getDrawable(this, R.drawable.ic_avatar_default)
        )
    }

    companion object {}
}
