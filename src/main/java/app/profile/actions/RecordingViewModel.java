package app.profile.actions;

import androidx.lifecycle.MutableLiveData;

import app.coroutines.CoroutineLauncher;
import app.repository.UserRepository;
import app.scope.ViewModelScope;
import app.session.SessionManager;
import app.sing.SingSuspendTask;
import app.task2.TaskContinuation;
import app.viewmodel.BaseViewModel;

import com.fenmevik.karaoke.data.model.User;

import java.util.HashMap;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import user.UserDetailFetcher;

/**
 * State for the profile recordings screen. All work is launched in this model's viewModelScope and
 * reports back through the LiveData fields.
 */
public final class RecordingViewModel extends BaseViewModel {
    public final UserRepository userRepository;
    public final MutableLiveData listState;
    public final MutableLiveData errorState;
    public final MutableLiveData loadState;
    public final MutableLiveData messageState;
    public final MutableLiveData dataState;
    public final MutableLiveData pageState;
    public final MutableLiveData resultState;
    public final MutableLiveData busy;
    /**
     * Ids are boxed as Integer and kept in insertion order. Duplicates are ignored, and nothing in
     * this class removes them.
     */
    public final LinkedHashSet selectedIds;

    public RecordingViewModel(UserRepository userRepository) {
       super();
       this.userRepository = userRepository;
       this.pageState = new MutableLiveData();
       this.listState = new MutableLiveData();
       this.errorState = new MutableLiveData();
       this.messageState = new MutableLiveData();
       this.loadState = new MutableLiveData();
       new MutableLiveData();
       MutableLiveData busyState = new MutableLiveData();
       // Starts as false rather than null, so observers get a value at once.
       busyState.setValue(false);
       this.busy = busyState;
       this.dataState = new MutableLiveData();
       this.resultState = new MutableLiveData();
       this.selectedIds = new LinkedHashSet();
    }

    public final void toggleSelection(int id, int userId, Function0 callback, Function1 resultCallback) {
       // Added before the task launches, so isSelected is already true while the task runs.
       this.selectedIds.add(id);
       CoroutineLauncher.launch(ViewModelScope.getScope(this), null, null, new TaskContinuation(id, userId, this, callback, resultCallback, null), 3);
    }

    public final void loadSummaries() {
       User currentUser = SessionManager.getCurrentUser();
       if (currentUser != null) {
          CoroutineLauncher.launch(ViewModelScope.getScope(this), null, null, new UserDetailFetcher(this, currentUser, null, 17), 3);
       }
    }

    public final void refresh() {
       // Refresh always sends an empty parameter map.
       HashMap param = new HashMap();
       CoroutineLauncher.launch(ViewModelScope.getScope(this), null, null, new UserActionCoroutine(this, param, null, 1), 3);
    }

    public final boolean isSelected(int id) {
       // The int is boxed to Integer, matching the boxed ids added in toggleSelection.
       return this.selectedIds.contains(id);
    }

    public final void updateItem(int itemKey, HashMap param) {
       CoroutineLauncher.launch(ViewModelScope.getScope(this), null, null, new SingSuspendTask(this, itemKey, param, null, 8), 3);
    }

    public final void updateAll(HashMap param) {
       CoroutineLauncher.launch(ViewModelScope.getScope(this), null, null, new UserActionCoroutine(this, param, null, 6), 3);
    }

}
