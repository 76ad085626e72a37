/*
 * Shows a song's detail screen. onCreate reads song_id and event_id from the launching intent,
 * asks SongDetailViewModel to load the song and observes songLiveData with SongViewObserver. Two
 * tabs are paged through SongDetailPagerAdapter. The app bar's offset listener gets the activity
 * itself, and updateStatusBar reads the public scrollOffset and scrollFraction fields to choose
 * the status bar style and tint.
 */
package com.fenmevik.karaoke.ui.screen.song.detail

import android.animation.ArgbEvaluator
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.statusBarHeight
import app.databinding.MainTabsBinding2
import app.sing.SingLongClickListener
import app.songdetail.SongDetailAction
import app.songdetail.SongDetailTabListener
import app.songdetail.SongDetailViewModel
import app.viewmodel.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.helper.EventUtil
import io.SongDetailPagerAdapter

class SongDetailActivity : BaseActivity<MainTabsBinding2, SongDetailViewModel>() {

    /**
     * Falls back to 0 when the intent has no song_id extra.
     */
    private var songId: Int = 0
    /** The event the song is sung for (a song link from an event page), handed on to the sing screen; 0 for none. */
    @JvmField var eventId = 0
    @JvmField var song: Song? = null
    @get:JvmName("viewModelLazy")
    private val viewModel: SongDetailViewModel by lazy(LazyThreadSafetyMode.NONE, SongDetailViewModelInit(this, null, null))
    public override fun getLayoutId(): Int  {return  R.layout.song_detail_activity}
    public override fun getViewModel(): SongDetailViewModel{ return viewModel }
    /**
     * Remembers the style last applied, so updateStatusBar calls setTransparentStatusBarDefault
     * only when the style actually changes.
     */
    private var statusBarLight = false
    private var titleHeight = 0
    /**
     * Starts at titleHeight rather than 0. The first updateStatusBar call therefore takes the
     * non-zero branch, and with statusBarLight false it leaves the style alone.
     */
    var scrollOffset = 0
    var scrollFraction = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBarDefault()
        binding.contentLayout.setTopMargin(statusBarHeight())
        // The extra 65 is added as raw pixels, not converted from dp.
        binding.headerLayout.setTopMargin((statusBarHeight()+65))
        binding.hintView.isSelected = true
        titleHeight=resources.getDimensionPixelSize(R.dimen.dp_100)
        scrollOffset = titleHeight
        updateStatusBar()
        binding.appBar.addOnOffsetChangedListener(SongDetailTabListener(this))
        songId=intent.getIntExtra("song_id", 0)
        eventId = intent.getIntExtra("event_id", 0)
        viewModel.getSong(songId)
        viewModel.songLiveData.observe(this,  SongViewObserver(this))
        val adapter=SongDetailPagerAdapter(this, songId)
        binding.pager.adapter = adapter
        TabLayoutMediator(
            binding.tabLayout, binding.pager) { tab, position ->
            tab.text = if (position == 0) "vocal" else "reply"
        }.attach()
        // One SongDetailAction class serves several views and is told apart by the integer code;
        // code 2 is shared with the menu long click.
        binding.leftIcon.setOnClickAction(SongDetailAction(this, 0))
        binding.titleView.setOnClickAction(SongDetailAction(this, 1))
        binding.menuIcon.setOnLongClickListener(SingLongClickListener(this, 2))
        binding.rightIcon.setOnClickAction(SongDetailAction(this, 2))
    }

    /**
     * Example: scrollOffset 0 with statusBarLight false applies the light style once and sets the
     * flag. Further calls at 0 do nothing until the offset leaves 0, which restores the default
     * style. The tint then blends per ARGB channel from 0 to the transparent colour by
     * scrollFraction, so fraction 0 gives 0.
     */
    fun updateStatusBar() {
        // Switch the status bar style only when the scroll offset crosses zero
        if (scrollOffset == 0) {
            if (!statusBarLight) {
                statusBarLight = true
                setTransparentStatusBarDefault(true)
            }
        } else {
            if (statusBarLight) {
                statusBarLight = false
                setTransparentStatusBarDefault()
            }
        }
        val startColor = 0
        val endColor = ContextCompat.getColor(this, R.color.transparent)
        // ArgbEvaluator.evaluate returns Any, so the result is cast back to Int.
        window.statusBarColor = ArgbEvaluator().evaluate(scrollFraction, startColor, endColor) as Int
    }

    companion object
}
