package user;

import kotlin.coroutines.Continuation;
import app.provider2.UserApiProvider;

import java.util.HashMap;

/**
 * Source of user data, backed by a UserApiProvider.
 */
public interface UserDetailFetcher {

	/**
	 * Requests the details of the given user with an empty query.
	 */
	public static Object access$loadUserDetail(UserDetailFetcher fetcher, int userId, Continuation continuation) {
		HashMap<String, Object> queryParams = new HashMap<>();
		// Casts to UserApiProvider, so any other implementation of this interface throws
		// ClassCastException here.
		return ((UserApiProvider) fetcher).api.getUserDetail(userId, queryParams, continuation);
	}
}
