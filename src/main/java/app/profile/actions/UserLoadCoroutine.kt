package app.profile.actions

import app.storage.LocalStore
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.data.remote.response.GetItemResponse
import eg.f0_2
import app.di.d0_2
import app.di.r0_2
import gv.c_2
import ky.p_2
import ru.q0_2
import app.support.f_2
import vu.e_2
import app.coroutine2.a_2
import xu.j_2

/**
 * Suspend block that loads the user with [userId] into [RecordingViewModel]; case 1 runs case 0
 * on the main dispatcher. Unless [keepCurrent] is set, the loaded user is stored as the current one.
 */
class UserLoadCoroutine(
    val viewModel: RecordingViewModel,
    val userId: Int,
    val keepCurrent: Boolean,
    completion: e_2?,
    val caseId: Int
) : j_2(2, completion), c_2 {
    /**
     * 0 before the load, 1 once it waits for a result; other values throw.
     */
    var resumeState = 0

    override fun m(p1: Any?, p2: Any?): Any? {
        val scope = p1 as d0_2
        val c = p2 as e_2
        return when (caseId) {
            0 -> (n(scope, c) as UserLoadCoroutine).s(q0_2.a)
            else -> (n(scope, c) as UserLoadCoroutine).s(q0_2.a)
        }
    }

    /**
     * caseId values other than 0 all become 1.
     */
    override fun n(value: Any?, completion: e_2): e_2 {
        return when (caseId) {
            0 -> UserLoadCoroutine(viewModel, userId, keepCurrent, completion, 0)
            else -> UserLoadCoroutine(viewModel, userId, keepCurrent, completion, 1)
        }
    }

    override fun s(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val state = viewModel
                // Read before the request and written after it, so the value stored below is
                // whatever it holds once the response is handled.
                val current = state.listState
                val a = a_2.COROUTINE_SUSPENDED
                var result: Any? = p1
                if (resumeState != 0) {
                    if (resumeState == 1) {
                        f_2.s(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    f_2.s(result)
                    val res = state.userRepository
                    resumeState = 1
                    result = res.loadUserDetail(userId, this)
                    if (result === a) return a
                }
                val data = (result as GetItemResponse).getResults() as User?
                if (data != null) {
                    current.j(data)
                }
                // Cleared whether or not the response carried a user.
                state.busy.j(false)
                if (!keepCurrent) {
                    // Reads listState rather than data, so with null results the user already held
                    // there is stored again. The meta entry is written only when that user has
                    // one.
                    val u = current.value as User?
                    if (u != null) {
                        LocalStore.save(u, "current_user")
                        val meta = u.getMeta()
                        if (meta != null) {
                            LocalStore.save(meta, "current_user_meta")
                        }
                    }
                }
                return q0_2.a
            }
            else -> {
                val a = a_2.COROUTINE_SUSPENDED
                if (resumeState != 0) {
                    if (resumeState == 1) {
                        // On resume an exception is caught here, and the block still returns
                        // q0_2.a.
                        try {
                            f_2.s(p1)
                            return q0_2.a
                        } catch (t: Exception) {
                            t.message
                        }
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    f_2.s(p1)
                    try {
                        // Wraps a case-0 copy that has no completion of its own and hands it to
                        // f0_2.E with this block as continuation. resumeState 1 makes the resume
                        // return q0_2.a without loading again.
                        val dispatcher = r0_2.a
                        val roots = p_2.a
                        val nested = UserLoadCoroutine(viewModel, userId, keepCurrent, null, 0)
                        resumeState = 1
                        if (f0_2.E(roots, nested, this) === a) return a
                        return q0_2.a
                    } catch (t: Exception) {
                        t.message
                    }
                }
                return q0_2.a
            }
        }
    }
}
