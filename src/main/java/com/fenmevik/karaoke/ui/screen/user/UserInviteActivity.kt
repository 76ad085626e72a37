/*
 * Hosts a UserInviteFragment and turns the friend selection it reports into a duet invitation for
 * the recording id passed in the intent. onCreate reuses a fragment already registered under the
 * fragment's tag or creates a new one, and adds it to the container only when it isn't added yet.
 * The fragment calls back through the FriendSelectionListener methods, and closing the screen
 * plays a slide-out animation.
 */
package com.fenmevik.karaoke.ui.screen.user

import android.os.Bundle
import app.binding.view.setTransparentStatusBar
import app.binding.view.showToastRes
import app.sing.DuetViewModel
import app.user.list.FriendSelectionListener
import android.widget.Toast
import app.viewmodel.BaseActivity
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.User
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserInviteActivity : BaseActivity<ViewDataBinding, BaseViewModel>(), FriendSelectionListener {
    override fun getLayoutId(): Int = R.layout.user_invite_activity

    private val inviteViewModel: DuetViewModel by viewModel()
    private var inviteFragment: UserInviteFragment? = null

    /**
     * Stays 0 when the extra is missing, and onFriendsSelected then sends nothing.
     */
    private var recordingId: Int = 0

    override fun finish() {
        super.finish()
        // The transition is overridden after super.finish so the exit uses these slide animations.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setTransparentStatusBar()

        recordingId = intent.getIntExtra(EXTRA_RECORDING_ID, 0)

        // Check whether the fragment exists first
        inviteFragment = if (supportFragmentManager.findFragmentByTag(
                UserInviteFragment.TAG
            ) == null
        ) {
            val fragment = UserInviteFragment.newInstance()
            fragment.arguments = Bundle()
            fragment
        } else {
            supportFragmentManager.findFragmentByTag(UserInviteFragment.TAG) as UserInviteFragment
        }
        // The add is skipped when the fragment manager already holds the fragment, so the
        // container never gets a second instance.
        if (!inviteFragment!!.isAdded) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(
                R.id.fragment_container,
                inviteFragment!!, UserInviteFragment.TAG
            )
            transaction.commit()
        }
    }


    override fun onFriendsSelected(users: ArrayList<User>) {
        // Both a positive recording id and at least one user are needed; otherwise nothing is
        // posted and no toast appears.
        if (recordingId > 0 && users.size > 0) {
            val userIds = mutableListOf<String>()
            for (user in users) {
                userIds.add(user.id.toString())
            }
            // For recording 12 and users with ids 3 and 7, the params are recording_id = 12 and
            // user_ids = "3,7".
            val params = hashMapOf(
                "recording_id" to recordingId,
                "user_ids" to userIds.joinToString(",")
            )
            inviteViewModel.postDuet(params)

            // The success toast is shown as soon as postDuet returns, without checking any outcome
            // of the request.
            showToastRes(R.string.msg_invite_duet_success, Toast.LENGTH_SHORT)
        }
    }

    /**
     * The activity's view model is the same DuetViewModel that sends the invitations.
     */
    override fun getViewModel(): BaseViewModel = inviteViewModel

    /** Closed without a choice: the screen ends with no invitation sent. */
    override fun onDismiss() {
        setResult(RESULT_CANCELED)
    }

    companion object {
        const val EXTRA_RECORDING_ID = "recording_id"
    }
}
