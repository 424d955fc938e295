// Stands in for a merged WebViewClient class (com.facebook.internal.S): kind 1 is the client of the bank 3-D Secure
// page, showing the fragment's progress bar while a page loads.
package com.facebook.internal

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import ua.renlalix.confirm.bank3ds.Bank3dsFormFragment

internal class S(private val target: Any, private val kind: Int) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progressBar().visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar().visibility = View.GONE
    }

    private fun progressBar() = when (kind) {
        1 -> (target as Bank3dsFormFragment).progressBar
        else -> throw UnsupportedOperationException("kind $kind")
    }
}
