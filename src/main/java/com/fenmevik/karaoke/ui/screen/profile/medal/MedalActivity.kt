/*
 * Lists one user's medals in a three-column grid with pull-to-refresh. The user id and the medal
 * category are put on the view model before super.onCreate, so they are set when the base list
 * setup runs. The back key first closes an open medal detail fragment, and only then leaves the
 * screen.
 */
package com.fenmevik.karaoke.ui.screen.profile.medal

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.makeVisible
import app.binding.view.getScreenWidth
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.databinding.ConversationListBinding
import app.enums.ItemCategory
import app.dispatch4.CallbackDispatcher
import app.medal.MedalAdapter
import app.avatar.AvatarFrameViewModel
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel

class MedalActivity : RefreshListActivity() {
    companion object {}

    override fun getLayoutId() = R.layout.medal_activity
    /**
     * Stays 0 when the intent has no "user_id" extra.
     */
    private var userId: Int = 0
    override fun getRecyclerView(): RecyclerView {
        return (viewBinding as ConversationListBinding).recyclerView
    }

    /**
     * Renaming the getter avoids a JVM signature clash with getViewModel().
     */
    @get:JvmName("viewModelLazy")
    private val viewModel by viewModel<AvatarFrameViewModel>()
    override fun getViewModel(): AvatarFrameViewModel = viewModel

    override fun onBackPressed() {
        // A detail fragment added with this tag is removed with a slide-out animation. The pop
        // animations are 0 because the fragment is not on the back stack.
        val fragment =
            supportFragmentManager.findFragmentByTag("fragment_medal_detail")
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.slide_from_left,
                R.anim.slide_to_right,
                0,
                0,
            )
            transaction.remove(fragment)
            transaction.commit()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        userId = intent.getIntExtra("user_id", 0)
        // pageNumber carries the user id and selectedFrame carries the medal category.
        viewModel.pageNumber.value = userId
        viewModel.selectedFrame.value = ItemCategory.MEDAL.type
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        statusBarHeight().let {
            (viewBinding as ConversationListBinding).appBar.setTopMargin(it)
        }
        setSupportActionBar((viewBinding as ConversationListBinding).toolbar)
        supportActionBar?.setTitle(R.string.text_medals)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Equally split by width
        val itemWidth = (getScreenWidth(this) / 3) - 6
        (createAdapter() as MedalAdapter).itemWidth = itemWidth

    }

    override fun getEmptyView(): BackgroundMessageView {
        return (viewBinding as ConversationListBinding).statusView
    }

    override fun getRefreshLayout(): SwipeRefreshLayout {
        return (viewBinding as ConversationListBinding).refreshLayout
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        return GridLayoutManager(this, 3)
    }

    override fun createAdapter(): BindingListAdapter? {
        return adapter
    }

    /**
     * Each refresh starts by showing the empty-state message with the no-medal image.
     */
    override fun onRefreshStarted() {
        getEmptyView().makeVisible()
        getEmptyView().showMessage(
            R.drawable.ic_no_medal, R.string.message_medal_empty, null
        )
    }

    /**
     * Lazy creation means the adapter is built on first use, inside onCreate, not during
     * construction.
     */
    private val adapter by lazy { MedalAdapter(CallbackDispatcher(this, 2)) }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
