package app.profile.actions

import app.provider2.UserApiProvider
import app.session.SessionManager
import app.storage.LocalStore
import com.fenmevik.karaoke.data.model.UserMeta
import com.fenmevik.karaoke.data.remote.response.GetItemResponse
import com.fenmevik.karaoke.data.remote.response.GetListResponse
import app.di.d0_2
import gv.c_2
import ru.q0_2
import app.support.f_2
import vu.e_2
import app.coroutine2.a_2
import xu.j_2

/**
 * Suspend block for the account requests of [RecordingViewModel]; [caseId] selects the request
 * that is sent with [params].
 */
class UserActionCoroutine(
    val viewModel: RecordingViewModel,
    val params: HashMap<String, Any?>,
    completion: e_2?,
    val caseId: Int
) : j_2(2, completion), c_2 {
    /**
     * 0 until the request has been sent, 1 while waiting for its result; any other value makes s
     * throw.
     */
    var resumeState = 0

    /**
     * Every case does the same thing: it makes a fresh copy through n and runs it from the start,
     * so each launch gets its own resumeState.
     */
    override fun m(p1: Any?, p2: Any?): Any? {
        val scope = p1 as d0_2
        val c = p2 as e_2
        return when (caseId) {
            0 -> (n(scope, c) as UserActionCoroutine).s(q0_2.a)
            1 -> (n(scope, c) as UserActionCoroutine).s(q0_2.a)
            2 -> (n(scope, c) as UserActionCoroutine).s(q0_2.a)
            3 -> (n(scope, c) as UserActionCoroutine).s(q0_2.a)
            4 -> (n(scope, c) as UserActionCoroutine).s(q0_2.a)
            5 -> (n(scope, c) as UserActionCoroutine).s(q0_2.a)
            else -> (n(scope, c) as UserActionCoroutine).s(q0_2.a)
        }
    }

    /**
     * The copy keeps viewModel, params and caseId; caseId values outside 0 to 5 all become 6,
     * which s handles in its else branch.
     */
    override fun n(value: Any?, completion: e_2): e_2 {
        return when (caseId) {
            0 -> UserActionCoroutine(viewModel, params, completion, 0)
            1 -> UserActionCoroutine(viewModel, params, completion, 1)
            2 -> UserActionCoroutine(viewModel, params, completion, 2)
            3 -> UserActionCoroutine(viewModel, params, completion, 3)
            4 -> UserActionCoroutine(viewModel, params, completion, 4)
            5 -> UserActionCoroutine(viewModel, params, completion, 5)
            else -> UserActionCoroutine(viewModel, params, completion, 6)
        }
    }

    /**
     * Sends the request chosen by caseId when resumeState is 0. If the call returns
     * COROUTINE_SUSPENDED, that value is returned and s is called again later with the response in
     * p1, which then goes straight to the result handling.
     */
    override fun s(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val state = viewModel
                val a = a_2.COROUTINE_SUSPENDED
                var result: Any? = p1
                if (resumeState != 0) {
                    if (resumeState != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    f_2.s(result)
                }
                try {
                    if (resumeState != 0) {
                        f_2.s(result)
                    } else {
                        val res = state.userRepository as UserApiProvider
                        // Set before the call, so the later resume takes the result branch instead
                        // of sending the request a second time.
                        resumeState = 1
                        result = res.api.getBags(params, this)
                        if (result === a) {
                            return a
                        }
                    }
                    // A null result list leaves bagListState unchanged. Any exception, including a
                    // failed cast of the response, is caught and nothing is published.
                    val items = (result as GetListResponse).getResults()
                    if (items != null) {
                        state.bagListState.j(items)
                    }
                } catch (e: Exception) {
                    e.message
                }
                return q0_2.a
            }
            1 -> {
                val state = viewModel
                val a = a_2.COROUTINE_SUSPENDED
                var result: Any? = p1
                if (resumeState != 0) {
                    if (resumeState != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    f_2.s(result)
                }
                try {
                    if (resumeState != 0) {
                        f_2.s(result)
                    } else {
                        val res = state.userRepository as UserApiProvider
                        resumeState = 1
                        result = res.api.getUserMeta(params, this)
                        if (result === a) {
                            return a
                        }
                    }
                    // Results that are not UserMeta fail this cast, and the catch below absorbs
                    // it. Null results store and publish nothing.
                    val data = (result as GetItemResponse).getResults() as UserMeta?
                    if (data != null) {
                        // The meta is saved on its own first, then attached to the current user
                        // and saved again with it, so both stored entries agree. Without a current
                        // user only the meta entry is written.
                        LocalStore.save(data, "current_user_meta")
                        val u = SessionManager.currentUser()
                        if (u != null) {
                            u.setMeta(data)
                            LocalStore.save(u, "current_user")
                        }
                        // Published only after both saves, so observers see data that is already
                        // stored.
                        state.resultState.j(data)
                    }
                } catch (e: Exception) {
                    e.message
                }
                return q0_2.a
            }
            2 -> {
                val state = viewModel
                val a = a_2.COROUTINE_SUSPENDED
                if (resumeState != 0) {
                    if (resumeState != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    f_2.s(p1)
                }
                // Failures of the request are ignored.
                try {
                    if (resumeState != 0) {
                        f_2.s(p1)
                    } else {
                        val res = state.userRepository as UserApiProvider
                        resumeState = 1
                        if (res.api.logout(params, this) === a) {
                            return a
                        }
                    }
                } catch (e: Exception) {
                }
                return q0_2.a
            }
            3 -> {
                val state = viewModel
                val a = a_2.COROUTINE_SUSPENDED
                if (resumeState != 0) {
                    if (resumeState != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    f_2.s(p1)
                }
                // Failures of the request are ignored.
                try {
                    if (resumeState != 0) {
                        f_2.s(p1)
                    } else {
                        val res = state.userRepository as UserApiProvider
                        resumeState = 1
                        if (res.api.reactivate(params, this) === a) {
                            return a
                        }
                    }
                } catch (e: Exception) {
                }
                return q0_2.a
            }
            4 -> {
                val state = viewModel
                val a = a_2.COROUTINE_SUSPENDED
                if (resumeState != 0) {
                    if (resumeState != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    f_2.s(p1)
                }
                // Failures of the request are ignored.
                try {
                    if (resumeState != 0) {
                        f_2.s(p1)
                    } else {
                        val res = state.userRepository as UserApiProvider
                        resumeState = 1
                        if (res.api.requestDeleteAccount(params, this) === a) {
                            return a
                        }
                    }
                } catch (e: Exception) {
                }
                return q0_2.a
            }
            // Unlike cases 2 to 4 there is no try here, so a failure of updateDevice reaches the
            // caller.
            5 -> {
                val state = viewModel
                val a = a_2.COROUTINE_SUSPENDED
                if (resumeState != 0) {
                    if (resumeState == 1) {
                        f_2.s(p1)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    f_2.s(p1)
                    val res = state.userRepository as UserApiProvider
                    resumeState = 1
                    if (res.api.updateDevice(params, this) === a) {
                        return a
                    }
                }
                return q0_2.a
            }
            else -> {
                val state = viewModel
                val a = a_2.COROUTINE_SUSPENDED
                var result: Any? = p1
                if (resumeState != 0) {
                    if (resumeState != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    f_2.s(result)
                }
                try {
                    if (resumeState != 0) {
                        f_2.s(result)
                    } else {
                        val res = state.userRepository as UserApiProvider
                        resumeState = 1
                        result = res.api.updateUserMeta(params, this)
                        if (result === a) {
                            return a
                        }
                    }
                    // Same handling as case 1: null results change nothing, and a current user
                    // gets the meta before it is stored under "current_user".
                    val data = (result as GetItemResponse).getResults() as UserMeta?
                    if (data != null) {
                        LocalStore.save(data, "current_user_meta")
                        val u = SessionManager.currentUser()
                        if (u != null) {
                            u.setMeta(data)
                            LocalStore.save(u, "current_user")
                        }
                        state.resultState.j(data)
                    }
                } catch (e: Exception) {
                    e.message
                }
                return q0_2.a
            }
        }
    }
}
