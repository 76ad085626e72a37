/*
 * Shows the level rules, read as HTML from the app preferences, under a toolbar with no title. The
 * view model refreshes the user, and its list state goes to a CallbackDispatcher.
 */
package com.fenmevik.karaoke.ui.screen.profile.level

import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.chat.DelegatingObserver
import app.databinding.ToolbarScreenBindingBase
import app.profile.actions.RecordingViewModel
import prefs.AppPrefs
import app.dispatch4.CallbackDispatcher
import app.util2.AppUtils
import app.viewmodel.BaseActivity
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LevelActivity : BaseActivity<ViewDataBinding, BaseViewModel>() {
    companion object {}

    override fun getLayoutId() = R.layout.level_activity
    /**
     * Renaming the getter keeps it from compiling to getViewModel(), which would clash with the
     * override below.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel by viewModel<RecordingViewModel>()
    override fun getViewModel(): RecordingViewModel = viewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        statusBarHeight().let {
            (viewBinding as ToolbarScreenBindingBase).appBar.setTopMargin(it)
        }
        setSupportActionBar((viewBinding as ToolbarScreenBindingBase).toolbar)
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        viewModel.refreshUser()
        viewModel.listState.observe(this, DelegatingObserver(3, CallbackDispatcher(this, 1)))

        val preferences = AppPrefs.preferences
        // A missing key yields null, and if parsing gives null the text is not set.
        val json = preferences.getString("level_rule", null)
        // The stored value is a JSON string, so Gson removes its quotes and escapes before the
        // HTML is rendered.
        AppUtils.fromJson(String::class.java, AppUtils.createGson(), json)?.let {
            (viewBinding as ToolbarScreenBindingBase).emptyText.text = Html.fromHtml(it, Html.FROM_HTML_OPTION_USE_CSS_COLORS)
        }

    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                // This return leaves the function directly, not just the when branch.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
