/*
 * Hosts PrivacySettingFragment and turns its selection into a PrivacySelectedEvent on the default
 * EventBus, paired with the recording_id from the launching intent. privacy_id is passed on to the
 * fragment as an argument, and both ids default to 0 when the intent lacks them.
 */
package com.fenmevik.karaoke.ui.screen.process

import android.os.Bundle
import app.viewmodel.BaseActivity
import androidx.databinding.ViewDataBinding
import com.fenmevik.karaoke.R
import app.audio3.IndexSelectionListener
import app.sync.ConversationViewModelHolder
import events.PrivacySelectedEvent
import app.binding.view.setTransparentStatusBarDefault
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrivacySettingActivity : BaseActivity<ViewDataBinding, ConversationViewModelHolder>(), IndexSelectionListener{
    private var recordingId: Int = 0
    private var privacyId: Int = 0

    private var privacyFragment: PrivacySettingFragment? = null
    private val screenViewModel: ConversationViewModelHolder by viewModel()
    override fun getViewModel(): ConversationViewModelHolder = screenViewModel
    override fun getLayoutId(): Int =
        R.layout.privacy_setting_activity

    override fun finish() {
        super.finish()
        // The slide animation is set after super.finish so that it applies to this activity's
        // exit.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBarDefault()
        privacyId = intent.getIntExtra("privacy_id", 0)
        recordingId = intent.getIntExtra("recording_id", 0)
        // After recreation the FragmentManager has already restored the fragment under this tag,
        // so it is reused instead of being built again.
        privacyFragment =
            supportFragmentManager.findFragmentByTag("PRIVACY_SETTING") as PrivacySettingFragment?
        if (privacyFragment == null) {
            val fragment = PrivacySettingFragment()
            val args = Bundle()
            args.putInt("privacy_id", privacyId)
            fragment.arguments = args
            privacyFragment = fragment
        }
        // Returning here keeps a restored fragment from being added a second time.
        if (privacyFragment!!.isAdded) return
        run {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, privacyFragment!!, "PRIVACY_SETTING")
                .commit()
        }
    }

    /**
     * The fragment's onAttach demands this interface of its host, so this activity is where its
     * selection arrives.
     */
    override fun onIndexSelected(position: Int) {
        EventBus.getDefault().post(PrivacySelectedEvent(position, recordingId))
    }
    companion object{
    }
}
