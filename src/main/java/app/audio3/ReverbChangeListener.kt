package app.audio3

/** Host of the reverb sheet (ReverbFragment): gets every slider change as mix, room size and the low/mid/high band scales. */
interface ReverbChangeListener {
    fun onReverbChanged(mix: Int, roomSize: Int, low: Float, mid: Float, high: Float)
}
