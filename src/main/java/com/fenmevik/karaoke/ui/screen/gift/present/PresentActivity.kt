/*
 * Shows the gifts for one receiver in a three-column grid, built on RefreshListActivity. onCreate
 * stores the receiver_id extra in the view model before super.onCreate and sets up the transparent
 * status bar and toolbar. It then sizes the grid items from the screen width. The base class
 * reaches the view model, list, swipe refresh layout, adapter and empty view through the overrides
 * here.
 */
package com.fenmevik.karaoke.ui.screen.gift.present

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.databinding.ListWithToolbarBinding
import app.gift2.GiftPresentAdapter
import app.gift2.GiftViewModel
import app.sing.ValueSupplier
import app.binding.view.makeVisible
import app.binding.view.getScreenWidth
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight

class PresentActivity : RefreshListActivity() {

    /**
     * Read from the "receiver_id" extra, 0 when absent.
     */
    private var receiverId = 0

    override fun getLayoutId(): Int = R.layout.present_activity

    override fun getRecyclerView(): RecyclerView {
        return (viewBinding as ListWithToolbarBinding).recyclerView
    }

    private val presentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<GiftViewModel>()
    }

    /**
     * Created on first access by the ValueSupplier initializer. Every createAdapter call therefore
     * returns the same instance, and the item size set in onCreate stays on it.
     */
    private val adapter by lazy(ValueSupplier(24))

    override fun onCreate(bundle: Bundle?) {
        receiverId = intent.getIntExtra("receiver_id", 0)
        // Written before super.onCreate so the receiver id is in place before the base class
        // setup.
        presentViewModel.receiverIdLiveData.value = receiverId
        super.onCreate(bundle)
        this.setTransparentStatusBar()
        val statusBarHeight = this.statusBarHeight()
        (viewBinding as ListWithToolbarBinding).appBar.setTopMargin(statusBarHeight)
        setSupportActionBar((viewBinding as ListWithToolbarBinding).toolbar)
        // With no action bar, the safe calls skip the title and the up button.
        supportActionBar.let { actionBar ->
            actionBar?.setTitle(R.string.txt_gifts)
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayShowHomeEnabled(true)
        }
        // three items per row
        (createAdapter() as GiftPresentAdapter).itemSize = getScreenWidth(this) / 3 - 6
    }

    companion object {}

    /**
     * The toolbar's up button acts as back; any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun getViewModel(): BaseViewModel {
        return presentViewModel
    }

    override fun getEmptyView(): BackgroundMessageView {
        return (viewBinding as ListWithToolbarBinding).messageView
    }

    /**
     * Hands the layout's swipe refresh view to the base class for pull-to-refresh.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout {
        return (viewBinding as ListWithToolbarBinding).swipeRefresh
    }

    override fun createAdapter(): BindingListAdapter {
        return adapter as BindingListAdapter
    }

    /**
     * Uses three spans to match itemSize from onCreate. A screen width of 1080 gives 1080 / 3 - 6
     * = 354 per item. Integer division drops any remainder, so a width of 1081 also gives 354.
     */
    override fun createLayoutManager() = GridLayoutManager(this, 3)

    /**
     * Each time a refresh starts, the empty view is made visible with the no-gift icon and
     * message.
     */
    override fun onRefreshStarted() {
        getEmptyView().makeVisible()
        getEmptyView().showMessage(R.drawable.ic_no_gift, R.string.message_gift_empty, null)
    }
}
