/*
 * Shows the star packages that can be exchanged from the wallet, sharing the activity's
 * BillingViewModel with the other tabs. When the view is created it fetches the package list from
 * the user API and stores it in the view model's purchaseHistory, which the adapter observes. A
 * tap hands the chosen package to exchangeStarPackage.
 */
package app.billing2

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListBaseBinding
import app.provider2.UserApiProvider
import app.viewmodel.BaseFragment
import com.fenmevik.karaoke.R
import kotlinx.coroutines.launch

class StarFragment : BaseFragment<ListBaseBinding, BillingViewModel>() {

    private val adapter = StarPackageAdapter { skuDetails ->
        viewModel.exchangeStarPackage(skuDetails)
    }

    override val layoutId: Int = R.layout.star_fragment

    val viewModel: BillingViewModel by activityViewModel()
    override fun createViewModel(): BillingViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager =
                LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
        }

        // The repository is cast to UserApiProvider to reach its api. A failed cast or request
        // goes to handleError, and a null result list leaves purchaseHistory as it was.
        viewModel.viewModelScope.launch {
            try {
                val response = (viewModel.userRepository as UserApiProvider).api.getStarPackage()
                val packageList = response.results
                if (packageList != null) {
                    viewModel.purchaseHistory.value = packageList
                }
            } catch (e: Exception) {
                viewModel.handleError(e)
            }
        }

        // Here purchaseHistory holds the star packages, so every change to it redraws the list.
        viewModel.purchaseHistory.observe(viewLifecycleOwner) {
            adapter.submitList(it as List<*>)
        }

        viewModel.subscriptionState.observe(
            viewLifecycleOwner,
        ) { state ->

        }

        viewModel.connectionState.observe(viewLifecycleOwner) { view ->

        }
    }
}
