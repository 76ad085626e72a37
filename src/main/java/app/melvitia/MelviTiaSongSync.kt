package app.melvitia

import media.MediaPacket

internal object MelviTiaSongSync {
    suspend fun syncItem(item: MediaPacket, sender: RtmpSender) {
        // writePacket also updates the sender's packet and byte counters.
        MelviTiaRenderTask.writePacket(sender, item)
    }
}
