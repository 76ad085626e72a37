package music

/** The host of the room music sheet: told when the room's background music starts or stops. */
interface OnFragmentInteractionListener {
    fun onMusicPlayingChanged(isPlaying: Boolean)
}
