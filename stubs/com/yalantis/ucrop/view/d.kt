// Stands in for a merged lambda class of the app (com.yalantis.ucrop.view.d): the pinch-zoom listener of the pdf
// list views, d(view, 1) for pdfviewer's ZoomableRecyclerView and d(view, 2) for the app's; it scales between 1x and
// MAX_SCALE and bounds the pan offsets to the zoomed content.
package com.yalantis.ucrop.view

import android.view.ScaleGestureDetector

class d(private val a: Any?, private val kind: Int) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (kind == 1) {
            val view = a as pdfviewer.pdf_viewer.zoomrecyclerView.ZoomableRecyclerView
            view.zoomScale = (view.zoomScale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            view.minTranslationX = view.viewportWidth - view.viewportWidth * view.zoomScale
            view.minTranslationY = view.viewportHeight - view.viewportHeight * view.zoomScale
            view.invalidate()
        } else {
            val view = a as ua.renlalix.ap24v6.views.pdf.ZoomableRecyclerView
            view.zoomScale = (view.zoomScale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            view.minOffsetX = view.viewWidth - view.viewWidth * view.zoomScale
            view.minOffsetY = view.viewHeight - view.viewHeight * view.zoomScale
            view.invalidate()
        }
        return true
    }

    private companion object {
        const val MAX_SCALE = 3f
    }
}
