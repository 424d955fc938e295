package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout

import kotlinx.android.synthetic.main.view_custom_progress_bar.view.*

import ua.renlalix.ap24.R

class MapProgressBar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0 ) : LinearLayout(context, attributeSet, defStyleAttr) {


    private var progressAnimator: ValueAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_custom_progress_bar, this)
        // Start once the indicator has been laid out, so its position and width are known
        pb.post {
            startAnimation()
        }
    }

    private fun startAnimation() {
        // Slides from pb's laid-out left edge to where its right edge meets ll's right edge. For
        // example, with pb.left 0, ll.right 300 and pb width 50, it runs 0..250.
        val animator = ValueAnimator.ofInt(pb.left, ll.right - pb.width)
        animator.interpolator = AccelerateDecelerateInterpolator()
        // With infinite repeats, REVERSE makes the indicator bounce back and forth, each one-way
        // pass taking 1000 ms; it is cancelled while the view is detached from the window.
        animator.repeatMode = ValueAnimator.REVERSE
        animator.duration = 1000
        animator.addUpdateListener { valueAnimator -> pb.x = (valueAnimator.animatedValue as Int).toFloat() }
        animator.repeatCount = ValueAnimator.INFINITE
        progressAnimator = animator
        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        progressAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        progressAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun detachViewFromParent(view: View?) {
        super.detachViewFromParent(view)
    }

    override fun attachViewToParent(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.attachViewToParent(child, index, params)
    }
}
