// Stands in for the rectangle prompt focal of a tap-target prompt library (m.a.a.a.o.i), which is not served: the
// clear rectangle around the target view.
package m.a.a.a.o

class i {
    /** Space kept around the target view, in dp. */
    var targetPaddingDp: Int = 0
        private set

    /** Whether a ring is drawn along the rectangle's edge. */
    var drawRipple: Boolean = false
        private set

    /** Corner radius of the rectangle, in px. */
    var cornerRadiusPx: Float = 0f
        private set

    fun a(paddingDp: Int): i = apply { targetPaddingDp = paddingDp }

    fun b(ripple: Boolean): i = apply { drawRipple = ripple }

    fun b(radiusPx: Float): i = apply { cornerRadiusPx = radiusPx }

    companion object {
        @JvmStatic
        fun b_2(): i = i()
    }
}
