/*
 * Shows notification and playback switches backed by RecordingViewModel. onCreate loads summaries
 * and seeds two switches from AppPrefs. It then attaches a listener to each of the seven switches
 * that passes the new state to a matching update method. Seeding happens before the listeners are
 * attached, so restoring a saved value does not send an update back.
 */
package com.fenmevik.karaoke.ui.screen.setting

import android.os.Bundle
import android.view.MenuItem
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import app.databinding.SettingsBinding2
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.AppPrefs
import account.SettingItemMarker
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.profile.actions.RecordingViewModel

class SettingNotificationActivity : BaseActivity<SettingsBinding2, BaseViewModel>(), SettingItemMarker {
    private val recordingViewModel: RecordingViewModel by viewModel()
    override fun getLayoutId(): Int = R.layout.setting_notification_activity

    /**
     * The override returns the narrower RecordingViewModel type, which Kotlin allows for return
     * types.
     */
    override fun getViewModel(): RecordingViewModel = recordingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        viewBinding.appBar.setTopMargin(statusBarHeight())
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.tab_notification)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        recordingViewModel.loadSummaries()
        // errorState is observed with an empty body, so failures show nothing on this screen.
        recordingViewModel.errorState.observe(this) { }
        // Both values are stored as strings. "1" checks the switch, any other number unchecks it,
        // and a missing or non-numeric value leaves the layout default. Note that message_sound
        // drives switchHaptic.
        val messageSound = AppPrefs.preferences
            .getString("message_sound", null)?.toIntOrNull()
        messageSound?.let {
            viewBinding.switchHaptic.isChecked = it == 1
        }
        val messageNotification = AppPrefs.preferences
            .getString("message_notification", null)?.toIntOrNull()
        messageNotification?.let {
            viewBinding.switchNotify.isChecked = it == 1
        }
        // Only switchHaptic and switchNotify are seeded above; the other five switches start from
        // the layout state every time the screen opens.
        viewBinding.switchHaptic.setOnCheckedChangeListener { _, isChecked ->
            recordingViewModel.updateMessageSound(this, isChecked)
        }
        viewBinding.switchNotify.setOnCheckedChangeListener { _, isChecked ->
            recordingViewModel.updateMessageNotification(this, isChecked)
        }
        viewBinding.switchPrivate.setOnCheckedChangeListener { _, isChecked ->
            recordingViewModel.updatePrivate(this, isChecked)
        }
        viewBinding.switchDarkMode.setOnCheckedChangeListener { _, isChecked ->
            recordingViewModel.updateDarkMode(this, isChecked)
        }
        viewBinding.switchSound.setOnCheckedChangeListener { _, isChecked ->
            recordingViewModel.updateSound(this, isChecked)
        }
        viewBinding.switchAutoPlay.setOnCheckedChangeListener { _, isChecked ->
            recordingViewModel.updateAutoPlay(this, isChecked)
        }
        viewBinding.switchShowLyrics.setOnCheckedChangeListener { _, isChecked ->
            recordingViewModel.updateShowLyrics(this, isChecked)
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
