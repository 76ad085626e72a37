/*
 * Sets up the message privacy settings screen: a toolbar below a transparent status bar, a switch
 * and two clickable panels, with a Koin view model that starts loading summaries on create.
 * Implementing SettingItemMarker lets it host PrivacyOptionsBottomSheet, which requires that of
 * its host.
 */
package com.fenmevik.karaoke.ui.screen.setting

import account.PrivacyMessageRowAction
import account.SettingItemMarker
import android.os.Bundle
import android.view.MenuItem
import app.viewmodel.BaseActivity
import com.fenmevik.karaoke.R
import app.databinding.SwitchSettingsBinding
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import listeners.CheckedChangeListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile.actions.RecordingViewModel

class SettingPrivacyMessageActivity : BaseActivity<SwitchSettingsBinding, RecordingViewModel>(),
    SettingItemMarker {

    /**
     * The JVM name keeps this property's getter from clashing with the getViewModel() override
     * below, which would otherwise share its signature.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel: RecordingViewModel by viewModel()
    override fun getViewModel(): RecordingViewModel = viewModel

    override fun getLayoutId(): Int {
        return layoutResId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        // The app bar is pushed down by the status bar height so it is not drawn under the now
        // transparent status bar.
        val height = statusBarHeight()
        binding.appBar.setTopMargin(height)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.txt_message)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        viewModel.loadSummaries()
        binding.switchView.setOnCheckedChangeListener(
            CheckedChangeListener(
                this, 5
            )
        )
        setOnClickAction(binding.rightPanel) { PrivacyMessageRowAction(this, 0).invoke() }
        setOnClickAction(binding.leftPanel) { PrivacyMessageRowAction(this, 1).invoke() }
    }


    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and is handled as a back
     * press; other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {}
    val layoutResId = R.layout.setting_privacy_message_activity
}
