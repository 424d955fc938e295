// Stands in for a class of the app merged under androidx.media3.common.util.t: t(hours, minutes, stops, layout) is the
// travel time of a train segment; t(listener) is the placeholder shimmer of the train car view (d the paint of its
// placeholder bars, e the animator whose frames go to the listener, m moves the shine, b stops it); t(codewords,
// numcols, numrows) places DataMatrix codewords into the modules of a symbol (ZXing's DefaultPlacement: e the modules,
// one byte each, -1 while unset, row after row; b the rows, c the columns; g places one bit, n one codeword).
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
    private val codewords: CharSequence?,
    @JvmField val c: Int,
    @JvmField val b: Int,
) {
    constructor(hours: Int, minutes: Int, stops: Int?, layout: RouteLayout) :
        this(hours, minutes, stops, layout, null, null, 0, 0)

    constructor(listener: ValueAnimator.AnimatorUpdateListener) : this(0, 0, null, null, listener, null, 0, 0)

    constructor(codewords: CharSequence, numcols: Int, numrows: Int) :
        this(0, 0, null, null, null, codewords, numcols, numrows)

    @JvmField
    val d: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = BASE }

    @JvmField
    val e: Any? = listener?.let {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(it)
        }
    } ?: codewords?.let { ByteArray(c * b) { -1 } }

    /** Stops the shimmer. */
    fun b() {
        (e as? ValueAnimator)?.cancel()
    }

    /** Moves the shine across a view of the given width; fraction runs from 0 to 1. */
    fun m(width: Int, fraction: Float) {
        val x = width * (2 * fraction - 1)
        d.shader = LinearGradient(x, 0f, x + width, 0f, intArrayOf(BASE, SHINE, BASE), null, Shader.TileMode.CLAMP)
    }

    /** Places bit (1 the highest) of codeword pos at row, col, wrapping negative rows and columns. */
    fun g(row: Int, col: Int, pos: Int, bit: Int) {
        var r = row
        var k = col
        if (r < 0) {
            r += b
            k += 4 - ((b + 4) % 8)
        }
        if (k < 0) {
            k += c
            r += 4 - ((c + 4) % 8)
        }
        val v = codewords!![pos].code and (1 shl (8 - bit))
        (e as ByteArray)[r * c + k] = if (v != 0) 1 else 0
    }

    /** Places codeword pos in the standard L-shaped block whose lower right module is at row, col. */
    fun n(row: Int, col: Int, pos: Int) {
        g(row - 2, col - 2, pos, 1)
        g(row - 2, col - 1, pos, 2)
        g(row - 1, col - 2, pos, 3)
        g(row - 1, col - 1, pos, 4)
        g(row - 1, col, pos, 5)
        g(row, col - 2, pos, 6)
        g(row, col - 1, pos, 7)
        g(row, col, pos, 8)
    }

    private companion object {
        val BASE = Color.argb(40, 128, 128, 128)
        val SHINE = Color.argb(90, 200, 200, 200)
    }
}
