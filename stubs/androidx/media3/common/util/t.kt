// Stands in for a class of the app merged under androidx.media3.common.util.t: t(hours, minutes, stops, layout) is the
// travel time of a train segment; t(listener) is the placeholder shimmer of the train car view (d the paint of its
// placeholder bars, e the animator whose frames go to the listener, m moves the shine, b stops it).
package androidx.media3.common.util

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import ua.renlalix.ap24v6.services.train.detail.adapter.models.RouteLayout

class t private constructor(
    val hours: Int,
    val minutes: Int,
    val stops: Int?,
    val layout: RouteLayout?,
    listener: ValueAnimator.AnimatorUpdateListener?,
) {
    constructor(hours: Int, minutes: Int, stops: Int?, layout: RouteLayout) : this(hours, minutes, stops, layout, null)

    constructor(listener: ValueAnimator.AnimatorUpdateListener) : this(0, 0, null, null, listener)

    @JvmField
    val d: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = BASE }

    @JvmField
    val e: ValueAnimator? = listener?.let {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(it)
        }
    }

    /** Stops the shimmer. */
    fun b() {
        e?.cancel()
    }

    /** Moves the shine across a view of the given width; fraction runs from 0 to 1. */
    fun m(width: Int, fraction: Float) {
        val x = width * (2 * fraction - 1)
        d.shader = LinearGradient(x, 0f, x + width, 0f, intArrayOf(BASE, SHINE, BASE), null, Shader.TileMode.CLAMP)
    }

    private companion object {
        val BASE = Color.argb(40, 128, 128, 128)
        val SHINE = Color.argb(90, 200, 200, 200)
    }
}
