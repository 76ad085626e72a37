/*
 * Forwards one media packet to MelviTiaRenderTask.writePacket, which counts it and writes it when
 * connected.
 */
package app.melvitia

import com.pedro.common.frame.RtmpPacket as MediaPacket
import com.pedro.rtmp.rtmp.RtmpSender

internal object MelviTiaSongSync {
    suspend fun syncItem(item: MediaPacket, sender: RtmpSender) {
        MelviTiaRenderTask.writePacket(sender, item)
    }
}
