/*
 * Sets up a WebView-based YouTube player. The view extension hands off to the WebView extension,
 * which enables JavaScript and autoplay, registers a script bridge, loads a bundled HTML page with
 * the player options written into it, and finally installs a chrome client.
 */
package app.player.youtube

import android.annotation.SuppressLint
import android.webkit.WebSettings
import androidx.camera.lifecycle.f_2
import com.fenmevik.karaoke.R
import playerchrome.PlayerChromeClient
import playerbridge.WebViewBridge
import playerlisteners.PlayerListener
import playeroptions.PlayerOptions
import playerview.WebViewYouTubePlayer
import playerview.YouTubePlayerView
import java.io.BufferedReader
import java.io.InputStreamReader

fun YouTubePlayerView.initialize(
    playerListener: PlayerListener,
    playerOptions: PlayerOptions? = null,
) {
    webViewYouTubePlayer.initialize(playerListener, playerOptions)
}

@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
fun WebViewYouTubePlayer.initialize(
    youTubePlayerListener: PlayerListener,
    playerOptions: PlayerOptions? = null,
) {
    this.listener = f_2(youTubePlayerListener, 8)

    // Null options fall back to PlayerOptions.default.
    val youtubePlayerOptions = playerOptions ?: PlayerOptions.default

    settings.javaScriptEnabled = true
    // Lets playback start without a user tap.
    settings.mediaPlaybackRequiresUserGesture = false
    settings.cacheMode = WebSettings.LOAD_DEFAULT

    // Page scripts can reach the bridge only under the exact name YouTubePlayerBridge.
    addJavascriptInterface(WebViewBridge(this), "YouTubePlayerBridge")

    val htmlPage = resources.openRawResource(R.raw.ayp_youtube_player)
        .use { stream ->
            try {
                BufferedReader(InputStreamReader(stream, "utf-8")).readLines().joinToString("\n")
            } catch (e: Exception) {
                // Any read failure becomes a RuntimeException that drops the original exception.
                throw RuntimeException("Can't parse HTML file.")
            }
        }
        .replace("<<injectedPlayerVars>>", youtubePlayerOptions.toString())

    // The origin option becomes the page's base URL, so the page runs under that origin.
    val origin = youtubePlayerOptions.playerOptions.getString("origin")

    loadDataWithBaseURL(origin, htmlPage, "text/html", "utf-8", null)

    webChromeClient = PlayerChromeClient(this, 1)
}
