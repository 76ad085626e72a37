/*
 * Keeps a single shared MediaPlayer that streams one URL at a time. play() stops and releases any
 * earlier player, builds a new one, and starts asynchronous preparation with prepared, completion
 * and error listeners attached. release() frees the player and sets both player and url to null.
 * The instance comes from Companion.getInstance(), which creates it lazily under a lock.
 */
package app.room.ui;

import android.media.MediaPlayer;

import app.player.ErrorReporter;
import app.sing.CompletionListener;
import app.sing.PlaybackErrorListener;
import app.util2.AppUtils;

public final class AudioPlayer {
   /**
    * Volatile so the unlocked read in getInstance sees a fully built instance; it is written only
    * inside the synchronized block.
    */
   public static volatile AudioPlayer instance;
   public static final AudioPlayer.Companion companion = new AudioPlayer.Companion(null);
   /** The same companion under its usual name. */
   public static final AudioPlayer.Companion Companion = companion;
   public MediaPlayer player;
   public String url;
   public kotlin.jvm.functions.Function0<kotlin.Unit> listener;
   public ErrorReporter errorListener;

   public AudioPlayer(kotlin.jvm.internal.DefaultConstructorMarker marker) {
   }

   public final void play(String url) {
      // -1 is passed as both reporter arguments when setting up the player throws.
      Integer errorCode = -1;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
      MediaPlayer current = this.player;
      if (current != null) {
         current.stop();
      }

      // The old native player is freed and url cleared before the new one is assigned, so two
      // players never stay alive at once.
      this.release();

      try {
         this.url = url;
         MediaPlayer mediaPlayer = new MediaPlayer();
         this.player = mediaPlayer;
         mediaPlayer.setDataSource(url);
         mediaPlayer.prepareAsync();
         mediaPlayer.setOnPreparedListener(new PlayerPreparedListener());
         mediaPlayer.setOnCompletionListener(new CompletionListener(this, 2));
         mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this, 2));
         this.player = mediaPlayer;
      } catch (Exception e) {
         // setDataSource and prepareAsync can throw on a bad source; the half-built player is
         // released, so player and url are null after a failed call.
         AppUtils.logError(e, new StringBuilder("AudioPlayer: L\u1ed7i prepare: "));
         ErrorReporter reporter = this.errorListener;
         if (reporter != null) {
            reporter.report(errorCode, errorCode);
         }

         this.release();
      }
   }

   public final void release() {
      MediaPlayer current = this.player;
      if (current != null) {
         current.release();
      }

      this.player = null;
      this.url = null;
   }

   public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      }

      /**
       * The first check skips locking once the instance exists; the second check, under the lock,
       * stops two threads that both saw null from each creating one.
       */
      public final AudioPlayer getInstance() {
         AudioPlayer current = AudioPlayer.instance;
         if (current == null) {
            AudioPlayer created;
            synchronized (this) {
               created = AudioPlayer.instance;
               if (created == null) {
                  created = new AudioPlayer(null);
                  AudioPlayer.instance = created;
               }
            }
            return created;
         }
         return current;
      }
   }
}
