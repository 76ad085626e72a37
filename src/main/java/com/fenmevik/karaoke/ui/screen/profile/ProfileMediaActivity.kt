/*
 * Shows the images of the user whose id arrives in the "user_view_id" extra, inside an
 * ImageFragment under a toolbar with an up button. The status bar is made transparent and the app
 * bar is moved down by its height. The fragment is reused by its tag "ImageFragment_<id>" and
 * added only when not already attached, so a recreated activity does not add a second copy.
 */
package com.fenmevik.karaoke.ui.screen.profile

import android.os.Bundle
import android.view.MenuItem
import app.viewmodel.BaseActivity
import app.databinding.AppBarToolbarBinding
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import app.image.ImageFragment
import app.image.ImageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight

class ProfileMediaActivity : BaseActivity<AppBarToolbarBinding, BaseViewModel>() {
    private val layoutId = R.layout.profile_media_activity
    override fun getLayoutId() = layoutId

    private val imageViewModel: ImageViewModel by viewModel()
    override fun getViewModel(): ImageViewModel = imageViewModel
    var imageFragment: ImageFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        val top = statusBarHeight()
        val layout =
            viewBinding.appBar
        layout.setTopMargin(top)
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setTitle(getString(R.string.txt_image))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Read under "user_view_id" but passed to the fragment as "user_id". Without the extra
        // both are 0.
        val id = intent.getIntExtra("user_view_id", 0)
        imageFragment = supportFragmentManager.findFragmentByTag("ImageFragment_$id")
                as ImageFragment?
        if (imageFragment == null) {
            val newFragment = ImageFragment()
            val args = Bundle()
            args.putInt("user_id", id)
            newFragment.arguments = args
            imageFragment = newFragment
        }
        // A restored fragment is already attached, and adding it again would throw
        // IllegalStateException, so the method returns early.
        if (imageFragment!!.isAdded) return
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.add(R.id.fragment_container, imageFragment!!, "ImageFragment_$id")
        transaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // The toolbar's up arrow behaves the same as the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {}
}
