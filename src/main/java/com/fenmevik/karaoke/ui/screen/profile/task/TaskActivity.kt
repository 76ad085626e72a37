package com.fenmevik.karaoke.ui.screen.profile.task

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel.BaseActivity
import com.fenmevik.karaoke.R
import app.databinding.ToolbarListBinding4
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.profile.actions.RecordingViewModel
import app.session.SessionManager
import app.task.TaskActionListener
import app.task.TaskAdapter
import com.fenmevik.karaoke.data.model.CheckInMode
import prefs.AppPrefs

class TaskActivity : BaseActivity<ToolbarListBinding4, RecordingViewModel>() {

    override fun getLayoutId(): Int = R.layout.task_activity
    private val taskViewModel: RecordingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.getViewModel(this, RecordingViewModel::class, null, null)
    }

    override fun getViewModel(): RecordingViewModel = taskViewModel

    /** A tap on a task goes to TaskActionListener kind 0 (collect its reward). */
    @JvmField
    val adapter = TaskAdapter(TaskActionListener(this, 0))

    /** The check-in day rows shown in the first task; built once from the loaded list. */
    @JvmField
    val items = ArrayList<CheckInMode>()

    /** Day ids of the four check-in weeks; the current check-in day picks the week shown. */
    @JvmField
    val firstIds: List<Int> = (1..7).toList()
    @JvmField
    val secondIds: List<Int> = (8..14).toList()
    @JvmField
    val thirdIds: List<Int> = (15..21).toList()
    @JvmField
    val fourthIds: List<Int> = (22..28).toList()

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        setTransparentStatusBar()
        viewBinding.appBar.setTopMargin(statusBarHeight())

        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.txt_task)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        viewBinding.mviewModel = taskViewModel
        // The user (balances in the toolbar), the collected reward and the task list are each
        // handled by TaskActionListener: kinds 1, 2 and 3.
        taskViewModel.listState.observe(this) { TaskActionListener(this, 1).invoke(it) }
        taskViewModel.messageState.observe(this) { TaskActionListener(this, 2).invoke(it) }
        taskViewModel.tasks.observe(this) { TaskActionListener(this, 3).invoke(ArrayList(it as List<*>)) }
        taskViewModel.listState.value = SessionManager.currentUser()
        taskViewModel.loadTasks()

        viewBinding.recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Attach the adapter only once, so a later pass through here keeps the adapter and its
        // rows.
        if (viewBinding.recyclerView.adapter == null) {
            viewBinding.recyclerView.adapter = adapter
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow behaves the same as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {}
}
