/*
 * Shows one Bag passed in the "bag" argument over a blurred background. The fragment's toolbar
 * becomes the host activity's action bar, with an empty title and an up arrow.
 */
package com.fenmevik.karaoke.ui.screen.profile.medal

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.view.setTopMargin
import app.binding.view.statusBarHeight
import app.databinding.BlurToolbarBinding
import app.avatar.AvatarFrameViewModel
import app.viewmodel.BaseFragment
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Bag
import org.koin.androidx.viewmodel.ext.android.viewModel

class MedalDetailFragment : BaseFragment<BlurToolbarBinding, AvatarFrameViewModel>() {
    companion object {}

    private var bag: Bag? = null

    override val layoutId = R.layout.medal_detail_fragment
    /**
     * Koin scopes this view model to the fragment, so it is a separate instance from the
     * activity's.
     */
    val viewModel: AvatarFrameViewModel by viewModel()
    override fun createViewModel(): AvatarFrameViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, bag stays null and the view model is left unchanged.
        arguments?.let {
            bag = it.getParcelable("bag")
            viewModel.errorMessage.value = bag
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.setTopMargin(requireActivity().statusBarHeight())
        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)
        val actionBar = (activity as AppCompatActivity?)?.supportActionBar
        actionBar?.title = ""
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        // The window background is used as the clear drawable, so areas the blur frame doesn't
        // cover are drawn with it rather than left empty.
        val windowBackground: Drawable = requireActivity().window.decorView.background
        binding.blurView.setupWith(binding.blurTarget).setFrameClearDrawable(windowBackground)
            .setBlurRadius(50f)
    }
}
