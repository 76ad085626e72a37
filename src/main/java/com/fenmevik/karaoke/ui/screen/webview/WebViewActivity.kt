/*
 * Shows a web page in a WebView and turns custom-scheme deep links into native screens. onCreate
 * reads the title, URL and display flags from the extras that createIntent writes. It hands the
 * URL to the conversation view model and loads the page with the session token and language added
 * to its query. Links emitted on the view model's urlEvents go through handleDeepLink. It closes
 * the screen, opens a share chooser, starts a song, recording or event screen through
 * startActivityWithTransition, or loads the link in the WebView.
 */
package com.fenmevik.karaoke.ui.screen.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.event.EventSongActivity
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity
import com.fenmevik.karaoke.ui.screen.song.detail.SongDetailActivity
import app.databinding.AppBarToolbarBinding2 as WebViewActivityBinding
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import java.net.URI
import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session.SessionManager
import app.sync.ConversationViewModelHolder
import webclient.WebChromeClientImpl
import webclient.WebViewClientImpl

class WebViewActivity : BaseActivity<WebViewActivityBinding, ConversationViewModelHolder>() {

    override fun getLayoutId() = R.layout.web_view_activity

    private val holder: ConversationViewModelHolder by viewModel()

    override fun getViewModel(): ConversationViewModelHolder = holder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val height = statusBarHeight()
        binding.appBar.setTopMargin(height)

        var title = intent.getStringExtra("title")
        var url = intent.getStringExtra("url")
        var is_full_screen = intent.getBooleanExtra("is_full_screen", false)
        var is_dark = intent.getBooleanExtra("is_dark", false)

        // Event pages are always shown full screen and dark, whatever the extras say; both flags
        // are settled here before the status bar and toolbar are set up.
        if (url != null) {
            if (url.contains("songbook.example/events")) {
                is_full_screen = true
                is_dark = true
            }

            // The launch runs in viewModelScope, so it is cancelled when the view model is
            // cleared.
            val value = viewModel
            val params = HashMap<String, Any>()
            params["url"] = url
            params["force"] = 0
            value.viewModelScope.launch {
                value.execute(params)
            }
        }

        setTransparentStatusBar(is_dark)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Full screen hides the app bar and its divider and clears the title; otherwise the title
        // extra, which may be null, is shown.
        if (is_full_screen) {
            supportActionBar?.title = null
            binding.appBar.makeGone()
            binding.toolbarLine.makeGone()
        } else {
            supportActionBar?.title = title
            binding.toolbarLine.makeVisible()
            binding.appBar.makeVisible()
        }

        // Each URL string the view model emits is parsed and routed through handleDeepLink with
        // this screen's WebView.
        viewModel.urlEvents.observe(this) { value ->
            handleDeepLink(this, Uri.parse(value), findViewById(R.id.webView))
        }

        val webView = findViewById<WebView>(R.id.webView)!!

        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClientImpl(this)

        // Without a URL extra no page is loaded and no WebViewClientImpl is installed.
        if (url != null) {
            webView.webViewClient = WebViewClientImpl(this)

            val token = SessionManager.token
            // With no session token the URL is loaded unchanged.
            if (token != null) {
                // Appends the session token and language to the query of the URL.
                val queryParams = HashMap<String, String>()
                queryParams["token"] = token
                queryParams["lang"] = Locale.getDefault().language
                val uri = URI(url)
                val query = uri.rawQuery
                val builder = StringBuilder()
                if (query != null) {
                    builder.append(query)
                }
                // A separator is added only when something already precedes, so a URL without a
                // query starts with the first pair; pair order follows HashMap iteration.
                for ((key, value) in queryParams) {
                    val pair = "$key=" + URLEncoder.encode(value, "UTF-8")
                    if (builder.toString().isNotEmpty()) {
                        builder.append("&")
                    }
                    builder.append(pair)
                }
                // Query and fragment are cut off and reassembled: a URL with query a=1 and
                // fragment f becomes base?a=1&token=…&lang=…#f, with token and lang in either
                // order.
                url = url.substringBefore('#').substringBefore('?') + "?" + builder.toString() +
                    (uri.rawFragment?.let { "#$it" } ?: "")
            }

            webView.loadUrl(url)
        }
    }

    /**
     * handleDeepLink opens every native screen through this, so they all slide in from the right.
     */
    override fun startActivityWithTransition(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {

        /**
         * Writes the extra keys that onCreate reads; the title is shown only when not full screen.
         */
        fun createIntent(
            context: Context,
            title: String?,
            url: String,
            is_full_screen: Boolean,
            is_dark: Boolean
        ): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("is_full_screen", is_full_screen)
            intent.putExtra("is_dark", is_dark)
            return intent
        }

        /**
         * Each id comes from the query parameter for its host and is 0 (null for recordings) when
         * the host differs or the parameter is absent; a non-numeric value makes toInt throw
         * NumberFormatException.
         */
        fun handleDeepLink(activity: WebViewActivity, uri: Uri, view: WebView?) {
            val songId = if (uri.host == "song")
                uri.getQueryParameter("id")?.toInt() ?: 0
            else
                0
            val eventId = if (uri.host == "song")
                uri.getQueryParameter("event_id")?.toInt() ?: 0
            else
                0
            val recordingId = if (uri.host == "recording")
                uri.getQueryParameter("id")?.toInt()
            else
                null
            val joinEventId = if (uri.host == "joinEventSong")
                uri.getQueryParameter("id")?.toInt() ?: 0
            else
                0

            when (uri.host) {
                "back" -> {
                    activity.finish()
                    return
                }

                "share" -> {
                    val linkShare = uri.getQueryParameter("url")
                    val shareIntent = Intent()
                    shareIntent.setAction(Intent.ACTION_SEND)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, linkShare)
                    shareIntent.setType("text/plain")
                    activity.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            activity.getResources()
                                .getText(R.string.send_recording_link_to)
                        )
                    )
                    return
                }
            }

            // Checks run in the order song, recording, event: host song with id=12 and event_id=3
            // opens song detail with song_id 12 and event_id 3, while host song without id leaves
            // songId 0 and ends in the WebView.
            if (songId > 0) {
                val intent = Intent(activity, SongDetailActivity::class.java)
                intent.putExtra("song_id", songId)
                intent.putExtra("event_id", eventId)

                activity.startActivityWithTransition(intent)

            } else if (recordingId != null) {
                // Any parsed recording id, including 0 or a negative one, opens the player, unlike
                // song and event ids, which must be positive.
                activity.startActivityWithTransition(
                    PlayingActivity.newIntent(activity, recordingId)
                )
            } else if (joinEventId > 0) {
                val intent = Intent(activity, EventSongActivity::class.java)
                intent.putExtra("event_id", joinEventId)

                activity.startActivityWithTransition(intent)
            } else {
                // Unmatched links load in the WebView; with a null view nothing happens.
                view?.loadUrl(uri.toString())
            }
        }
    }
}
