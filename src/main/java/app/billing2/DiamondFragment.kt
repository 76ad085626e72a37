/*
 * Lists diamond packages from the activity-shared BillingViewModel and starts a purchase when one
 * is tapped, with a progress overlay shown until a billing result code arrives. Stored SKU details
 * go into skuDetails, and the list observes that field along with errorState. Exchange outcomes
 * come through exchangePending, exchangedAmount and exchangeFailed, and each becomes a bottom
 * alert. dialogHelper holds the open success alert so that a pending notice can reuse it.
 */
package app.billing2

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.view.formatCompactNumber
import app.binding.view.setOnClickAction
import app.databinding.ListBinding2
import app.dialog.LightAlertDialog
import app.dialog.showBottomSuccessAlert
import app.dialog.showMessageBottomAlert
import app.session.SessionManager
import app.viewmodel.BaseFragment
import com.fenmevik.karaoke.R
import com.kaopiz.kprogresshud.KProgressHUD
import kotlinx.coroutines.launch

class DiamondFragment : BaseFragment<ListBinding2, BillingViewModel>() {

    /**
     * A tap starts the billing flow only when a signed-in user has a uid, but the progress overlay
     * is shown in either case.
     */
    private val adapter = DiamondSkuAdapter { skuDetails ->
        SessionManager.currentUser()?.uid?.let {
            viewModel.launchBillingFlow(requireActivity(), skuDetails, it)
        }
        progressHud?.apply {
            setLabel(getString(R.string.msg_payment_handel))
            show()
        }
    }

    /**
     * Built in onViewCreated and dismissed once billingResultCode carries a value. It stays null
     * until the view exists, so the safe calls skip it before then.
     */
    @JvmField
    var progressHud: KProgressHUD? = null

    override val layoutId: Int = R.layout.diamond_fragment

    val viewModel: BillingViewModel by activityViewModel() // the wallet's: its billing client delivers the purchases
    override fun createViewModel(): BillingViewModel = viewModel

    /**
     * Set only when the exchanged-amount alert opens and cleared when an alert is closed. The
     * pending notice is shown through it only while it is non-null.
     */
    @JvmField
    var dialogHelper: LightAlertDialog? = null

    /**
     * Refreshes the balance each time the tab returns to the foreground, so a credit made
     * elsewhere shows up.
     */
    override fun onResume() {
        super.onResume()
        SessionManager.currentUser()?.let {
            binding.txtDiamond.text = formatCompactNumber(it.diamonds)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (binding.listView.adapter == null) {
            binding.listView.adapter = adapter
            binding.listView.layoutManager =
                LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
        }
        progressHud = KProgressHUD.create(requireContext())
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(getString(R.string.msg_payment_handel))
            .setCancellable(true)
            .setAnimationSpeed(2)
            .setDimAmount(0.2f)

        // Publish the locally stored SKU details, if there are any
        viewModel.viewModelScope.launch {
            val list = viewModel.skuDetailsDao.getAll()
            if (!list.isNullOrEmpty()) {
                viewModel.skuDetails.value = list
            }
        }

        viewModel.skuDetails.observe(viewLifecycleOwner) {
            adapter.submitList(it as List<*>?)
        }

        // errorState also carries a list, and a non-null one replaces what the adapter shows.
        viewModel.errorState.observe(viewLifecycleOwner) { menuList ->
            menuList?.let {
                adapter.submitList(it as List<*>?)
            }
        }
        viewModel.exchangePending.observe(viewLifecycleOwner) { pendingData ->
            if (pendingData != null) {
                val title = getString(R.string.msg_add_comment_pending)
                dialogHelper?.showBottomSuccessAlert(title = title, msg = pendingData) {
                    dialog?.dismiss()
                    dialogHelper = null
                }
            }
        }

        viewModel.exchangedAmount.observe(viewLifecycleOwner) { amount ->
            if (amount != null) {
                viewModel.logCurrentUser() // the credited balance, from the server
                val title = getString(R.string.msg_diamond_exchanged_title)
                dialogHelper = requireActivity().showBottomSuccessAlert(
                    title = title,
                    msg = getString(R.string.msg_diamond_exchanged, amount)
                ) {
                    dialog?.dismiss()
                    // The package list is reloaded, then the local user is credited by the amount,
                    // e.g. 1,000 diamonds plus an exchanged 250 gives 1,250, and listeners are
                    // told of the change.
                    val user = SessionManager.currentUser()
                    viewModel.loadDiamondPackage()
                    user?.let {
                        it.diamonds = it.diamonds.plus(amount)
                        SessionManager.notifyUserChanged(it)
                    }
                    dialogHelper = null
                }
            }
        }

        viewModel.exchangeFailed.observe(viewLifecycleOwner) { errInfo ->
            errInfo?.takeIf { it }?.let {
                requireActivity().showMessageBottomAlert(
                    getString(R.string.msg_unknown_error),
                    title = getString(R.string.title_opt_failed)
                )
            }
        }

        viewModel.billingResultCode.observe(viewLifecycleOwner) {
            // Any non-null code, whether success or not, ends the wait and logs the purchase
            // event.
            if (it != null) {
                progressHud?.dismiss()
                logFirebaseEvent(ANALYTICS_PURCHASE_ANDROID)
            }
        }


        // The empty view leads to customer service.
        setOnClickAction(binding.emptyView) {
            CustomerServiceUtils.openCustomerService(requireActivity())
        }
    }
}

// The list binding's name for the balance line this screen shows.
private val ListBinding2.txtDiamond get() = titleView
