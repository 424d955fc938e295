/*
 * Shows a from and a to station name side by side, with an optional arrow between them, and sizes
 * both names to share the width that is free. setStations lays them out at once when the view
 * already has a width. Otherwise it subscribes to widthSubject, which onMeasure feeds on every
 * measure pass. The pending subscription is disposed on the next setStations call or on detach.
 * layoutStations gives each TextView a fixed width with zero weight, and splits the space left
 * after padding and arrow by how long each name measures.
 */
package ua.renlalix.ap24v6.services.train.search

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.disposables.Disposable
import ua.renlalix.ap24v6.StyleableAttrIds
import ua.renlalix.ap24v6.databinding.TicketsStationsViewBinding
import ua.renlalix.core.utils.orZero

class TrainStationsView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val binding = TicketsStationsViewBinding.inflate(LayoutInflater.from(context), this)

    enum class ArrowMode { WITH_ARROW, WITHOUT_ARROW }

    /**
     * A BehaviorSubject replays the latest width to a new subscriber, so a view that was measured
     * but not yet laid out still gets a width at once.
     */
    private val widthSubject = io.reactivex.subjects.BehaviorSubject.create<Int>()
    /**
     * The setter only toggles the arrow; station widths follow the new mode on the next
     * setStations call.
     */
    var mode: ArrowMode = ArrowMode.WITHOUT_ARROW
        set(mode) {
            field = mode
            binding.ivArrow.visibility = when (mode) {
                ArrowMode.WITHOUT_ARROW -> View.INVISIBLE
                ArrowMode.WITH_ARROW -> View.VISIBLE
            }
        }

    /**
     * Subscription waiting for a width; it stays active, so every later measure pass runs
     * layoutStations again with the new width until it is disposed.
     */
    private var pendingDisposable: Disposable? = null

    init {
        orientation = HORIZONTAL
        context.obtainStyledAttributes(attrs, StyleableAttrIds.TrainStationsViewAttrs).apply {
            try {
                // Index 2 is the arrow mode as an enum ordinal and must be 0 or 1; the default 0
                // is WITH_ARROW, unlike the property's initial WITHOUT_ARROW.
                mode = ArrowMode.values()[getInt(2, 0)]
                // -1 marks an absent attribute for both color and size; as a color, -1 equals
                // opaque white, so white set in XML also leaves the layout's text color.
                val stationsTextColor = getColor(1, -0x1)
                val stationsTextSize = getDimensionPixelSize(0, -1)
                val tvFrom = binding.tvFrom
                val tvTo = binding.tvTo

                if (stationsTextColor != -0x1) {
                    tvFrom.setTextColor(stationsTextColor)
                    tvTo.setTextColor(stationsTextColor)
                }

                if (stationsTextSize != -0x1) {
                    tvFrom.setTextSize(TypedValue.COMPLEX_UNIT_PX, stationsTextSize.toFloat())
                    tvTo.setTextSize(TypedValue.COMPLEX_UNIT_PX, stationsTextSize.toFloat())
                }
            } finally {
                // recycle sits in finally so the TypedArray is returned even when reading an
                // attribute throws.
                recycle()
            }
        }
        if (isInEditMode) {
            // Sample names for the layout editor, posted so the view has a width by the time they
            // are laid out.
            post { setStations("Aaaaaaa", "Bbbbbbbbbbbb") }
        }
    }

    fun setStations(stationFirst: String, stationSecond: String) {
        // Drops a subscription still waiting from an earlier call, so stale names can never
        // overwrite these.
        pendingDisposable?.dispose()
        if (width == 0) {
            // Wait for the first measured width before laying out the station names
            pendingDisposable = widthSubject.subscribe { w: Int -> layoutStations(w, stationFirst, stationSecond) }
        } else {
            layoutStations(width, stationFirst, stationSecond)
        }
    }

    private fun layoutStations(totalWidth: Int, stationFirst: String, stationSecond: String) {
        val params = binding.ivArrow.layoutParams as? ViewGroup.MarginLayoutParams
        // Space taken by the arrow: its declared layout width plus its left and right margins,
        // which count as 0 when the params carry no margins.
        val arrowWidth = binding.ivArrow.layoutParams.width + params?.leftMargin.orZero() + params?.rightMargin.orZero()
        val tvFrom = binding.tvFrom
        val tvTo = binding.tvTo
        val textWidthFrom = tvFrom.paint.measureText(stationFirst)
        val textWidthTo = tvTo.paint.measureText(stationSecond)
        // Width left for both names. For example, total 400px, no padding and a 40px arrow give
        // 360px, so halfTextWidth is 180px.
        val fullTextWidth = totalWidth - paddingLeft - paddingRight - arrowWidth
        val halfTextWidth = fullTextWidth / 2
        // Both names are too long: each gets exactly half and is clipped to it.
        if (textWidthFrom > halfTextWidth && textWidthTo > halfTextWidth) {
            setViewWidth(tvFrom, halfTextWidth)
            setViewWidth(tvTo, halfTextWidth)
        } else if (textWidthFrom > halfTextWidth && textWidthTo <= halfTextWidth) {
            if (mode == ArrowMode.WITHOUT_ARROW) {
                setViewWidth(tvFrom, fullTextWidth - textWidthTo.toInt())
            } else {
                if (textWidthTo + textWidthFrom < fullTextWidth) {
                    setViewWidth(tvFrom, textWidthFrom.toInt())
                } else {
                    setViewWidth(tvFrom, fullTextWidth - textWidthTo.toInt())
                }
            }
            setViewWidth(tvTo, textWidthTo.toInt())
        } else if (textWidthFrom <= halfTextWidth && textWidthTo > halfTextWidth) {
            if (mode == ArrowMode.WITHOUT_ARROW) {
                setViewWidth(tvTo, fullTextWidth - textWidthFrom.toInt())
            } else {
                if (textWidthFrom + textWidthTo < fullTextWidth) setViewWidth(
                    tvTo,
                    textWidthTo.toInt()
                ) else setViewWidth(
                    tvTo,
                    fullTextWidth - textWidthFrom.toInt()
                )
            }
            setViewWidth(tvFrom, textWidthFrom.toInt())
        } else {
            // Both names fit in a half: without the arrow each takes exactly half, with the arrow
            // each takes only its measured text width.
            if (mode == ArrowMode.WITHOUT_ARROW) {
                setViewWidth(tvFrom, halfTextWidth)
                setViewWidth(tvTo, halfTextWidth)
            } else {
                setViewWidth(tvFrom, textWidthFrom.toInt())
                setViewWidth(tvTo, textWidthTo.toInt())
            }
        }
        tvFrom.text = stationFirst
        tvTo.text = stationSecond
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pendingDisposable?.dispose()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Emits the size from the width spec before measuring, so a waiting setStations lays out
        // names during this pass.
        widthSubject.onNext(width)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private companion object {

        /**
         * Zero weight makes LinearLayout use the fixed width instead of sharing space by weight;
         * assigning the params again requests a new layout.
         */
        fun setViewWidth(textView: TextView, width: Int) {
            val params = textView.layoutParams as LinearLayout.LayoutParams
            params.weight = 0f
            params.width = width
            textView.layoutParams = params
        }
    }
}
