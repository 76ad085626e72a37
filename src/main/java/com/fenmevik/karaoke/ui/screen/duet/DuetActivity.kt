/*
 * Hosts the duet screen: a toolbar under a transparent status bar and a pager of two tabs built by
 * TabFactory, with tab selection reported to a DuetTabListener. Activity results are passed on to
 * each LoginFragment in the fragment manager.
 */
package com.fenmevik.karaoke.ui.screen.duet

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.viewmodel.BaseActivity
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.R
import app.databinding.TabsToolbarBinding
import app.duet.DuetTabListener
import app.login.LoginCallback
import app.login.LoginFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.recording.RecordingListViewModel
import app.tabs.TabFactory
import app.tabs.TabsPagerAdapter
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight

class DuetActivity : BaseActivity<ViewDataBinding, BaseViewModel>(), LoginCallback {

    lateinit var pagerAdapter: TabsPagerAdapter

    override fun getLayoutId() = R.layout.duet_activity;
    private val listViewModel: RecordingListViewModel by viewModel()
    override fun getViewModel(): RecordingListViewModel = listViewModel
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results reach fragments only through this forwarding, and only LoginFragment instances
        // receive them; other fragments are skipped.
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach {
            if(it is LoginFragment) it.onActivityResult(requestCode, resultCode, data);
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransparentStatusBar()

        val barHeight = statusBarHeight()
        val binding = viewBinding as TabsToolbarBinding
        // The transparent status bar set just above lets content draw beneath it, so the app bar
        // is pushed down by the status bar height.
        binding.appBar.setTopMargin(barHeight)
        binding.titleView.text = getString(R.string.txt_join_duet)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val tabs = listOf(
                TabFactory.createTab("top"),
                TabFactory.createTab("new"))
        pagerAdapter = TabsPagerAdapter(tabs, this)
        binding.pager.adapter = pagerAdapter

        // The mediator links the tabs to pager swipes, but its configure callback sets nothing.
        // The tabs are therefore cleared and re-added below, each labelled with its tab's text.
        TabLayoutMediator(binding.tabs, binding.pager) { _, _ -> }.attach()

        binding.tabs.removeAllTabs();
        tabs.forEach {
            binding.tabs.addTab(binding.tabs.newTab().apply{ setText(it.text) })
        }
        binding.tabs.addOnTabSelectedListener(DuetTabListener(this));
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResult(position: Int) {
    }

    companion object {
    }
}
