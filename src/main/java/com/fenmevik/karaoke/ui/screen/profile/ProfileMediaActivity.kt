package com.fenmevik.karaoke.ui.screen.profile

import android.os.Bundle
import android.view.MenuItem
import app.viewmodel.BaseActivity
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import app.image.ImageFragment
import app.image.ImageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight

class ProfileMediaActivity : BaseActivity<ViewDataBinding, BaseViewModel>() {
    private val layoutId = R.layout.profile_media_activity
    override fun getLayoutId() = layoutId

    override val viewModel: ImageViewModel by viewModel()
    var imageFragment: ImageFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app bar is moved down by the status bar height so the toolbar sits below it.
        setTransparentStatusBarDefault(this, false, 3)
        val top = statusBarHeight(this)
        val layout =
            viewBinding.appBar
        setTopMargin(layout, top)
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.r(getString(R.string.txt_image))
        supportActionBar?.m(true)
        supportActionBar?.n(true)
        // The intent key is "user_view_id", but ImageFragment receives the id under "user_id".
        val id = intent.getIntExtra("user_view_id", 0)
        // After recreation, the fragment restored under this tag is reused instead of a new one
        // being created.
        imageFragment = supportFragmentManager.findFragmentByTag("ImageFragment_$id")
                as ImageFragment?
        if (imageFragment == null) {
            val newFragment = ImageFragment()
            val args = Bundle()
            args.putInt("user_id", id)
            newFragment.arguments = args
            imageFragment = newFragment
        }
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.f(R.id.fragment_container, imageFragment!!, "ImageFragment_$id")
        transaction.l()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // The toolbar's up arrow acts like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {}
}
