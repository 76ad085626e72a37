package com.fenmevik.karaoke.ui.screen.wallet

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import billing.BillingViewModel
import billing.StatusListener
import com.android.billingclient.api.BillingClient
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.R
import databinding.WalletActivityBinding
import extensions.setOnClickAction
import extensions.setTopMargin
import extensions.setTransparentStatusBarDefault
import extensions.statusBarHeight
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tabs.TabFactory
import app.tabs.TabsPagerAdapter

class WalletActivity : BaseActivity<WalletActivityBinding, BaseViewModel>() {
    lateinit var pagerAdapter: TabsPagerAdapter

    override val viewModel: BillingViewModel by viewModel()

    override val layoutId = R.layout.wallet_activity

    companion object {
    }

    override fun onBackPressed() {
        viewModel.billingClient.endConnection()

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransparentStatusBarDefault()
        val height = statusBarHeight(this)
        binding.appBar.setTopMargin(height)

        binding.titleText.text = getString(R.string.txt_wallet)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val billingViewModel = viewModel
        billingViewModel.billingClient = BillingClient.newBuilder(billingViewModel.context.applicationContext)
            .setListener(billingViewModel)
            .enablePendingPurchases()
            .build()
        billingViewModel.startConnection()

        viewModel.logCurrentUser()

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
                    text = tab.text
                }
            )
        }

        binding.tabLayout.addOnTabSelectedListener(StatusListener(this))

        binding.btnHistory.setOnClickAction {
            startActivity(Intent(this, HistoryActivity::class.java))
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
