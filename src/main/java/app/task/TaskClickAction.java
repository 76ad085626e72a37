/*
 * Forwards a click on a task row to the owning TaskAdapter's itemClickListener. The task is read
 * from the binding at click time, so a recycled row reports its current task. A row with no task
 * bound ignores the click. Both branches behave alike.
 */
package app.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.fenmevik.karaoke.data.model.Task;

import app.databinding.TaskBinding;



public final class TaskClickAction implements Function0 {

    public final int classId;

    public final TaskBinding binding;

    public final TaskAdapter adapter;

    public TaskClickAction(TaskBinding binding, TaskAdapter adapter, int index) {
        this.classId = index;
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                Task taskCopy = binding.task;
                if (taskCopy != null) {
                    adapter.itemClickListener.invoke(taskCopy);
                }
                return Unit.INSTANCE;
            default:
                Task taskCopy2 = binding.task;
                if (taskCopy2 != null) {
                    adapter.itemClickListener.invoke(taskCopy2);
                }
                return Unit.INSTANCE;
        }
    }
}
