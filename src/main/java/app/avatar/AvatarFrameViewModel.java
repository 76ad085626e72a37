/*
 * Keeps the state of a paged avatar-frame list as LiveData and fetches pages by launching a
 * ListLoadContinuation coroutine in the view model's scope. The constructor seeds the selected
 * category and page counter before any page is requested.
 */
package app.avatar;

import androidx.lifecycle.MutableLiveData;

import app.chat.ListLoadContinuation;

import app.enums.ItemCategory;

import app.viewmodel.ListViewModel;

import java.util.HashMap;

import user.UserDetailFetcher;

public final class AvatarFrameViewModel extends ListViewModel {

    public final UserDetailFetcher userRepository;

    public final MutableLiveData selectedFrame;

    public final MutableLiveData frames;

    public final MutableLiveData pageNumber;

    public final MutableLiveData errorMessage;

    public AvatarFrameViewModel(UserDetailFetcher userRepository) {
        this.userRepository = userRepository;
        MutableLiveData live = new MutableLiveData();
        // The selection starts on the avatar-frame category's type, not null, so observers get a
        // value at once.
        live.setValue(ItemCategory.FRAME_AVATAR.getType());
        this.selectedFrame = live;
        this.frames = new MutableLiveData();
        MutableLiveData pageNumber = new MutableLiveData();
        pageNumber.setValue(0);
        this.pageNumber = pageNumber;
        this.errorMessage = new MutableLiveData();
    }

    @Override
    public final void loadPage(int page) {
        // The request map holds only the page number, and ListLoadContinuation receives both the
        // map and the raw page.
        HashMap params = new HashMap();
        params.put("page", Integer.valueOf(page));
        app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new ListLoadContinuation(this, params, page, null, 5), 3);
    }
}
