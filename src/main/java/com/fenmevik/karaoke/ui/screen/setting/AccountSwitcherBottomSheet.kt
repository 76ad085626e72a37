/*
 * Shows a bottom sheet listing stored accounts, backed by a view model shared with the host
 * activity through Koin. On view creation it attaches an adapter built at construction, registers
 * three view-model observers and a click handler, then loads the accounts from AccountStore into
 * the view model. The host receives callbacks through listener, which is bound on attach and
 * cleared on detach.
 */
package com.fenmevik.karaoke.ui.screen.setting

import account.AccountSwitcherActions
import account.AccountSwitcherAdapter
import account.AccountSwitcherViewModel
import account.AccountSwitcherListener
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel.BaseBottomSheet
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.AccountStore
import app.databinding.RoomBindingBase
import app.binding.view.setOnClickAction
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.profile.actions.FunctionObserver
import app.profile.actions.ProfileClickAction2

class AccountSwitcherBottomSheet :
    BaseBottomSheet<RoomBindingBase, AccountSwitcherViewModel>() {

    @JvmField
    var listener: AccountSwitcherListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an AccountSwitcherListener leaves listener null instead of failing, so callers
        // must allow for null.
        listener = context as? AccountSwitcherListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Hands the base class the same activity-scoped instance that the viewModel delegate resolves,
     * so the sheet and its host share state.
     */
    override fun createViewModel(): AccountSwitcherViewModel = viewModel

    val viewModel: AccountSwitcherViewModel by sharedViewModel()

    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeRoom

    override val layoutId: Int get() = layoutResId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerList.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerList.adapter = adapter
        binding.textSubtitle.text = getString(R.string.txt_add_account_note, 5)

        setOnClickAction(binding.layoutMain) { ProfileClickAction2(this, 7).invoke() }
        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // a recreated view registers fresh ones; each wraps AccountSwitcherActions with a distinct
        // index.
        viewModel.accountsData.observe(viewLifecycleOwner,
            FunctionObserver(3, AccountSwitcherActions(this, 0)))
        viewModel.workingData.observe(viewLifecycleOwner,
            FunctionObserver(3, AccountSwitcherActions(this, 1)))
        (viewModel.switchResultEvent.value as LiveData<Any?>).observe(viewLifecycleOwner,
            FunctionObserver(3, AccountSwitcherActions(this, 2)))
        // Reloads the accounts from AccountStore every time the view is created, replacing
        // whatever the shared view model held.
        viewModel.accountsLiveData.value = AccountStore.getAccounts()
    }

    companion object {}

    val layoutResId = R.layout.account_switcher_bottom_sheet
    /**
     * Built once with the fragment, so the same adapter is reattached to the list after each view
     * recreation.
     */
    @JvmField val adapter = AccountSwitcherAdapter(
        AccountSwitcherActions(this, 3), AccountSwitcherActions(
            this, 4
        )
    )
}
