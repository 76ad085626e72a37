package com.fenmevik.karaoke.ui.screen.profile.task

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel.BaseActivity
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Task
import common.AppInitializer
import databinding.TaskActivityBinding
import extensions.setTopMargin
import extensions.setTransparentStatusBar
import extensions.statusBarHeight
import kotlinx.coroutines.launch
import app.profile.actions.RecordingViewModel
import app.session.SessionManager
import app.task.TaskAdapter

class TaskActivity : BaseActivity<ViewDataBinding, BaseViewModel>() {

    override val layoutId: Int = R.layout.task_activity
    override val viewModel: RecordingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        d4.a_2.p(this, RecordingViewModel::class, null, null)
    }
    private val adapter = TaskAdapter { }
    /**
     * Task ids are grouped in fixed runs of seven (1–7, 8–14, 15–21, 22–28); a task whose id is
     * outside 1..28 never reaches the list.
     */
    private val firstItems = listOf(1, 2, 3, 4, 5, 6, 7)
    private val secondItems = listOf(8, 9, 10, 11, 12, 13, 14)
    private val thirdItems = listOf(15, 16, 17, 18, 19, 20, 21)
    private val fourthItems = listOf(22, 23, 24, 25, 26, 27, 28)
    private val listType = ArrayList<Any>()

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        setTransparentStatusBar()
        val statusBarHeight = statusBarHeight()
        setTopMargin(getViewBinding<TaskActivityBinding>().appBar, statusBarHeight)

        setSupportActionBar(getViewBinding<TaskActivityBinding>().toolbar)

        // ActionBar members are called by their shrunk names
        supportActionBar?.apply {
            q(R.string.txt_task)
            m(true)
            n(true)
        }

        AppInitializer.initialize()

        viewModel.user.j(SessionManager.getCurrentUser())
        viewModel.user.observe(this) { user ->
            if (user != null) {
                listType.clear()
            }
        }
        viewModel.loading.observe(this) { }

        viewModel.viewModelScope.launch { viewModel.loadTasks() }

        getViewBinding<TaskActivityBinding>().recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Attach the adapter only once, so a later pass through here keeps the adapter and its
        // rows.
        if (getViewBinding<TaskActivityBinding>().recyclerView.adapter == null) {
            getViewBinding<TaskActivityBinding>().recyclerView.adapter = adapter
        }

        viewModel.tasks.observe(this) { loadData(it) }
    }

    /**
     * Flattens tasks into one list of header strings and tasks. Each group that has at least one
     * task gets its header first, and empty groups get no header. For example, tasks 3 and 9 give
     * [header, task 3, header, task 9].
     */
    private fun loadData(list: List<Task>) {
        // Cleared on every emission so repeated task updates replace the rows instead of appending
        // to them.
        listType.clear()
        // filter keeps the incoming order, so tasks within a group appear as the source lists
        // them.
        val firstCheck = list.filter { it.taskId in firstItems }
        val secondCheck = list.filter { it.taskId in secondItems }
        val thirdCheck = list.filter { it.taskId in thirdItems }
        val fourthCheck = list.filter { it.taskId in fourthItems }

        if (firstCheck.isNotEmpty()) {
            listType.add("entry")
            listType.addAll(firstCheck)
        }
        if (secondCheck.isNotEmpty()) {
            listType.add("Tier khởi nghiệp")
            listType.addAll(secondCheck)
        }

        if (thirdCheck.isNotEmpty()) {
            listType.add("Tier phát triển")
            listType.addAll(thirdCheck)
        }

        if (fourthCheck.isNotEmpty()) {
            listType.add("Tier thành tựu")
            listType.addAll(fourthCheck)
        }

        adapter.addList(listType)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow behaves the same as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
