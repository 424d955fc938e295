package ua.renlalix.core.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.text.SpannableString
import android.text.TextPaint
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat

/** VISIBLE when [show] is true, else GONE. A null view is left alone. */
fun View?.show(show: Boolean = true) {
    this?.visibility = if (show) View.VISIBLE else View.GONE
}

@JvmName("showView")
fun show(view: View?, show: Boolean) = view.show(show)

fun View?.gone() {
    this?.visibility = View.GONE
}

/** INVISIBLE when [invisible] is true, else VISIBLE. */
fun View?.invisible(invisible: Boolean = true) {
    this?.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/** GONE when [hide] is true, else VISIBLE. */
fun View?.hide(hide: Boolean = true) = show(!hide)

fun View?.visible(visible: Boolean = true) = show(visible)

fun View.visibleOrGone(visible: Boolean) = show(visible)

fun View.toVisibility(visible: Boolean) = show(visible)

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = show(value)

@JvmName("isVisibleNow")
fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.activate() {
    isActivated = true
}

/** Fades the view in from transparent, then leaves it visible. */
fun View.showAnimated(duration: Long = 200) {
    alpha = 0f
    show()
    animate().alpha(1f).setDuration(duration).setListener(null)
}

/** Fades the view out and makes it GONE once the fade ends. */
fun View.goneAnimated(duration: Long = 200) {
    animate().alpha(0f).setDuration(duration).setListener { onAnimationEnd { gone(); alpha = 1f } }
}

/** Height the view takes at its current width (or the parent's), with unbounded height. */
val View.countedMeasuredHeight: Int
    get() {
        val width = if (width > 0) width else (parent as? View)?.width ?: 0
        val widthSpec = if (width > 0) View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return measuredHeight
    }

@JvmName("countMeasuredHeight")
fun View.getCountedMeasuredHeight(): Int = countedMeasuredHeight

fun View.heightOf(): Int = if (height > 0) height else countedMeasuredHeight

/** Sets the given margins; -1 keeps the current one. */
fun View.setMargins(left: Int = -1, top: Int = -1, right: Int = -1, bottom: Int = -1) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        if (left == -1) params.leftMargin else left,
        if (top == -1) params.topMargin else top,
        if (right == -1) params.rightMargin else right,
        if (bottom == -1) params.bottomMargin else bottom
    )
    layoutParams = params
}

fun View.setMargins(startMargin: Int, endMargin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginStart = startMargin
    params.marginEnd = endMargin
    layoutParams = params
}

fun View.updateMargins(left: Int = -1, top: Int = -1, right: Int = -1, bottom: Int = -1) =
    setMargins(left, top, right, bottom)

fun View.setPaddings(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom,
    end: Int = -1
) {
    if (end == -1) setPadding(left, top, right, bottom)
    else setPaddingRelative(left, top, end, bottom)
}

fun View.addTopPadding(padding: Int) = setPadding(paddingLeft, paddingTop + padding, paddingRight, paddingBottom)

/** Sets the layout width and height; null keeps the current value. */
fun View.setLayoutSize(width: Int? = null, height: Int? = null) {
    val params = layoutParams ?: return
    width?.let { params.width = it }
    height?.let { params.height = it }
    layoutParams = params
}

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun View.updateBackground(drawable: Drawable) {
    background = drawable
}

fun View.setBackgroundTintCompat(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

fun View.setBackgroundTintCompatAttr(colorAttr: Int) = setBackgroundTintCompat(context.colorFromAttr(colorAttr))

fun View.withRoundRectDrawable(colorAttr: Int, radii: FloatArray): View {
    background = GradientDrawable().apply {
        cornerRadii = radii
        setColor(context.colorFromAttr(colorAttr))
    }
    return this
}

/** A shape with the given corner radii, outlined [strokeWidth] px wide in [color]. */
fun getRoundRectangleDrawable(radius: FloatArray, strokeWidth: Int, color: Int): Drawable = GradientDrawable().apply {
    cornerRadii = radius
    setStroke(strokeWidth, color)
}

fun Context.createShapeRoundedCornersColor(color: Int, radiusDp: Int): Drawable = GradientDrawable().apply {
    cornerRadius = radiusDp.dpToPx.toFloat()
    setColor(color)
}

fun Context.createShapeRoundedCorners(colorAttr: Int, radiusDp: Int): Drawable =
    createShapeRoundedCornersColor(colorFromAttr(colorAttr), radiusDp)

fun View.setShapeRoundedCorners(colorAttr: Int, radiusDp: Int, strokeColorAttr: Int = 0, strokeWidthDp: Int = 0) {
    background = (context.createShapeRoundedCorners(colorAttr, radiusDp) as GradientDrawable).apply {
        if (strokeColorAttr != 0) setStroke(strokeWidthDp.dpToPx, context.colorFromAttr(strokeColorAttr))
    }
}

/** Tints the drawable with the colour of the theme attribute [colorAttr]. */
fun Drawable.changeTint(colorAttr: Int, context: Context) = tintColor(context.colorFromAttr(colorAttr), context)

fun Drawable.tintColor(color: Int, context: Context? = null) {
    setTint(color)
}

fun Drawable.tintAttr(colorAttr: Int, context: Context) = changeTint(colorAttr, context)

fun ImageView.changeTint(colorAttr: Int) = changeTintRaw(context.colorFromAttr(colorAttr))

fun ImageView.changeTintRaw(color: Int) = setColorFilter(color, PorterDuff.Mode.SRC_IN)

fun ImageView.setIconTint(color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}

fun TextView.setTextColorFromAttr(colorAttr: Int) = setTextColor(context.colorFromAttr(colorAttr))

fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    show(!text.isNullOrEmpty())
}

/** Sets the compound drawables (start, top, end, bottom) given by resource; null keeps the current one. */
fun TextView.setDrawables(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    fun load(res: Int?) = res?.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }
    val set = DrawableSet(load(start), load(top), load(end), load(bottom), compoundDrawablesRelative)
    setCompoundDrawablesRelativeWithIntrinsicBounds(set.firstDrawable, set.secondDrawable, set.thirdDrawable, set.fourthDrawable)
}

@JvmName("setDrawables\$getOrDefault")
fun setDrawablesGetOrDefault(drawable: Drawable?, index: Int, current: Array<Drawable?>): Drawable? =
    drawable ?: current.getOrNull(index)

fun TextView.compoundDrawable(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)

/** Gives the progress bar its own copy of the indeterminate drawable, tinted with [colorAttr]. */
fun ProgressBar.createTintedIndeterminateDrawableCopy(colorAttr: Int) {
    val drawable = indeterminateDrawable?.constantState?.newDrawable()?.mutate() ?: return
    drawable.setTint(context.colorFromAttr(colorAttr))
    indeterminateDrawable = drawable
}

/**
 * Styles [part] of the text with [style] and makes it call [action], underlined when [underline]
 * is true; text without [part] stays plain.
 */
fun TextView.makePartOfTextClickable(part: String, style: Int, underline: Boolean = false, action: (() -> Any?)? = null) {
    text = text.withClickablePart(context, part, style, underline, action)
    if (action != null) movementMethod = LinkMovementMethod.getInstance()
}

fun CharSequence.withClickablePart(
    context: Context,
    part: String,
    style: Int,
    underline: Boolean = false,
    onClick: (() -> Any?)? = null
): Spanned {
    val spannable = SpannableString(this)
    val start = toString().indexOf(part)
    if (part.isEmpty() || start < 0) return spannable
    val end = start + part.length
    spannable.setSpan(TextAppearanceSpan(context, style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (onClick != null) spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = underline
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

private val lastClickTimes = HashMap<String, Long>()

/** Runs [action] on click, ignoring clicks that come within [interval] ms of the last one with the same key. */
fun View.onClickSingle(key: String, interval: Long, action: () -> Any?) {
    val tag = key.ifEmpty { "view@" + System.identityHashCode(this) }
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - (lastClickTimes[tag] ?: 0L) >= interval) {
            lastClickTimes[tag] = now
            action()
        }
    }
}

fun View.onClickSingle(key: String, action: () -> Any?) = onClickSingle(key, 500L, action)

/** A single click on [view]: runs [action] unless the last one, at [lastClick] ms, was under 500 ms ago. */
fun handleThrottledClick(lastClick: kotlin.jvm.internal.Ref.LongRef, action: () -> Any?, view: View, clicked: View?) {
    val now = SystemClock.elapsedRealtime()
    if (now - lastClick.element >= 500L) {
        lastClick.element = now
        action()
    }
}

/** The same, for the click bound under [key]. */
fun bindClickAction(lastClick: kotlin.jvm.internal.Ref.LongRef, action: () -> Any?, key: String, view: View, clicked: View?) =
    handleThrottledClick(lastClick, action, view, clicked)

fun View.onClickSingle(interval: Long, action: () -> Any?) = onClickSingle("", interval, action)

fun View.onClickSingle(action: () -> Any?) = onClickSingle("", 500L, action)

/** Form for lambdas that return early with a bare return. */
@JvmName("onClickSingleUnit")
fun View.onClickSingle(action: () -> Unit) = onClickSingle("", 500L, action)

fun View.onClick(key: String, action: () -> Any?) = onClickSingle(key, action)

fun View.onClick(action: () -> Any?) = setOnClickListener { action() }

fun View.click(action: () -> Any?) = onClickSingle(action)

fun clickListener(key: String, action: () -> Any?): View.OnClickListener {
    var last = 0L
    return View.OnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500L) {
            last = now
            action()
        }
    }
}

/** Runs [action] once, after the next layout pass. */
fun View.postOnGlobalLayoutChange(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(OneShotLayoutListener(this, action))
}

/** Runs [action] once, just before the next draw. */
fun View.postOnPreDrawListener(action: () -> Unit) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            viewTreeObserver.removeOnPreDrawListener(this)
            action()
            return true
        }
    })
}

/** Shows the view and animates its height from 0 to its measured height. */
fun View.expand(duration: Long = 300) {
    val target = countedMeasuredHeight
    layoutParams.height = 0
    show()
    animateHeight(0, target, duration) { layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; requestLayout() }
}

/** Animates the height down to 0, then makes the view GONE. */
fun View.collapse(duration: Long = 300) {
    animateHeight(height, 0, duration) {
        gone()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        requestLayout()
    }
}

private fun View.animateHeight(from: Int, to: Int, duration: Long, onEnd: () -> Unit) {
    ValueAnimator.ofInt(from, to).apply {
        this.duration = duration
        addUpdateListener {
            layoutParams.height = it.animatedValue as Int
            requestLayout()
        }
        addListener { onAnimationEnd { onEnd() } }
        start()
    }
}

/** Registers the callbacks that [init] sets on an [AnimListenerHelper] as this animator's listener. */
fun ViewPropertyAnimator.setListener(init: AnimListenerHelper.() -> Unit): ViewPropertyAnimator =
    setListener(AnimListenerHelper().apply(init))

fun ViewPropertyAnimator.setAnimatorListener(init: AnimListenerHelper.() -> Unit): ViewPropertyAnimator = setListener(init)

fun Animator.addListener(init: AnimListenerHelper.() -> Unit) = addListener(AnimListenerHelper().apply(init))

internal fun Context.colorFromAttr(attr: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) return Color.TRANSPARENT
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

@JvmName("setVisibleTo")
fun View?.setVisible(visible: Boolean = true) = show(visible)
