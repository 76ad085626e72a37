/*
 * Paged notification list model. loadPage requests one page with an optional type filter.
 * loadNewerNotifications asks for items newer than the highest known id, sending up to 50 ids
 * already held. Both launch coroutines in viewModelScope and share typeFilter, so changing the
 * filter affects the next load of either kind.
 */
package app.notification.flow;

import androidx.lifecycle.MutableLiveData;

import app.chat.ChatCallback;
import app.chat.PageFetchContinuation;
import app.viewmodel.ListViewModel;

import com.fenmevik.karaoke.data.model.Notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import user.NotificationApi;

public final class NotificationViewModel extends ListViewModel {
    public final NotificationApi notificationRepository;
    /**
     * Starts at false before any load.
     */
    public final MutableLiveData loadingState;
    /**
     * Null means no type filter; a value is sent as the type query parameter.
     */
    public final MutableLiveData typeFilter;
    /**
     * True once the notification screen's view observes this model; its onResume reloads only
     * then.
     */
    public final MutableLiveData<Boolean> isViewReady = new MutableLiveData<>(Boolean.FALSE);

    public NotificationViewModel(NotificationApi notificationRepository) {
        super();
        Intrinsics.checkNotNullParameter(notificationRepository, "notificationRepository");
        this.notificationRepository = notificationRepository;
        MutableLiveData loading = new MutableLiveData();
        loading.setValue(Boolean.FALSE);
        this.loadingState = loading;
        this.typeFilter = new MutableLiveData();
    }

    @Override
    public final void loadPage(int i) {
        HashMap map = new HashMap();
        // The page number is sent as a string, like every query value here.
        map.put("page", String.valueOf(i));
        String str = (String) this.typeFilter.getValue();
        if (str != null) {
            map.put("type", str);
        }
        app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new PageFetchContinuation(this, i, map, null, 4), 3);
    }

    public final void loadNewerNotifications() {
        Integer numValueOf;
        List list = (List) this.items.getValue();
        // With no items yet the list is treated as empty, and no request is made.
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        Iterable items = (Iterable) list;
        ArrayList fromUsers = new ArrayList();
        for (Object item : items) {
            // Only notifications with a non-zero userId count toward since_id.
            if (((Notification) item).getUserId() != 0) {
                fromUsers.add(item);
            }
        }
        Iterator it = fromUsers.iterator();
        // Finds the largest id among them. For example, ids 9 and 11 with a non-zero userId, plus
        // id 12 with userId 0, give since_id 11.
        if (!it.hasNext()) {
            numValueOf = null;
        } else {
            Object next = it.next();
            if (!it.hasNext()) {
                numValueOf = Integer.valueOf(((Notification) next).getId());
            } else {
                int maxId = ((Notification) next).getId();
                do {
                    Object next2 = it.next();
                    int id = ((Notification) next2).getId();
                    if (maxId < id) {
                        next = next2;
                        maxId = id;
                    }
                } while (it.hasNext());
                numValueOf = Integer.valueOf(maxId);
            }
        }
        // If every item has userId 0, since_id falls back to 0; only an empty list skips the
        // request.
        if (numValueOf == null) {
            if (list.isEmpty()) {
                numValueOf = null;
            } else {
                numValueOf = 0;
            }
        }
        if (numValueOf != null) {
            int maxId2 = numValueOf.intValue();
            HashMap queryParams = new HashMap();
            queryParams.put("since_id", String.valueOf(maxId2));
            // known_ids is built from all items in list order, not just those with a user, and
            // then passed through distinctBy with ChatCallback(9) as the key selector.
            kotlin.sequences.Sequence ids = kotlin.sequences.SequencesKt.map(kotlin.collections.CollectionsKt.asSequence(items), new NotificationCallbacks(2));
            ChatCallback selector = new ChatCallback(9);
            kotlin.sequences.Sequence knownIds = kotlin.sequences.SequencesKt.distinctBy(ids, selector);
            // at most 50 ids, comma separated
            queryParams.put("known_ids",
                    kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.take(knownIds,
                    50)), ",", "", "", -1, "...", null));
            String str = (String) this.typeFilter.getValue();
            if (str != null) {
                queryParams.put("type", str);
            }
            // NotificationSyncLambda runs in viewModelScope, so it is cancelled along with the
            // model.
            app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new NotificationSyncLambda(this, queryParams, null), 3);
        }
    }
}
