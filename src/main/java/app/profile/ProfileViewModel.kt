package app.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.provider2.UserApiProvider
import app.session.SessionManager
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.data.model.Bag
import com.fenmevik.karaoke.data.model.User
import kotlinx.coroutines.launch
import user.UserDetailFetcher

/**
 * State of a profile screen: the shown [user] and their [medals]; [blockUser] blocks the user (status 1) and keeps the
 * id pending until the server answers.
 */
class ProfileViewModel(userDetailFetcher: UserDetailFetcher) : BaseViewModel() {
    val userRepository = (userDetailFetcher as UserApiProvider).api
    val user = MutableLiveData<User?>()
    val medals = MutableLiveData<List<Bag>?>()
    private val pending = HashSet<Int>()

    fun isPending(userId: Int): Boolean = userId in pending

    /** Loads the user with [userId] (GET /v1/users/{id}). */
    fun fetchUser(userId: Int) {
        viewModelScope.launch {
            try {
                userRepository.getUserDetail(userId, HashMap()).results?.let { user.value = it }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The signed-in user's own profile: the session user at once, then fresh from the server. */
    fun fetchProfile() {
        val current = SessionManager.currentUser() ?: return
        user.value = current
        fetchUser(current.id)
    }

    /** Loads the bag items of [type] (medals) that [userId] owns (GET /v1/bags). */
    fun fetchMedals(type: Int, userId: Int) {
        viewModelScope.launch {
            try {
                medals.value = userRepository.getBags(hashMapOf("type" to type, "user_id" to userId)).results
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun blockUser(userId: Int) {
        if (!pending.add(userId)) return
        viewModelScope.launch {
            try {
                userRepository.block(userId, 1)
            } catch (e: Exception) {
                handleError(e)
            } finally {
                pending.remove(userId)
            }
        }
    }
}
