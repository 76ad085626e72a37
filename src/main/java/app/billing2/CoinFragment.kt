package app.billing2

import org.koin.androidx.viewmodel.ext.android.viewModel
import app.databinding.CoinFragmentBinding
import app.viewmodel.BaseFragment
import com.fenmevik.karaoke.R

class CoinFragment : BaseFragment<CoinFragmentBinding, BillingViewModel>() {

    override val layoutId: Int = R.layout.coin_fragment

    /**
     * Each fragment gets its own BillingViewModel, scoped to this fragment by viewModels().
     */
    val viewModel: BillingViewModel by viewModel()
    override fun createViewModel(): BillingViewModel = viewModel
}
