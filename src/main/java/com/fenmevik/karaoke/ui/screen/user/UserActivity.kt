/*
 * Shows a refreshable list of users whose search type and optional page come from intent extras,
 * and createIntent builds the same extras that onCreate reads. The inherited RefreshListActivity
 * drives the list through the overridden getters for the recycler view, refresh layout, empty
 * view, view model and adapter, all taken from the DetailScreenBinding. The title extra chooses
 * between the default find-friend header and a custom title. Activity results are passed on to any
 * attached LoginFragment after the base class has handled them.
 */
package com.fenmevik.karaoke.ui.screen.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.databinding.DetailScreenBinding
import app.enums.ContactSource
import app.login.LoginCallback
import app.login.LoginFragment
import app.profile.actions.RecordingViewModel
import app.user.list.UserActivityAction
import app.user.list.UserListViewModel
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserActivity : RefreshListActivity(), LoginCallback {
    override fun getLayoutId(): Int = R.layout.user_activity

    private val friendViewModel: UserListViewModel by viewModel()
    val recordingViewModel: RecordingViewModel by viewModel()
    private val adapter by lazy(UserActivityAction(this, 0))

    override fun getRecyclerView(): RecyclerView = (viewBinding as DetailScreenBinding).listView

    /**
     * Every result reaches each attached LoginFragment, after super has run; fragments of other
     * types don't get it from here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach {
            if (it is LoginFragment) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Set before super.onCreate, so the search type and page are already set when the base
        // list setup runs.
        friendViewModel.searchTypeLiveData.setValue(
            intent.getIntExtra(
                "mode",
                ContactSource.FIND_FRIEND.type
            )
        )
        // The "id" extra defaults to 0, and only a positive value is written to pageLiveData, so
        // createIntent(context, type, 0, title) leaves the view model's page as it was.
        val userId = intent.getIntExtra("id", 0)
        if (userId > 0) {
            friendViewModel.pageLiveData.setValue(userId)
        }

        super.onCreate(bundle)
        setTransparentStatusBar()
        // The app bar is pushed down by the status bar height because the status bar was just made
        // transparent and would otherwise overlap it.
        val statusBar = statusBarHeight()
        (viewBinding as DetailScreenBinding).appBar.setTopMargin(statusBar)
        setSupportActionBar((viewBinding as DetailScreenBinding).toolbar)

        val title = intent.getStringExtra("title")
        // A null title gives the default find-friend header with the image shown; any title hides
        // the image and the search label and shows the given text. createIntent always puts
        // "title", but passing null there still reads back as null here.
        if (title == null) {
            (viewBinding as DetailScreenBinding).imageView.makeVisible()
            (viewBinding as DetailScreenBinding).titleView.text = getString(R.string.title_find_friend)
        } else {
            (viewBinding as DetailScreenBinding).imageView.makeGone()
            findViewById<android.view.View>(R.id.lblUserSearch).makeGone()
            (viewBinding as DetailScreenBinding).titleView.text = title
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The image view is visible only in the untitled mode, so this click action is reachable
        // only from the default header.
        setOnClickAction((viewBinding as DetailScreenBinding).imageView) { UserActivityAction(this, 1).invoke() }

    }

    override fun getEmptyView(): BackgroundMessageView = (viewBinding as DetailScreenBinding).emptyMessageView

    override fun getRefreshLayout(): SwipeRefreshLayout = (viewBinding as DetailScreenBinding).swipeRefresh

    override fun getViewModel(): BaseViewModel = friendViewModel

    override fun createAdapter(): BindingListAdapter {
        return adapter as BindingListAdapter
    }

    /**
     * Login results are ignored on this screen.
     */
    override fun onResult(resultCode: Int) {
    }

    /**
     * Every refresh start shows the empty view with the no-user icon and message.
     */
    override fun onRefreshStarted() {
        getEmptyView().makeVisible()
        getEmptyView().showMessage(R.drawable.ic_no_user, R.string.message_user_empty, null)
    }

    companion object {
        /**
         * The keys match those read in onCreate: contactType becomes the search type, a userId
         * above 0 sets the page, and a null title selects the default header.
         */
        fun createIntent(context: Context, contactType: Int, userId: Int, title: String?): Intent {
            val intent = Intent(context, UserActivity::class.java)
            intent.putExtra("mode", contactType)
            intent.putExtra("id", userId)
            intent.putExtra("title", title)
            return intent
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow behaves like the back button; all other items go to the base
        // class.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
