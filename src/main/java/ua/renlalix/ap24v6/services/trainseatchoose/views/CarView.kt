/*
 * Draws one train car as a rounded outlined body with a vertical divider and small wheel blocks on
 * both sides. In full mode it also draws the car number, one or two labels, an optional ticket
 * badge and a snow icon; in compact mode it draws filled bars painted with trainAnimator.d
 * instead. All sizes are dp values scaled once by the font scale in init, and getTrainWidth
 * derives the body's right edge, which both onMeasure and onDraw use. updateAnimation starts the
 * ValueAnimator held in trainAnimator.e only when isCompact and animationEnabled are both true.
 * Detaching, hiding, or a call to onAnimationUpdate while detached calls trainAnimator.b()
 * instead.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.media3.common.util.t
import kotlin.math.min
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.core.utils.getSpToPx
import ua.renlalix.p24core.utils.AppThemeManager
import ua.renlalix.pbthemes.ThemeUtilsPb
import unnamed.StringHelpers

class CarView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs), ValueAnimator.AnimatorUpdateListener {
    private val borderPaint = Paint() // Rectangle border
    private val textPaint = Paint()
    private val dividerPaint = Paint() // Vertical line
    private val backgroundPaint = Paint()
    private val badgeTextPaint = Paint()
    private val badgePaint = Paint()
    private val wheelPaint = Paint()
    /**
     * These are vars only so that init can multiply them by the font scale; at a scale of 1.3,
     * 142dp becomes 184.6dp worth of pixels.
     */
    private var narrowWidth = getDpToPx(142).toFloat()
    private var carHeight = getDpToPx(44).toFloat()
    private var wideWidth = getDpToPx(164).toFloat()
    /**
     * The stroke and corner radii are not font-scaled, so the outline looks the same at any text
     * size.
     */
    private val strokeWidth = getDpToPx(1).toFloat()
    private val cornerRadius = getDpToPx(8).toFloat()
    /**
     * Picked once at construction from the current theme and reused by setHighlighted when it
     * removes the highlight.
     */
    private val strokeColor = Color.parseColor(if (AppThemeManager.isDarkTheme()) "#666666" else "#cccccc")

    private var textSize = getSpToPx(14).toFloat()
    private var labelWidth = getDpToPx(40).toFloat() // Width for label part
    private val textBounds = Rect()
    /**
     * Starts empty, so measuring and drawing the number before setCarNumber gives zero width and
     * draws nothing.
     */
    private var carNumber = ""

    /** The number drawn on the car, e.g. "№5". */
    var numberLabel: String
        get() = carNumber
        set(value) {
            carNumber = value
        }
    /**
     * All three labels count toward the body width, but seatClass decides which of them are drawn.
     */
    var topLabel = ""
    var middleLabel = ""
    var bottomLabel = ""
    private var padding = getDpToPx(4).toFloat()
    /**
     * When true, the narrow width is used and no snow icon is drawn; when false, the wide width is
     * used and the icon is shown. Assigning it directly skips the relayout that setIsDrawCold
     * requests.
     */
    var drawCold = true
    /**
     * Lazy, so the drawable is only loaded the first time a full-mode draw with drawCold false
     * needs it.
     */
    private val coldDrawableLazy = lazy { AppCompatResources.getDrawable(context, R.drawable.ic_snow) }
    private val coldDrawable: Drawable? get() = coldDrawableLazy.value

    private val smallRadius = getDpToPx(8).toFloat()
    /**
     * The badge draws a background-coloured circle of this radius under a badge circle of
     * smallRadius, leaving a 1dp ring.
     */
    private val largeRadius = getDpToPx(9).toFloat()
    private var bodyHeight = getDpToPx(12).toFloat()
    private val wheelSize = getDpToPx(18).toFloat()
    private val smallCornerRadius = getDpToPx(2).toFloat()
    /**
     * A value of 2 or 3 draws the top and middle labels; any other value, including null, draws
     * only bottomLabel.
     */
    var seatClass: Int? = null

    val trainAnimator = t(this)

    /**
     * Changing this does not redraw or call updateAnimation by itself.
     */
    var isCompact = true
    private var ticketCount = 0
    var animationEnabled = true

    var badgeHidden: Boolean = false

    /**
     * Computed here from the unscaled values, then recomputed in init after scaling, so that order
     * must stay.
     */
    private var dividerX = labelWidth + padding

    init {
        // Apply proportional scaling based on font size
        val fontScale = resources?.configuration?.fontScale ?: 1f
        narrowWidth *= fontScale
        carHeight *= fontScale
        wideWidth *= fontScale
        textSize *= fontScale
        val badgeTextSize = getSpToPx(10).toFloat()
        val scaledBadgeTextSize = badgeTextSize * fontScale
        bodyHeight *= fontScale
        labelWidth *= fontScale
        padding *= fontScale
        // Must follow the scaling of labelWidth and padding, or the divider would sit at the
        // unscaled position.
        dividerX = labelWidth + padding

        borderPaint.apply {
            color = strokeColor
            style = Paint.Style.STROKE
            strokeWidth = this@CarView.strokeWidth
            isAntiAlias = true
        }

        textPaint.apply {
            color = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_secondaryTextColor_attr)
            textSize = this@CarView.textSize
            isAntiAlias = true
        }

        dividerPaint.apply {
            color = strokeColor
            style = Paint.Style.STROKE
            strokeWidth = this@CarView.strokeWidth
            isAntiAlias = true
        }

        wheelPaint.apply {
            color = strokeColor
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        backgroundPaint.apply {
            color = ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_backgroundColor_attr)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        badgePaint.apply {
            color = Color.parseColor("#F26D00")
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        badgeTextPaint.apply {
            color = ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_whiteTextConstant_attr)
            textSize = scaledBadgeTextSize
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Returns the x of the body's right edge; the body starts at padding. In dp with scale 1,
     * dividerX is 44, so labelRight is 52 plus the widest label. For a narrow base of 142, the
     * space left is 86 minus the widest label. A 90dp label leaves -4, under 8, so the width
     * becomes 150; otherwise it stays 142. The extra is always 8, however far the labels overflow.
     */
    private fun getTrainWidth(): Float {
        val base = if (drawCold) narrowWidth else wideWidth
        val labels = arrayOf(topLabel, middleLabel, bottomLabel)
        val maxLabelWidth = labels.maxOfOrNull { label ->
            textPaint.getTextBounds(label, 0, label.length, textBounds)
            textBounds.width().toFloat()
        } ?: 0f
        val labelRight = dividerX + getDpToPx(8) + maxLabelWidth
        val remaining = base - padding - labelRight
        return if (remaining < getDpToPx(8)) base + getDpToPx(8) else base
    }

    /**
     * Recolours the outline, divider and wheels only; the text colours stay as they are.
     */
    fun setHighlighted(isHighlighted: Boolean) {
        val color = if (isHighlighted) {
            ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_primaryColor_attr)
        } else {
            strokeColor
        }
        borderPaint.color = color
        dividerPaint.color = color
        wheelPaint.color = color
        invalidate()
    }

    fun updateAnimation() {
        val shouldAnimate = isCompact && animationEnabled

        if (shouldAnimate) {
            val animator = trainAnimator.e as ValueAnimator
            // The isStarted check lets repeated calls from size and visibility changes leave a
            // running animation alone.
            if (!animator.isStarted) {
                animator.start()
            }
        } else {
            trainAnimator.b()
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A detached view gets no further frames or redraws, so it calls b() instead.
        if (isAttachedToWindow) {
            trainAnimator.m(width, animation.animatedValue as Float)
            invalidate()
        } else {
            trainAnimator.b()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        trainAnimator.b()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val trainWidth = getTrainWidth()

        // Compact mode draws a short bar inside the label column, vertically centred, inset by 8dp
        // from the column's edges.
        if (isCompact) {
            canvas.drawRoundRect(
                RectF(getDpToPx(8) + padding, carHeight / 2 - bodyHeight / 2, padding + labelWidth - getDpToPx(8), carHeight / 2 + bodyHeight / 2),
                smallCornerRadius,
                smallCornerRadius,
                trainAnimator.d as Paint,
            )
        } else {
            textPaint.getTextBounds(carNumber, 0, carNumber.length, textBounds)
            // Centres the number in the label column: with labelWidth 40, padding 4 and text 20
            // wide, x = 10 + 4 = 14.
            val numberX = ((labelWidth - textBounds.width()) / 2) + padding
            // Adding a quarter of the text size to the middle lowers the baseline so the glyphs
            // sit roughly centred.
            val numberY = carHeight / 2 + textSize / 4
            canvas.drawText(carNumber, numberX, numberY, textPaint)
        }
        canvas.drawLine(dividerX, 0f, dividerX, carHeight, dividerPaint)

        // The top edge is inset by half the stroke so that the top line is not clipped at y = 0.
        canvas.drawRoundRect(RectF(padding, strokeWidth / 2, trainWidth, carHeight), cornerRadius, cornerRadius, borderPaint)
        if (!isCompact) {
            // With dividerX 44 and padding 4, labels start at x 56.
            val labelsX = dividerX + getDpToPx(8) + padding
            when (seatClass) {
                3 -> {
                    canvas.drawText(topLabel, labelsX, textSize + getDpToPx(4), textPaint)
                    canvas.drawText(middleLabel, labelsX, carHeight - getDpToPx(8), textPaint)
                }

                2 -> {
                    canvas.drawText(topLabel, labelsX, textSize + getDpToPx(4), textPaint)
                    canvas.drawText(middleLabel, labelsX, carHeight - getDpToPx(8), textPaint)
                }

                else -> {
                    // A single label is drawn at the vertical centre, using the same baseline
                    // offset as the number.
                    canvas.drawText(bottomLabel, labelsX, carHeight / 2 + textSize / 4, textPaint)
                }
            }
        } else {
            // Two bars span from 8dp right of the label column to 20dp before the right edge, 6dp
            // inside the top and bottom strokes.
            val startX = padding + labelWidth + getDpToPx(8)
            val endX = trainWidth - getDpToPx(20)
            val startY = strokeWidth + getDpToPx(6)
            canvas.drawRoundRect(RectF(startX, startY, endX, startY + bodyHeight), smallCornerRadius, smallCornerRadius, trainAnimator.d as Paint)
            val endY = carHeight - strokeWidth - getDpToPx(6)
            canvas.drawRoundRect(RectF(startX, endY - bodyHeight, endX, endY), smallCornerRadius, smallCornerRadius, trainAnimator.d as Paint)
        }
        // The wheel blocks are 18dp tall and centred; the left ones fill 0 to padding, and the
        // right ones fill trainWidth to trainWidth plus padding.
        val wheelTop = (carHeight / 2) - wheelSize / 2
        val wheelBottom = (carHeight / 2) + wheelSize / 2

        canvas.drawRoundRect(RectF(0f, wheelTop, padding, wheelBottom), smallCornerRadius, smallCornerRadius, wheelPaint)
        // Smaller blocks 6dp tall sit 2dp above and 2dp below each centre block.
        canvas.drawRoundRect(RectF(0f, wheelTop - getDpToPx(8), padding - getDpToPx(2), wheelTop - getDpToPx(2)), smallCornerRadius, smallCornerRadius, wheelPaint)
        canvas.drawRoundRect(RectF(0f, wheelBottom + getDpToPx(2), padding - getDpToPx(2), wheelBottom + getDpToPx(8)), smallCornerRadius, smallCornerRadius, wheelPaint)

        canvas.drawRoundRect(RectF(trainWidth, wheelTop, trainWidth + padding, wheelBottom), smallCornerRadius, smallCornerRadius, wheelPaint)
        canvas.drawRoundRect(RectF(trainWidth + getDpToPx(2), wheelTop - getDpToPx(8), trainWidth + padding, wheelTop - getDpToPx(2)), smallCornerRadius, smallCornerRadius, wheelPaint)
        canvas.drawRoundRect(
            RectF(
                trainWidth + getDpToPx(2),
                wheelBottom + getDpToPx(2),
                trainWidth + padding,
                wheelBottom + getDpToPx(8),
            ),
            smallCornerRadius,
            smallCornerRadius,
            wheelPaint,
        )

        // The badge is shown only in full mode, with at least one ticket and badgeHidden false.
        if (ticketCount > 0 && !badgeHidden && !isCompact) {
            // Both circles share one centre: with radii 9 and 8, x = trainWidth + padding - 9 and
            // y = 9, matching cx and cy.
            val cx = trainWidth + padding - largeRadius
            val cy = largeRadius
            val radiusDiff = largeRadius - smallRadius
            val x = trainWidth + padding - smallRadius - radiusDiff
            val y = radiusDiff + smallRadius
            canvas.drawCircle(cx, cy, largeRadius, backgroundPaint)
            canvas.drawCircle(x, y, smallRadius, badgePaint)
            // The baseline uses the main textSize, not the smaller badge text size.
            canvas.drawText(ticketCount.toString(), x, y + textSize / 4, badgeTextPaint)
        }

        if (!drawCold && !isCompact) {
            coldDrawable?.let { drawable ->
                drawable.setBounds(0, 0, getDpToPx(24), getDpToPx(24))
                // This translate is the last drawing step, so nothing drawn after it is shifted.
                canvas.translate(trainWidth - getDpToPx(8) - getDpToPx(24), (carHeight / 2) - getDpToPx(12))
                drawable.draw(canvas)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Adding padding covers the right wheel blocks, which extend past trainWidth.
        var desiredWidth = (getTrainWidth() + padding).toInt()
        // Extra room for the stroke so the bottom line is not cut off.
        var desiredHeight = carHeight.toInt() + strokeWidth.toInt() // Adjust for stroke

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Resolve to width and height sizes
        desiredWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> min(desiredWidth, widthSize)
            else -> desiredWidth
        }

        desiredHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(desiredHeight, heightSize)
            else -> desiredHeight
        }

        // Set the dimensions
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new size re-checks whether the animation should run.
        updateAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            View.VISIBLE -> {
                updateAnimation()
            }
            View.INVISIBLE, View.GONE -> {
                trainAnimator.b()
            }
        }
    }

    fun setCarNumber(carNumber: Int) {
        // Only stores the text; it appears on the next redraw because no invalidate is called
        // here.
        this.carNumber = StringHelpers.appendIntToString(carNumber, "№")
    }

    fun setIsDrawCold(isCold: Boolean) {
        drawCold = isCold
        // The flag picks the narrow or wide width, so the view is measured again.
        requestLayout()
        invalidate()
    }

    /**
     * No relayout is needed because the badge lies inside the measured width, whose right edge is
     * trainWidth plus padding.
     */
    fun setTicketCount(count: Int) {
        ticketCount = count
        invalidate()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
