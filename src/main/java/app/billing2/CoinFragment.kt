package app.billing2

import androidx.fragment.app.viewModels
import app.databinding.CoinFragmentBinding
import app.viewmodel.BaseFragment
import com.fenmevik.karaoke.R

class CoinFragment : BaseFragment<CoinFragmentBinding, BillingViewModel>() {

    override val layoutId: Int = R.layout.coin_fragment

    /**
     * Each fragment gets its own BillingViewModel, scoped to this fragment by viewModels().
     */
    val viewModel: BillingViewModel by viewModels()
    override fun createViewModel(): BillingViewModel = viewModel
}
