package ua.renlalix.ap24v6.services.trainseatchoose.views

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

/**
 * Runs the shimmer of a skeleton view: a light band that sweeps over the grey shapes once a
 * second. The view draws its shapes with [paint] and moves the band in [updateFrame].
 */
class ShimmerAnimator(listener: ValueAnimator.AnimatorUpdateListener) {

    private val basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = BASE_COLOR }

    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener(listener)
    }

    fun isRunning(): Boolean = animator.isRunning

    fun start() {
        if (!animator.isStarted) animator.start()
    }

    fun stop() {
        animator.cancel()
    }

    fun paint(): Paint = basePaint

    /**
     * Places the band at [progress] (0..1) of a sweep that starts left of the view and ends right
     * of its [width].
     */
    fun updateFrame(width: Int, progress: Float) {
        if (width <= 0) return
        val bandWidth = width / 3f
        val start = -bandWidth + (width + bandWidth) * progress
        basePaint.shader = LinearGradient(
            start, 0f, start + bandWidth, 0f,
            intArrayOf(BASE_COLOR, HIGHLIGHT_COLOR, BASE_COLOR),
            null,
            Shader.TileMode.CLAMP
        )
    }

    private companion object {
        val BASE_COLOR = Color.parseColor("#E6E8EB")
        val HIGHLIGHT_COLOR = Color.parseColor("#F5F6F7")
    }
}
