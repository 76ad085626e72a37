/*
 * Hosts the wallet screen: on creation it places the toolbar under a transparent status bar,
 * builds a Play Billing client held by the injected billing view model and starts its connection,
 * then fills a pager with three tabs. One tab list feeds both the pager adapter and the hand-built
 * tab labels, so pages and titles match by position. The system back action and the toolbar home
 * button both end the billing connection before the screen closes.
 */
package com.fenmevik.karaoke.ui.screen.wallet

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import app.billing2.BillingViewModel
import billing.StatusListener
import com.android.billingclient.api.BillingClient
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.R
import app.databinding.MainPagerBinding as WalletActivityBinding
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tabs.TabFactory
import app.tabs.TabsPagerAdapter
import app.provider.ProviderSwitch

class WalletActivity : BaseActivity<WalletActivityBinding, BaseViewModel>() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: TabsPagerAdapter

    private val walletViewModel: BillingViewModel by viewModel()
    override fun getViewModel(): BillingViewModel = walletViewModel

    override fun getLayoutId() = R.layout.wallet_activity

    companion object {
    }

    override fun onBackPressed() {
        // Ends the billing connection opened in onCreate; the toolbar home button also routes
        // here, so both ways out close it.
        viewModel.billingClient.endConnection()

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransparentStatusBar()
        val height = statusBarHeight()
        binding.appBar.setTopMargin(height)

        binding.titleText.text = getString(R.string.txt_wallet)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val billingViewModel = viewModel
        // The view model is registered as the purchases-updated listener, and the client has to be
        // assigned here before startConnection on the following step can use it.
        billingViewModel.billingClient = BillingClient.newBuilder(billingViewModel.application.applicationContext)
            .setListener(billingViewModel)
            .enablePendingPurchases()
            .build()
        billingViewModel.startConnection()

        viewModel.logCurrentUser()

        // The order of this list sets both the page order in the adapter and the label order in
        // the loop below.
        val tabs = listOf(
            TabFactory.createTab("diamond"),
            TabFactory.createTab("coin"),
            TabFactory.createTab("star")
        )

        pagerAdapter = TabsPagerAdapter(tabs, this)
        binding.viewPager.adapter = pagerAdapter

        // Tab titles are set when the tabs are rebuilt below.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { _, _ -> }.attach()

        binding.tabLayout.removeAllTabs()
        for (tab in tabs) {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().apply {
                    text = getString(tab.text)
                }
            )
        }

        binding.tabLayout.addOnTabSelectedListener(StatusListener(this))

        setOnClickAction(binding.avatarImage) {
            ProviderSwitch(this, 18).invoke()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }
}
