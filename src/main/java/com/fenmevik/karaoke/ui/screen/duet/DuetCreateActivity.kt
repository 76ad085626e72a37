/*
 * Plays a song's video and lets the user mark duet segments on a segmented seek bar. onCreate
 * reads the Song extra, finishing at once without it, stores the song in the DuetViewModel and
 * wires the title, position, duration and hint views to DuetCreateAction handlers.
 * addSegmentAtProgress sets `e` of the last segment to the seek position and appends a new segment
 * running to duration. updateProgressItems then turns the segments into the bar's Metrics. A
 * PlaybackTimerTask on playbackTimer calls addSegmentAtProgress on the UI thread, and onDestroy
 * cancels that timer.
 */
package com.fenmevik.karaoke.ui.screen.duet

import app.dispatch3.ClickRouter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import app.viewmodel.BaseActivity
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.DuetSegment
import com.fenmevik.karaoke.data.model.Song
import app.databinding.PlayerBinding2 as PlayerBinding
import app.duet.CompletionListener
import app.duet.DuetCreateAction
import app.duet.DuetCreateCallback
import app.duet.PreparedListener
import java.util.Timer
import java.util.TimerTask
import app.model.Metrics
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sing.DuetViewModel
import extensions.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight

class DuetCreateActivity : BaseActivity<ViewDataBinding, BaseViewModel>() {
    @JvmField
    var song: Song? = null;
    @JvmField
    var duration: Float = 0.0f;
    private lateinit var mProgressItem: Metrics;

    @JvmField
    var playbackTimer: Timer? = null;
    @JvmField
    var isSeeking: Boolean = false;

    override fun getLayoutId() = R.layout.duet_create_activity;
    private val duetViewModel: DuetViewModel by viewModel()
    override fun getViewModel(): DuetViewModel = duetViewModel
    /** The view model as a Lazy, for the Java callbacks that read it so. */
    @JvmField
    val viewModelLazy: Lazy<DuetViewModel> = lazy { duetViewModel }
    @JvmField
    var currentSegmentName = "A";
    /**
     * Rebuilt from segments on every updateProgressItems call and handed to the seek bar.
     */
    private val progressItems = arrayListOf<Metrics>();
    @JvmField
    val segments = arrayListOf<DuetSegment>();
    @JvmField
    var segmentLabel = "";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar(true, false);
        val binding = viewBinding as PlayerBinding;
        binding.toolbar.setTopMargin(statusBarHeight())
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.title_duet_create);
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        intent.extras?.let { bundle ->
            bundle.getParcelable<Song>("song")?.let {
                song = it;
                viewModel.songData.setValue(it);
                // The observer is registered after the value is set, so LiveData delivers the
                // current song to it once the activity is active.
                viewModel.songData.observe(this, DuetCreateCallback(this, 0)::invoke);
            } ?: run {
                // Without a song no listeners are bound, because the return stops onCreate right
                // after finish().
                finish();
                return;
            }
        } ?: run {
            finish();
            return;
        }

        binding.thumbnail.setOnClickListener(ClickRouter(this));
        binding.titleText.setOnClickAction(DuetCreateAction(this, 0));
        binding.positionText.setOnClickAction(DuetCreateAction(this, 1));
        binding.durationText.setOnClickAction(DuetCreateAction(this, 2));
        binding.hintText.setOnClickAction(DuetCreateAction(this, 3));
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so no further PlaybackTimerTask runs post work to a destroyed activity.
        playbackTimer?.cancel();
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun setupVideo(url: String) {
        val uri = Uri.parse(url);
        with(viewBinding as PlayerBinding) {
            videoView.setVideoURI(uri)
            videoView.requestFocus()
            videoView.setOnPreparedListener(PreparedListener(this@DuetCreateActivity, 0));
            videoView.setOnCompletionListener(CompletionListener(0));
        }
    }

    // true if the seek position lies inside a segment that ends before the duration
    fun hasActiveSegment(): Boolean {
        var result = false;
        segments.forEach {
            // The comparisons are strict, so a seek position equal to `s` or `e` does not count as
            // inside.
            val guard = (viewBinding as PlayerBinding).seekBar;

            if(guard.progress > it.s && guard.progress < it.e && it.e < duration) result = true;
        }
        return result;
    }

    fun addSegmentAtProgress() {
        with(viewBinding as PlayerBinding) {
            val progressValue = seekBar.progress.toFloat();
            // closeSegments returns true on every path, so a new segment is always appended here.
            val canAdd = closeSegments(progressValue)
            if(canAdd) {
                // The new segment runs from the seek position to duration until a later call sets
                // its `e`.
                segments.add(DuetSegment(currentSegmentName, progressValue, duration))
            }
            updateProgressItems();
        }
    }

    /**
     * Drops trailing segments whose `s` is not below progress, then sets `e` of the remaining last
     * one to progress. For example, with `s` values 20 and 50 and progress 30, the 50 segment is
     * removed and the 20 segment gets `e` = 30. An empty list returns true unchanged.
     */
    private fun closeSegments(progress: Float): Boolean {
        if(segments.size > 0) {
            val seg = segments.last();
            if(progress > seg.s) {
                seg.e = progress;
                return true;
            } else {
                segments.remove(seg);
                return closeSegments(progress);
            }
        }
        return true;
    }

    fun updateProgressItems() {
        progressItems.clear();
        if(segments.isEmpty()) {
            // add a default start segment
            segments.add(DuetSegment(currentSegmentName, 0f, duration));
        }
        segments.forEach {
            mProgressItem = Metrics();
            // Gives the width as a percentage of duration: `s` 10, `e` 40 and duration 100 give
            // 30. duration must be nonzero for a finite value.
            mProgressItem.ratio = (it.e - it.s)/ duration * 100;
            // Stores a colour resource id in count; any other name leaves count as Metrics()
            // created it.
            when(it.n) {
                "A" ->  mProgressItem.count = R.color.header_color;
                "B" ->  mProgressItem.count = R.color.pink_A400;
                "C" ->  mProgressItem.count = R.color.deep_purple_700;
            }
            progressItems.add(mProgressItem);
        };
        with(viewBinding as PlayerBinding) {
            seekBar.segments = progressItems;
            seekBar.invalidate();
        }
    }

    companion object {
        /**
         * Puts the song under the "song" key that onCreate reads back.
         */
        fun newIntent(context: Context?, song: Song) = Intent(context, DuetCreateActivity::class.java).also {
            it.putExtra("song", song);
        }
    }

    inner class PlaybackTimerTask: TimerTask() {
        override fun run() {
            // Timer tasks run on the timer's background thread, so the seek bar work is posted to
            // the UI thread.
            runOnUiThread { addSegmentAtProgress() };
        }
    }
}
