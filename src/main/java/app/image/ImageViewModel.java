/*
 * Starts paged image loads, choosing between a user image listing and a conversation listing.
 * loadPage builds a query map and launches a coroutine in viewModelScope, which is cancelled when
 * the ViewModel is cleared. The request itself and the handling of its result live in
 * ImageListLoaderKt.
 */
package app.image;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import app.viewmodel.ListViewModel;

import user.UserDetailFetcher;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pages through the image list, 16 images per page.
 */
public final class ImageViewModel extends ListViewModel {
	public final MutableLiveData currentUserId;
	public final MutableLiveData errorState;
	public final MutableLiveData loadingState;
	public final UserDetailFetcher userRepository;
	public final MutableLiveData isLoggedIn;
	public final MutableLiveData currentRoom;

	public ImageViewModel(UserDetailFetcher userRepository) {
		Intrinsics.checkNotNullParameter(userRepository, "userRepository");
		this.userRepository = userRepository;
		this.currentUserId = new MutableLiveData();
		this.errorState = new MutableLiveData();
		this.loadingState = new MutableLiveData();
		this.isLoggedIn = new MutableLiveData();
		this.currentRoom = new MutableLiveData();
	}

	@Override
	public final void loadPage(int page) {
		// A null login state counts as logged out. The conversation branch runs only when
		// isLoggedIn is TRUE and currentRoom holds a value.
		if (!Intrinsics.areEqual(this.isLoggedIn.getValue(), Boolean.TRUE) || this.currentRoom.getValue() == null) {
			final HashMap<String, String> qs = new HashMap<>();
			qs.put("page", String.valueOf(page));
			qs.put("per_page", "16");
			MutableLiveData mutableLiveData = this.currentUserId;
			final Number num = (Number) mutableLiveData.getValue();
			// user_id is added only for a positive id. For example, page 3 with id 42 gives page
			// "3", per_page "16" and user_id "42", while a null or 0 id leaves user_id out.
			if (num != null && num.intValue() > 0) {
				qs.put("user_id", String.valueOf(((Number) mutableLiveData.getValue()).intValue()));
			}
			BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ImageListLoaderKt.loadImages(this, page, qs, continuation));
			return;
		}
		HashMap<String, Object> query = new HashMap<>();
		query.put("page", String.valueOf(page));
		// In this map per_page is stored as the Integer 16 rather than a string, since the map
		// holds Object values.
		query.put("per_page", 16);
		BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ImageListLoaderKt.loadConversation(this, page, query, continuation));
	}
}
