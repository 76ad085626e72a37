/*
 * Shows the room level screen using the room held by an activity-scoped RoomViewModel, read once
 * when the view is created. Sharing the view model with the activity means this fragment sees
 * whatever room the host has already loaded. At level 10 or above, only the points total and the
 * left button are shown. Below 10, it shows a progress bar, a message giving the points needed for
 * the next level, and a points footer.
 */
package app.room.ui

import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.statusBarHeight
import app.databinding.ToolbarInfoBinding
import app.room3.RoomViewModel
import app.viewmodel.BaseFragment
import com.fenmevik.karaoke.R

class RoomLevelFragment : BaseFragment<ToolbarInfoBinding, RoomViewModel>()
{
	companion object {}

	override val layoutId = R.layout.room_level_fragment
	/**
	 * Because ownerProducer returns the activity, every fragment of that activity that requests
	 * RoomViewModel this way gets the same instance.
	 */
	private val viewModel: RoomViewModel by viewModels<RoomViewModel>(ownerProducer = { requireActivity() })
	override fun createViewModel(): RoomViewModel = viewModel

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean
	{
		when (item.itemId)
		{
			android.R.id.home ->
			{
				return true
			}
			else ->
			{
			}
		}
		return false
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)

		activity?.setTransparentStatusBarDefault(true)

		//add status bar margin top
		binding.appBar.setTopMargin(requireContext().statusBarHeight())

		(activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)
		// Set up action bar
		(activity as AppCompatActivity?)?.supportActionBar?.apply {
			setDisplayHomeAsUpEnabled(true)
			setDisplayShowHomeEnabled(true)
		}

		// The room is read once and not observed, so later changes to it do not refresh this
		// screen; if there is no room yet, the views keep their layout defaults.
		viewModel.roomLiveData.value?.let {
			it.levelRule?.let {
				binding.valueView.text = Html.fromHtml(it, Html.FROM_HTML_OPTION_USE_CSS_COLORS)
			}
			if (it.level >= 10) {
				binding.leftButton.makeVisible()
				binding.progressBar.makeGone()
				binding.footerView.makeGone()
				binding.infoView.makeGone()
				binding.titleView.text = "${it.point}/${it.pointNextLevel}"
			} else {
				binding.leftButton.makeGone()
				binding.progressBar.makeVisible()
				binding.footerView.makeVisible()
				binding.infoView.makeVisible()
				// This is the percentage of progress within the current level, using integer
				// division. For example, with pointCurrentLevel 200, pointNextLevel 500 and point
				// 350, the result is 150 * 100 / 300 = 50. Multiplying before dividing keeps that
				// 50 from being truncated to 0.
				val percent = (it.point - it.pointCurrentLevel) * 100 / (it.pointNextLevel - it.pointCurrentLevel)
				binding.progressBar.progress = percent
				// The message receives the points still missing and the next level number; for
				// example, 150 and 4 for a room at level 3.
				binding.infoView.text = getString(
					R.string.btn_room_level_message_next_level,
					it.pointNextLevel - it.point,
					it.level + 1
				)
				binding.footerView.text = "${it.point}/${it.pointNextLevel}"
			}
		}
	}
}
