/*
 * Shows stored sound effects in a three-column grid and keeps the grid in step with an
 * AudioPlayer. The list comes from JSON saved under the "soundEffects" preference and is parsed
 * into SoundItem objects that become the adapter's items. While the view exists, every player
 * listener call redraws the whole grid and playback errors are logged. onDestroyView swaps both
 * callbacks for no-op ones before the binding is dropped.
 */
package app.room.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.RecyclerBinding
import prefs.AppPrefs
import app.room3.RoomViewModel
import app.util2.AppUtils
import app.player.ErrorReporter
import app.binding.view.logMessage
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.SoundItem
import kotlinx.coroutines.launch

class RoomSoundSheet : BottomSheetDialogFragment() {
    companion object {}

    private val player = AudioPlayer.companion.getInstance()

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogThemeGift
    }

    /**
     * Scoped to the room screen that shows this sheet (RoomEventHandler "soundEffect", from the
     * activity's fragment manager), so it shares the room's RoomViewModel.
     */
    private val viewModel by viewModels<RoomViewModel>({ requireActivity() })

    private var binding: RecyclerBinding? = null
    lateinit var adapter: SoundItemAdapter

    /**
     * Appended to in onViewCreated and passed to the adapter as its item list.
     */
    private var sounds = ArrayList<SoundItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Replacing the callbacks stops the player from calling notifyDataSetChanged on this
        // sheet's adapter after its view is gone.
        player.listener = {}
        player.errorListener = ErrorReporter { _, _ -> }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = SoundItemAdapter { item ->

        }

        player.listener = {
            adapter.notifyDataSetChanged()
        }

        player.errorListener = ErrorReporter { what, extra ->
            logMessage("RoomSoundSheet: playback error $what/$extra")
        }

        // Declares that adapter changes do not alter the RecyclerView's own size, so updates skip
        // re-measuring it.
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        binding!!.recyclerView.adapter = adapter

        val soundJson = AppPrefs.preferences.getString("soundEffects", null)
        val fileList = AppUtils.fromJson(
            ArrayList::class.java,
            AppUtils.createGson(),
            soundJson
        )

        // When nothing is parsed, the adapter keeps its items and the grid shows nothing new.
        if (fileList != null) {
            // Each stored entry is re-serialized and parsed as a SoundItem
            val gson = Gson()
            fileList.forEach {
                // Parsing into a raw ArrayList leaves each element without the SoundItem type, so
                // each one is written back to JSON and read again as SoundItem.
                val soundItem = AppUtils.fromJson(SoundItem::class.java, gson, gson.toJson(it))
                sounds.add(soundItem)
            }

            adapter.items = sounds
            adapter.notifyDataSetChanged()
        }

        lifecycleScope.launch {
        }
    }
}
