/*
 * Passes the captcha WebView's page events to the fragment's view model. Every page start and
 * finish is reported. A load error is reported only for a GET request whose URL path contains
 * "captcha".
 */
package ua.renlalix.confirmcore.captcha

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import ua.renlalix.core.utils.orFalse

class CaptchaWebViewClient(private val fragment: CaptchaFormFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.viewModel.onWebViewPageFinished()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        fragment.viewModel.onWebViewPageStarted()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // A null request, URL or path counts as false; for example, a GET to /api/captcha/image
        // reports a failure, while a POST to that path or a GET for /styles.css does not.
        val shouldShowError: Boolean = request?.url?.path?.contains("captcha").orFalse() && request?.method == "GET"
        if (shouldShowError) {
            fragment.viewModel.onCaptchaLoadFailed()
        }
        super.onReceivedError(view, request, error)
    }
}
