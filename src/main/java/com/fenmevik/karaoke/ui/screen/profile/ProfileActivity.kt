/*
 * Shows one user's profile by hosting a ProfileFragment in viewer mode for the id in the
 * "user_view_id" intent extra. The fragment is looked up by a tag built from that id, so a
 * recreated activity reuses the existing fragment instead of stacking a new one. The activity
 * implements ActionSheet, which ProfileFragment.onAttach requires of its host, and PageCallback,
 * whose page and refresh calls each queue a background task with anko's doAsync. Closing the
 * screen plays a slide-out animation.
 */
package com.fenmevik.karaoke.ui.screen.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import org.jetbrains.anko.doAsync
import app.viewmodel.BaseActivity
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.MainApplication
import com.fenmevik.karaoke.R
import insets.WindowInsetsHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile.actions.ActionSheet
import app.profile.actions.DownloadProgressAction
import app.profile.actions.DownloadingStateAction
import app.profile.actions.PageCallback
import app.user.list.UserListViewModel

class ProfileActivity : BaseActivity<ViewDataBinding, BaseViewModel>(), ActionSheet, PageCallback {
    private val layoutId = R.layout.profile_activity
    override fun getLayoutId() = layoutId

    private val userListViewModel: UserListViewModel by viewModel()
    override fun getViewModel(): UserListViewModel = userListViewModel
    var fragment: ProfileFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layout = findViewById<View>(R.id.profileLayout)!!
        ViewCompat.setOnApplyWindowInsetsListener(layout, WindowInsetsHandler(4))

        // With no extra the id is 0, so the tag becomes "ProfileFragment_0" and the fragment is
        // told to show user 0.
        val id = intent.getIntExtra("user_view_id", 0)
        // After recreation the fragment manager still holds the fragment under this tag, so it is
        // reused with its state, and the arguments below are built only for a new instance.
        fragment =
            supportFragmentManager.findFragmentByTag("ProfileFragment_$id") as ProfileFragment?
        if (fragment == null) {
            val newFragment = ProfileFragment.createInstance()
            val args = Bundle()
            // viewer=true makes ProfileFragment hide its own-profile controls and load the user
            // given by user_view_id.
            args.putBoolean("viewer", true)
            args.putInt("user_view_id", id)
            newFragment.arguments = args
            fragment = newFragment
        }
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // The same tag is used for the lookup above, so the next recreation finds this fragment.
        transaction.replace(R.id.fragment_container, fragment!!, "ProfileFragment_$id")
        transaction.commit()
    }

    override fun onPageSelected(position: Int) {
        // Runs DownloadProgressAction for the selected position, with 0 as its last argument, off
        // the main thread.
        doAsync(task = DownloadProgressAction(this, position, 0))
    }

    override fun onRefresh() {
        (applicationContext as MainApplication).getDataRepository().busy = false
        doAsync(task = DownloadingStateAction(this, 0))
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so that it sets the exit animation of this finishing
        // activity.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    companion object {

        /**
         * The extra key must match the one onCreate reads, or the profile falls back to id 0.
         */
        fun createIntent(userId: Int, ctx: Context): Intent {
            val intent = Intent(ctx, ProfileActivity::class.java)
            intent.putExtra("user_view_id", userId)
            return intent
        }
    }
}
