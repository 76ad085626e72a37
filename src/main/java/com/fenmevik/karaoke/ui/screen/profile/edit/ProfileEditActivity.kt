/*
 * Shows a form for editing the signed-in user's name, avatar, gender and birthday. The avatar,
 * birthday and gender fields are read from the session's current user when the activity object is
 * created, before any view exists. onCreate places the toolbar below the status bar, asks the view
 * model to refresh the user and hands its list state to a ProfileUserHandler. It also gives seven
 * views their own ProfileEditActions. EventBus delivers image picks between onStart and onDestroy,
 * and each pick can replace the avatar.
 */
package com.fenmevik.karaoke.ui.screen.profile.edit

import android.os.Bundle
import android.view.MenuItem
import app.binding.view.hideKeyboard
import app.binding.view.loadImage
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.chat.DelegatingObserver2
import app.databinding.FormScreenBinding
import app.event.ImageSelectedEvent
import app.profile.actions.RecordingViewModel
import app.profile.edit.BirthdayPickerListener
import app.profile.edit.ProfileEditActions
import app.profile.edit.ProfileUserHandler
import app.session.SessionManager
import app.viewmodel.BaseActivity
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Profile edit screen: name, avatar, gender and birthday.
 *
 * Layout: [R.layout.profile_edit_activity]
 */
class ProfileEditActivity : BaseActivity<FormScreenBinding, BaseViewModel>() {
    companion object {}

    override fun getLayoutId() = R.layout.profile_edit_activity
    private val editViewModel by viewModel<RecordingViewModel>()
    override fun getViewModel(): RecordingViewModel = editViewModel

    /**
     * Day, full month name and year pattern; for example 5 March 2001 formats as "05 March, 2001".
     */
    @JvmField
    val dateFormat = "dd MMMM, yyyy"
    /**
     * Both lateinit values are assigned only in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cal: Calendar
    lateinit var dateSetListener: BirthdayPickerListener
    /**
     * These are null when no user is signed in; gender falls back to 0 when the user or its gender
     * is null.
     */
    @JvmField var avatar = SessionManager.currentUser()?.avatar
    @JvmField var birthday = SessionManager.currentUser()?.birthday
    @JvmField var gender = SessionManager.currentUser()?.gender ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        (viewBinding as FormScreenBinding).toolbar.apply {
            // The status bar is made transparent just above, so content draws beneath it and the
            // toolbar needs this margin to stay visible.
            setTopMargin(statusBarHeight())
            setSupportActionBar((viewBinding as FormScreenBinding).toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
        }
        // The refresh is requested before observing; the observer still receives the current value
        // when it attaches.
        viewModel.refreshUser()
        viewModel.listState.observe(this, DelegatingObserver2(3, ProfileUserHandler(this, 0)))
        cal = Calendar.getInstance()
        dateSetListener = BirthdayPickerListener(this)
        (viewBinding as FormScreenBinding).apply {
            // Only the integer distinguishes these handlers, so changing a number changes which
            // action that view triggers.
            contentLayout.setOnClickAction(ProfileEditActions(this@ProfileEditActivity, 0))
            txtId.setOnClickAction(ProfileEditActions(this@ProfileEditActivity, 1))
            txtBirthday.setOnClickAction(ProfileEditActions(this@ProfileEditActivity, 2))
            txtGender.setOnClickAction(ProfileEditActions(this@ProfileEditActivity, 3))
            imgAvatar.setOnClickAction(ProfileEditActions(this@ProfileEditActivity, 4))
            inputBar.setOnClickAction(ProfileEditActions(this@ProfileEditActivity, 5))
            footerView.setOnClickAction(ProfileEditActions(this@ProfileEditActivity, 6))
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Hides the soft keyboard from the root view.
     */
    fun hideKeyboard() {
        // The keyboard is dismissed through the content layout rather than whichever view
        // currently has focus.
        val focusedView = (viewBinding as FormScreenBinding).contentLayout
        focusedView.hideKeyboard()
    }

    @Subscribe
    fun onImageEvent(event: ImageSelectedEvent) {
        val images = event.images
        // An empty selection leaves the current avatar unchanged, and only the first image is
        // used.
        if (images.isNotEmpty()) {
            avatar = images[0].image
            (viewBinding as FormScreenBinding).imgAvatar.loadImage(avatar)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Register for image selection events
        if (!EventBus.getDefault().isRegistered(this)) {
            // The subscription lasts until onDestroy, so without this check every return to the
            // foreground would register the same subscriber again.
            EventBus.getDefault().register(this)
        }
    }
}

// The form binding's generic names for the views this screen names by their role.
private val FormScreenBinding.txtId get() = titleView
private val FormScreenBinding.txtBirthday get() = subtitleView
private val FormScreenBinding.txtGender get() = statusView
private val FormScreenBinding.imgAvatar get() = sendButton
