/*
 * Draws its text turned a quarter turn counterclockwise, so it reads from bottom to top. onMeasure
 * swaps the measured sizes so the view takes up the rotated space, and onDraw uses those swapped
 * sizes to place the rotated canvas.
 */
package dynamic.components.elements.barcode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import ua.renlalix.core.utils.dpToPx

class VerticalTextView : AppCompatTextView {

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The context must not be null, since the !! throws otherwise.
     */
    constructor(context: Context?) : super(context!!, null)

    private var _height = 0
    private var _width = 0
    private val _bounds: Rect = Rect()

    private fun text(): String {
        return text.toString()
    }

    override fun onDraw(canvas: Canvas) {

        canvas.save()
        // After this move and the -90 rotation, the origin sits at the bottom-right corner and
        // text runs upward, so a negative y in drawText lands inside the view.
        canvas.translate(_width.toFloat(), _height.toFloat())
        canvas.rotate(-90f)

        val paint = paint
        paint.color = textColors.defaultColor

        val text = text()

        paint.getTextBounds(text, 0, text.length, _bounds)

        canvas.drawText(
                text,
                compoundPaddingLeft.toFloat(),
                ((_bounds.height() - _width) / 2).toFloat() - 4.dpToPx,
                paint
        )
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The sizes are swapped after the base measure, so the rotated text gets the room that
        // unrotated text would need in the other direction.
        _height = measuredWidth
        _width = measuredHeight

        setMeasuredDimension(_width, _height)

    }
}
