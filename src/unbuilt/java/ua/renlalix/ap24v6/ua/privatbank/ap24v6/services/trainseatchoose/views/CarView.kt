/*
 * Draws one train car as a rounded outline, with a number cell on the left, couplers at both ends,
 * and either seat count labels or shimmering placeholder bars. showLoading switches to placeholder
 * mode and showSeatInfo to data mode. The isPlaceholder flag chooses the branches onDraw takes and
 * whether updateAnimation runs the ShimmerAnimator. The car's width comes from drawCold and the
 * measured width of the seat labels, so calls that change either request a new layout. Size and
 * visibility callbacks rerun updateAnimation, and hiding or detaching the view stops the animator.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.views

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import kotlin.math.min
import l.b.e.b
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.DimensionUtils
import ua.renlalix.p24core.utils.ThemeHelper

class CarView(context: Context, attrs: AttributeSet?) : View(context, attrs), ValueAnimator.AnimatorUpdateListener {

    companion object

    private val bodyPaint = Paint()
    private val textPaint = Paint()
    private val outlinePaint = Paint()
    private val backgroundPaint = Paint()
    private val seatNumberPaint = Paint()
    private val circlePaint = Paint()
    private val fillPaint = Paint()

    private var fullTrainWidth = DimensionUtils.dp(142).toFloat()
    private var trainHeight = DimensionUtils.dp(44).toFloat()
    private var shortTrainWidth = DimensionUtils.dp(164).toFloat()
    private var strokeWidth = DimensionUtils.dp(1).toFloat()
    private var cornerRadius = DimensionUtils.dp(8).toFloat()

    /**
     * Chosen once when the view is constructed; it colours the outline, divider and couplers
     * whenever the car is not selected.
     */
    private var defaultColor = Color.parseColor(if (ThemeHelper.themeManager.isDark()) "#666666" else "#cccccc")
    private var accentColor = "#ff9800"
    private var textColor = b.b(context, R.attr.pb_secondaryTextColor_attr)
    private var textSize = DimensionUtils.sp(14).toFloat()
    private var seatWidth = DimensionUtils.dp(40).toFloat()
    private var seatNumberTextSize = DimensionUtils.sp(10).toFloat()

    private var textBounds = Rect()
    private var carNumberText = ""
    private var upperSeatsText = ""
    private var lowerSeatsText = ""
    private var freeSeatsText = ""
    private val padding = DimensionUtils.dp(4).toFloat()
    private var hasSelection = false
    private var drawCold = true
    private val innerRadius = DimensionUtils.dp(8).toFloat()
    private val outerRadius = DimensionUtils.dp(9).toFloat()
    private val rectHeight = DimensionUtils.dp(12).toFloat()
    private val barHeight = DimensionUtils.dp(18).toFloat()
    private val smallCornerRadius = DimensionUtils.dp(2).toFloat()

    /**
     * Starts true, so a freshly created car shows placeholders and, with animateOnShow also true,
     * begins shimmering on its first size change.
     */
    private var isPlaceholder = true
    private var animateOnShow = true

    private var ticketCount = 0
    private var carClass: Int? = null

    /**
     * Right edge of the number cell, 44 dp: the 40 dp cell starts after the left coupler's 4 dp
     * padding.
     */
    private val seatAreaEnd = seatWidth + padding

    private val trainWidth: Float
        get() {
            // Recomputed on every access, so label and drawCold changes apply at the next measure
            // or draw. True gives the 142 dp base and false the 164 dp base; onDraw also draws the
            // cold icon when the flag is false.
            val baseWidth = if (drawCold) fullTrainWidth else shortTrainWidth
            return if (hasRoomForLabels(baseWidth)) baseWidth + DimensionUtils.dp(8) else baseWidth
        }

    private val skeletonAnimator: ShimmerAnimator = ShimmerAnimator(this)

    private val coldDrawable: Drawable? by lazy { ContextCompat.getDrawable(context, R.drawable.ic_cold_no) }

    init {
        initBodyPaint()
        initLabelPaint()
        initOutlinePaint()
        initFillPaint()
        initBackgroundPaint()
        initAccentPaint()
        initTextPaint()
    }

    private fun initBodyPaint() {
        bodyPaint.color = defaultColor
        bodyPaint.strokeWidth = strokeWidth
        bodyPaint.style = Paint.Style.STROKE
        bodyPaint.isAntiAlias = true
    }

    private fun initLabelPaint() {
        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.isAntiAlias = true
    }

    private fun initOutlinePaint() {
        outlinePaint.color = defaultColor
        outlinePaint.strokeWidth = strokeWidth
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.isAntiAlias = true
    }

    private fun initFillPaint() {
        fillPaint.color = defaultColor
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
    }

    private fun initBackgroundPaint() {
        backgroundPaint.color = b.b(context, R.attr.pb_backgroundColor_attr)
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.isAntiAlias = true
    }

    private fun initAccentPaint() {
        circlePaint.color = Color.parseColor(accentColor)
        circlePaint.style = Paint.Style.FILL
        circlePaint.isAntiAlias = true
    }

    private fun initTextPaint() {
        seatNumberPaint.color = Color.WHITE
        seatNumberPaint.textSize = seatNumberTextSize
        seatNumberPaint.isAntiAlias = true
        seatNumberPaint.textAlign = Paint.Align.CENTER
    }

    fun updateAnimation() {
        // The shimmer runs only in placeholder mode, and only if the last showLoading asked for
        // it.
        if (isPlaceholder && animateOnShow) {
            skeletonAnimator.start()
        } else {
            skeletonAnimator.stop()
        }
    }

    @SuppressLint("ResourceAsColor")
    fun showSeatInfo(carNumber: Int, lowerSeats: Int, upperSeats: Int, drawCold: Boolean, selected: Boolean, ticketCount: Int, carClass: Int?, freeSeats: Int) {
        isPlaceholder = false
        hasSelection = selected
        skeletonAnimator.stop()
        carNumberText = "№$carNumber"
        this.drawCold = drawCold
        // Each label is a localized prefix, a space and the count. Their measured widths feed
        // trainWidth through hasRoomForLabels, which is why the method ends with requestLayout.
        upperSeatsText = context.getString(R.string.upperseats_text) + " " + upperSeats
        lowerSeatsText = context.getString(R.string.lowerseats_text) + " " + lowerSeats
        freeSeatsText = context.getString(R.string.freeseats_text) + " " + freeSeats
        applyTrainColor(selected)
        this.ticketCount = ticketCount
        this.carClass = carClass
        requestLayout()
    }

    fun showLoading(show: Boolean) {
        isPlaceholder = true
        hasSelection = false
        // Resetting drawCold returns the car to the 142 dp base width and suppresses the cold
        // icon.
        drawCold = true
        animateOnShow = show
        applyTrainColor(false)
        invalidate()
        updateAnimation()
    }

    private fun applyTrainColor(selected: Boolean) {
        val color = if (selected) b.b(context, R.attr.pb_primaryColor_attr) else defaultColor
        bodyPaint.color = color
        outlinePaint.color = color
        fillPaint.color = color
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (ViewCompat.isAttachedToWindow(this)) {
            val progress = animation.animatedValue as Float
            skeletonAnimator.updateFrame(width, progress)
            invalidate()
        } else {
            skeletonAnimator.stop()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        skeletonAnimator.stop()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return

        // Read once per draw, because the getter measures three strings on each access.
        val currentTrainWidth = trainWidth
        if (!isPlaceholder) {
            drawCarNumber(canvas)
        } else {
            drawCarBody(canvas)
        }
        val seatAreaBoundary = seatAreaEnd
        // Divider separating the number cell from the label area.
        canvas.drawLine(seatAreaBoundary, 0f, seatAreaBoundary, trainHeight, outlinePaint)
        drawBodyOutline(canvas, currentTrainWidth)
        if (!isPlaceholder) {
            drawSeatLabels(canvas)
        } else {
            drawSeatPlaceholders(canvas, currentTrainWidth)
        }
        // The couplers' centre bar is centred vertically: 22 - 9 = 13 dp to 31 dp in a 44 dp car.
        val rectTop = trainHeight / 2 - barHeight / 2
        val rectBottom = trainHeight / 2 + barHeight / 2
        drawLeftEnd(canvas, rectTop, rectBottom)
        drawEndSection(canvas, rectTop, rectBottom, currentTrainWidth)

        // The badge appears only for a positive count on an unselected car in data mode.
        if (ticketCount > 0 && !hasSelection && !isPlaceholder) {
            drawTicketBadge(canvas, currentTrainWidth)
        }

        // Kept last because drawColdIcon translates the canvas without restoring it.
        if (!drawCold && !isPlaceholder) {
            drawColdIcon(canvas, currentTrainWidth)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The desired width adds the right coupler's padding, and the height adds one stroke so
        // the outline's bottom edge is not clipped. For example, 142 + 4 = 146 dp by 44 + 1 = 45
        // dp when the labels fit.
        var width = (trainWidth + padding).toInt()
        var height = trainHeight.toInt()
        height += strokeWidth.toInt()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // AT_MOST clamps to the parent's limit, EXACTLY takes the parent's size, and UNSPECIFIED
        // keeps the desired size.
        width = when (widthMode) {
            MeasureSpec.AT_MOST -> min(width, widthSize)
            MeasureSpec.EXACTLY -> widthSize
            else -> width
        }
        height = when (heightMode) {
            MeasureSpec.AT_MOST -> min(height, heightSize)
            MeasureSpec.EXACTLY -> heightSize
            else -> height
        }
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        updateAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            VISIBLE -> updateAnimation()
            // Hiding stops the shimmer directly, while becoming visible rechecks the mode through
            // updateAnimation.
            INVISIBLE, GONE -> skeletonAnimator.stop()
        }
    }

    fun setCarNumber(carNumber: Int) {
        carNumberText = "№$carNumber"
    }

    fun setIsDrawCold(drawCold: Boolean) {
        this.drawCold = drawCold
        requestLayout()
        invalidate()
    }

    fun setTicketCount(count: Int) {
        ticketCount = count
        invalidate()
    }

    // Car classes 2 and 3 show upper and lower seat counts, others only the free seat count.
    private fun drawSeatLabels(canvas: Canvas) {
        // Labels start 8 dp past the number cell, plus padding: 44 + 8 + 4 = 56 dp.
        val labelX = seatAreaEnd + DimensionUtils.dp(8) + padding
        if (carClass == null || carClass != 3) {
            if (carClass == null || carClass != 2) {
                // Adding a quarter of the text size to the vertical centre lowers the baseline so
                // the single line sits near the middle.
                canvas.drawText(freeSeatsText, labelX, trainHeight / 2 + textSize / 4, textPaint)
                return
            }
        }
        canvas.drawText(upperSeatsText, labelX, DimensionUtils.dp(4) + textSize, textPaint)
        canvas.drawText(lowerSeatsText, labelX, trainHeight - DimensionUtils.dp(8), textPaint)
    }

    private fun drawSeatPlaceholders(canvas: Canvas, totalWidth: Float) {
        // Placeholder bars run from 8 dp past the number cell to 20 dp short of the right end,
        // each 12 dp tall and inset 6 dp inside the stroke: 7 to 19 dp and 25 to 37 dp.
        val startX = seatWidth + padding + DimensionUtils.dp(8)
        val endX = totalWidth - DimensionUtils.dp(20)
        val topY = strokeWidth + DimensionUtils.dp(6)
        canvas.drawRoundRect(RectF(startX, topY, endX, topY + rectHeight), smallCornerRadius, smallCornerRadius, skeletonAnimator.paint())
        val bottomY = trainHeight - strokeWidth - rectHeight - DimensionUtils.dp(6)
        canvas.drawRoundRect(RectF(startX, bottomY, endX, trainHeight - strokeWidth - DimensionUtils.dp(6)), smallCornerRadius, smallCornerRadius, skeletonAnimator.paint())
    }

    private fun drawColdIcon(canvas: Canvas, totalWidth: Float) {
        coldDrawable?.let {
            it.setBounds(0, 0, DimensionUtils.dp(24), DimensionUtils.dp(24))
            // Places the 24 dp icon 8 dp inside the right end and centres it vertically: 22 - 12 =
            // 10 dp from the top.
            canvas.translate(totalWidth - DimensionUtils.dp(8) - DimensionUtils.dp(24), trainHeight / 2 - DimensionUtils.dp(12))
            it.draw(canvas)
        }
    }

    // Returns true when the longest seat label leaves less than 8dp of margin, so the car gets wider.
    private fun hasRoomForLabels(width: Float): Boolean {
        var maxTextWidth = 0f
        for (text in arrayOf(upperSeatsText, lowerSeatsText, freeSeatsText)) {
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            val textWidth = textBounds.width().toFloat()
            if (maxTextWidth < textWidth) {
                maxTextWidth = textWidth
            }
        }
        // With 1 px per dp and the 142 dp base: 142 - 4 - (44 + 8 + max) < 8 holds once the widest
        // label exceeds 78 px, and trainWidth then grows to 150.
        val labelWidth = seatAreaEnd + DimensionUtils.dp(8) + maxTextWidth
        return width - padding - labelWidth < DimensionUtils.dp(8)
    }

    private fun drawCarNumber(canvas: Canvas) {
        textPaint.getTextBounds(carNumberText, 0, carNumberText.length, textBounds)
        // Centres the number horizontally within the 40 dp cell that starts at padding.
        canvas.drawText(carNumberText, padding + (seatWidth - textBounds.width()) / 2f, trainHeight / 2 + textSize / 4, textPaint)
    }

    private fun drawCarBody(canvas: Canvas) {
        val left = padding + DimensionUtils.dp(8)
        val top = trainHeight / 2 - rectHeight / 2
        // Placeholder block inset 8 dp inside the number cell, from 12 dp to 36 dp.
        val right = seatWidth + padding - DimensionUtils.dp(8)
        val bottom = trainHeight / 2 + rectHeight / 2
        canvas.drawRoundRect(RectF(left, top, right, bottom), smallCornerRadius, smallCornerRadius, skeletonAnimator.paint())
    }

    private fun drawBodyOutline(canvas: Canvas, totalWidth: Float) {
        // The top edge sits at half the stroke so the upper line is not clipped. The outline ends
        // at totalWidth, where the right coupler begins.
        canvas.drawRoundRect(RectF(padding, strokeWidth / 2, totalWidth, trainHeight), cornerRadius, cornerRadius, bodyPaint)
    }

    private fun drawTicketBadge(canvas: Canvas, totalWidth: Float) {
        // Both circles share the centre (totalWidth - 5 dp, 9 dp). The 9 dp background disc under
        // the 8 dp accent disc leaves a 1 dp ring that separates the badge from the outline it
        // overlaps.
        val cx = totalWidth + padding - innerRadius - (outerRadius - innerRadius)
        val cy = innerRadius + (outerRadius - innerRadius)
        canvas.drawCircle(totalWidth + padding - outerRadius, outerRadius, outerRadius, backgroundPaint)
        canvas.drawCircle(cx, cy, innerRadius, circlePaint)
        canvas.drawText(ticketCount.toString(), cx, cy + textSize / 4, seatNumberPaint)
    }

    private fun drawLeftEnd(canvas: Canvas, top: Float, bottom: Float) {
        // Left coupler: a centre bar across the 4 dp padding, plus 2 dp wide, 6 dp tall tabs set 2
        // dp above and below it.
        canvas.drawRoundRect(RectF(0f, top, padding, bottom), smallCornerRadius, smallCornerRadius, fillPaint)
        canvas.drawRoundRect(RectF(0f, top - DimensionUtils.dp(8), padding - DimensionUtils.dp(2), top - DimensionUtils.dp(2)), smallCornerRadius, smallCornerRadius, fillPaint)
        canvas.drawRoundRect(RectF(0f, bottom + DimensionUtils.dp(2), padding - DimensionUtils.dp(2), bottom + DimensionUtils.dp(8)), smallCornerRadius, smallCornerRadius, fillPaint)
    }

    private fun drawEndSection(canvas: Canvas, top: Float, bottom: Float, startX: Float) {
        // Mirrors drawLeftEnd past the outline's right edge. The tabs take the outer 2 dp, from
        // startX + 2 to startX + 4.
        canvas.drawRoundRect(RectF(startX, top, padding + startX, bottom), smallCornerRadius, smallCornerRadius, fillPaint)
        canvas.drawRoundRect(RectF(DimensionUtils.dp(2) + startX, top - DimensionUtils.dp(8), startX + padding, top - DimensionUtils.dp(2)), smallCornerRadius, smallCornerRadius, fillPaint)
        canvas.drawRoundRect(RectF(DimensionUtils.dp(2) + startX, bottom + DimensionUtils.dp(2), startX + padding, bottom + DimensionUtils.dp(8)), smallCornerRadius, smallCornerRadius, fillPaint)
    }
}
