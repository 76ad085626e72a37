/*
 * Shows the delete-account screen. onCreate sets up the transparent status bar and toolbar,
 * renders the description string as HTML, and makes a tap on titleText start
 * SettingDeleteAccountActions with code 0. The toolbar's up arrow acts as back.
 */
package com.fenmevik.karaoke.ui.screen.setting

import account.SettingDeleteAccountActions
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import app.databinding.AbstractAppBarBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.profile.actions.RecordingViewModel

class SettingDeleteAccountActivity : BaseActivity<AbstractAppBarBinding, BaseViewModel>() {
    private val recordingViewModel: RecordingViewModel by viewModel()
    override fun getLayoutId(): Int {
        return R.layout.setting_delete_account_activity
    }

    override fun getViewModel(): BaseViewModel = recordingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app bar gets a top margin equal to the status bar height so that it is not drawn
        // under the now transparent status bar.
        setTransparentStatusBar()

        (viewBinding.appBar).setTopMargin(statusBarHeight())
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.txt_delete_account)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // The description resource is parsed as HTML. FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
        // separates list items from the surrounding text with a single newline.
        viewBinding.actionText.text = Html.fromHtml(getString(R.string.mgs_delete_account_description), Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
        setOnClickAction(viewBinding.titleText) {
            // The request starts after the confirmation dialog.
            SettingDeleteAccountActions(this, 0).invoke()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up arrow is handled as a back press; other items fall through to the superclass.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {}
}
