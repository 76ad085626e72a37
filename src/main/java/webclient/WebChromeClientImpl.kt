package webclient

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity

/**
 * Shows the page's own title in the toolbar when the screen was opened without a title and is not
 * full screen.
 */
class WebChromeClientImpl(private val activity: WebViewActivity) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        val intent = activity.intent
        if (intent.getStringExtra("title") == null && !intent.getBooleanExtra("is_full_screen", false)) {
            activity.supportActionBar?.title = title
        }
    }
}
