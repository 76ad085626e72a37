/*
 * Shows privacy settings. onCreate seeds firstSwitch from the session user's activityStatus and
 * attaches listeners that send each switch change to RecordingViewModel. It also loads summaries
 * and binds four rows to PrivacyRowAction codes. Seeding comes before the listener, so the initial
 * value is not sent back as an update.
 */
package com.fenmevik.karaoke.ui.screen.setting

import account.PrivacyRowAction
import android.os.Bundle
import android.view.MenuItem
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import app.databinding.SettingsBinding3
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session.SessionManager
import account.SettingItemMarker
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.profile.actions.RecordingViewModel

class SettingPrivacyActivity : BaseActivity<SettingsBinding3, BaseViewModel>(), SettingItemMarker {
    private val recordingViewModel: RecordingViewModel by viewModel()
    @JvmField val viewModel: Lazy<RecordingViewModel> = viewModel<RecordingViewModel>()
    override fun getLayoutId(): Int {
        return R.layout.setting_privacy_activity
    }

    override fun getViewModel(): BaseViewModel = recordingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()

        viewBinding.appBar.setTopMargin(statusBarHeight())
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.txt_setting_privacy)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // With no session user the switch keeps its layout default; only an activityStatus equal
        // to 1 checks it.
        val currentUser = SessionManager.currentUser()
        currentUser?.let {
            viewBinding.firstSwitch.isChecked = currentUser.activityStatus == 1
        }
        (viewBinding.firstSwitch).setOnCheckedChangeListener { _, isChecked ->
            recordingViewModel.updateActivityStatus(this@SettingPrivacyActivity, isChecked)
        }
        (viewBinding.secondSwitch).setOnCheckedChangeListener { _, isChecked ->
            recordingViewModel.updateInvitation(this@SettingPrivacyActivity, isChecked)
        }
        recordingViewModel.errorState.observe(this) { }
        recordingViewModel.loadSummaries()
        // Row codes do not follow layout order: itemSecond, itemThird and itemFourth pass 0, 1 and
        // 2, while itemFirst passes 3.
        setOnClickAction(viewBinding.itemSecond) {
            PrivacyRowAction(this, 0).invoke()
        }
        setOnClickAction(viewBinding.itemThird) {
            PrivacyRowAction(this, 1).invoke()
        }
        setOnClickAction(viewBinding.itemFourth) {
            PrivacyRowAction(this, 2).invoke()
        }
        setOnClickAction(viewBinding.itemFirst) {
            PrivacyRowAction(this, 3).invoke()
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

    companion object {}
}
