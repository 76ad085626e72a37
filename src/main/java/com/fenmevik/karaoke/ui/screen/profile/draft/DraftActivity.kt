/*
 * Hosts a single DraftFragment in R.id.fragment_container under a toolbar titled from
 * R.string.txt_draft_tab. onCreate reuses a fragment the fragment manager already holds under the
 * "DraftFragment_" tag and adds a new one only when none exists. This keeps recreation from
 * stacking a second copy. Closing the screen plays a slide animation.
 */
package com.fenmevik.karaoke.ui.screen.profile.draft

import android.os.Bundle
import android.view.MenuItem
import com.fenmevik.karaoke.R
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.chat.Helpers
import app.databinding.AbstractToolbarBinding
import prefs.AppPrefs
import app.draft.DraftViewModelActions
import app.viewmodel.BaseActivity
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseViewModel

class DraftActivity : BaseActivity<ViewDataBinding, BaseViewModel>() {

    companion object {}

    override fun getLayoutId(): Int = R.layout.draft_activity

    /**
     * Resolved through AppPrefs.getViewModel on first access without locking, and it is what
     * getViewModel returns to BaseActivity.
     */
    private val draftViewModel: DraftViewModelActions by lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.getViewModel(this, DraftViewModelActions::class, null, null)
    }
    override fun getViewModel(): BaseViewModel = draftViewModel

    private var fragment: DraftFragment? = null

    override fun finish() {
        // The transition is set right after super.finish so the exit uses these slide animations
        // instead of the default ones.
        super.finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()

        val heightStatusBar = statusBarHeight()
        (viewBinding as AbstractToolbarBinding).appBar.setTopMargin(heightStatusBar)

        (viewBinding as AbstractToolbarBinding).titleText.text = getString(R.string.txt_draft_tab)

        setSupportActionBar((viewBinding as AbstractToolbarBinding).toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val tag = "DraftFragment_"

        // After recreation the fragment manager restores the fragment under this tag, so the
        // lookup returns it.
        fragment = supportFragmentManager.findFragmentByTag(tag) as DraftFragment?

        if (fragment == null) {
            fragment = DraftFragment()
        }
        // A restored fragment is already attached, and adding an added fragment throws
        // IllegalStateException. Only a fresh instance goes on to the transaction.
        if (fragment!!.isAdded) return

        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().apply {
            // This tag must match the one searched above, or the reuse check never finds the
            // fragment.
            add(R.id.fragment_container, fragment!!, tag)
            commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
