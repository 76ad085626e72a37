/*
 * Sets up the account settings screen: a transparent status bar with the app bar moved below it,
 * and a toolbar used as the action bar with the account title and an up arrow. The left and right
 * panels each run a SettingAccountActions with its own index. Koin supplies the view model as a
 * RecordingViewModel, exposed to the base class as BaseViewModel.
 */
package com.fenmevik.karaoke.ui.screen.setting

import account.SettingAccountActions
import android.os.Bundle
import android.view.MenuItem
import app.viewmodel.BaseActivity
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import app.profile.actions.RecordingViewModel
import app.databinding.ToolbarBaseBinding
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingAccountActivity : BaseActivity<ViewDataBinding, BaseViewModel>() {

    override fun getLayoutId(): Int = R.layout.setting_account_activity
    /**
     * Koin resolves a RecordingViewModel, and the property type is widened to BaseViewModel to
     * match the base class's type parameter.
     */
    private val recordingViewModel: BaseViewModel by viewModel<RecordingViewModel>()
    override fun getViewModel(): BaseViewModel = recordingViewModel

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        val contentTopPadding = statusBarHeight()

        (viewBinding as ToolbarBaseBinding).appBar.setTopMargin(contentTopPadding)

        setSupportActionBar((viewBinding as ToolbarBaseBinding).toolbar)
        supportActionBar?.setTitle(R.string.txt_account)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setOnClickAction((viewBinding as ToolbarBaseBinding).leftPanel) { SettingAccountActions(this, 0).invoke() }
        setOnClickAction((viewBinding as ToolbarBaseBinding).rightPanel) { SettingAccountActions(this, 1).invoke() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up navigation is sent through onBackPressed, so it behaves the same as the
                // system back button.
                onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

}
