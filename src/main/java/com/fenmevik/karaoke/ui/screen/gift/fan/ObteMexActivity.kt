/*
 * Shows a gift list for a mode and an id taken from the launching intent, on top of
 * RefreshListActivity. onCreate copies both extras into the GiftViewModel's live data before
 * super.onCreate, then sets up the transparent status bar and toolbar. The base class gets its
 * view model, list, adapter and empty view through the overrides here. This screen has no swipe
 * refresh layout.
 */
package com.fenmevik.karaoke.ui.screen.gift.fan

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.databinding.AppBarListBinding2
import obtemex.GiftViewModel
import app.provider.ProviderSwitch
import app.binding.view.makeVisible
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight

class ObteMexActivity : RefreshListActivity() {

    /**
     * Read from the "mode" extra, 0 when absent.
     */
    private var mode = 0

    /**
     * Read from the "id" extra, 0 when absent.
     */
    private var targetId = 0

    override fun getLayoutId(): Int = R.layout.fan_gift_activity

    override fun getRecyclerView(): RecyclerView {
        return (viewBinding as AppBarListBinding2).recyclerView
    }

    private val obteMexViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<GiftViewModel>()
    }

    /**
     * Built on first access by the ProviderSwitch initializer. createAdapter casts it to
     * BindingListAdapter and throws ClassCastException if it is not one.
     */
    private val adapter by lazy(ProviderSwitch(this, 24))

    override fun onCreate(bundle: Bundle?) {
        // Read and stored before super.onCreate so the view model holds mode and id before the
        // base class setup runs.
        mode = intent.getIntExtra("mode", 0)
        targetId = intent.getIntExtra("id", 0)
        obteMexViewModel.recording.value = mode
        obteMexViewModel.gifts.value = targetId
        super.onCreate(bundle)
        this.setTransparentStatusBar()
        val statusBarHeight = this.statusBarHeight()
        (viewBinding as AppBarListBinding2).appBar.setTopMargin(statusBarHeight)
        setSupportActionBar((viewBinding as AppBarListBinding2).toolbar)
        // With no action bar, the safe calls skip the title and the up button.
        supportActionBar.let { actionBar ->
            actionBar?.setTitle(R.string.title_fan_gift)
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayShowHomeEnabled(true)
        }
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
        return obteMexViewModel
    }

    override fun getEmptyView(): BackgroundMessageView {
        return (viewBinding as AppBarListBinding2).messageView
    }

    /**
     * Returning null tells the base class this screen has no pull-to-refresh layout.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout? {
        return null
    }

    override fun createAdapter(): BindingListAdapter {
        return adapter as BindingListAdapter
    }

    /**
     * Each time a refresh starts, the empty view is made visible with the no-gift icon and
     * message.
     */
    override fun onRefreshStarted() {
        getEmptyView().makeVisible()
        getEmptyView().showMessage(R.drawable.ic_no_gift, R.string.message_gift_empty, null)
    }
}
