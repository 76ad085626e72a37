package webclient

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity

/**
 * Keeps http(s) pages in the web view and hands app links (song, recording, joinEventSong, share,
 * back) to [WebViewActivity.handleDeepLink].
 */
class WebViewClientImpl(private val activity: WebViewActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        route(view, request.url)

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = route(view, Uri.parse(url))

    private fun route(view: WebView, uri: Uri): Boolean {
        val scheme = uri.scheme?.lowercase()
        if (scheme == "http" || scheme == "https") return false
        WebViewActivity.handleDeepLink(activity, uri, view)
        return true
    }
}
