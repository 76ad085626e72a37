/*
 * Receives SoundPool load-completion callbacks and tallies them in the counter held by the shared
 * e0_2 object. After each callback it compares the tally with the size of the movie entity's audio
 * list, and once the tally reaches that size it calls e() on the u0_2 wrapper.
 */
package app.svga.lp;

import android.media.SoundPool;
import android.util.Log;

import androidx.lifecycle.u0_2;

import com.opensource.svgaplayer.proto.AudioEntity;
import com.opensource.svgaplayer.proto.MovieEntity;

import hv.e0_2;

import java.util.List;

public final class AudioLoadListener implements SoundPool.OnLoadCompleteListener {

    public final e0_2 loadState;
    public final MovieEntity entity;
    public final u0_2 wrapper;

    public AudioLoadListener(e0_2 count, MovieEntity movie, u0_2 qs) {
        this.loadState = count;
        this.entity = movie;
        this.wrapper = qs;
    }

    // Counts finished sounds and signals once every audio of the entity is loaded
    @Override
    public final void onLoadComplete(SoundPool pool, int id, int status) {

        if (qp.b_2.b && qp.b_2.a != null) {
            Log.i("SVGAParser", "pool_complete");
        }

        // The status argument is never checked, so a failed load counts toward the total just like
        // a successful one.
        int loaded = ++loadState.a;

        List<AudioEntity> audioList = entity.audios;
        hv.m.c(audioList, "entity.audios");

        if (loaded >= audioList.size()) {
            wrapper.e();
        }

    }
}
