package music

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingBinding
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Song

/**
 * The room's music list (item_room_music rows: number, name, artist and a playing indicator).
 * A tap on a row hands its position to [onSongClick]; the row's action area hands the song to
 * [onRemoveClick]. The row at [playingPosition] animates its indicator while [isPlaying].
 */
class RoomMusicAdapter(
    private val songs: List<Song>,
    private val onSongClick: (Int) -> Unit,
    private val onRemoveClick: (Song) -> Unit,
) : RecyclerView.Adapter<RoomMusicAdapter.MusicViewHolder>() {

    var playingPosition = -1
    var isPlaying = false

    class MusicViewHolder(val binding: LoadingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder =
        MusicViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_room_music, parent, false))

    override fun getItemCount(): Int = songs.size

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        val song = songs[position]
        val binding = holder.binding
        binding.subtitleView.text = (position + 1).toString()
        binding.messageView.text = song.name
        binding.titleView.text = song.artist
        val playing = position == playingPosition && isPlaying
        binding.animationView.visibility = if (playing) View.VISIBLE else View.GONE
        if (playing) binding.animationView.playAnimation() else binding.animationView.cancelAnimation()
        binding.root.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onSongClick(at)
        }
        binding.root.findViewById<View>(R.id.layoutAction)?.setOnClickListener { onRemoveClick(song) }
    }
}
