/*
 * Shows the wallet's coin tab: it binds the coin_fragment layout to the BillingViewModel held by
 * the host activity, so the other tabs see the same state.
 */
package app.billing2

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.databinding.CoinFragmentBinding
import app.viewmodel.BaseFragment
import com.fenmevik.karaoke.R

class CoinFragment : BaseFragment<CoinFragmentBinding, BillingViewModel>() {

    override val layoutId: Int = R.layout.coin_fragment

    /**
     * The wallet's BillingViewModel, shared with its other tabs.
     */
    val viewModel: BillingViewModel by activityViewModel()
    override fun createViewModel(): BillingViewModel = viewModel
}
